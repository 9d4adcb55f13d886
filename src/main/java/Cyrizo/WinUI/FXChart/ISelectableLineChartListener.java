/*
 * Callbacks for presses on a legend item, on a series graphic, or elsewhere.
 */
package Cyrizo.WinUI.FXChart;

public interface ISelectableLineChartListener {
    void mousePressedOnLegend(ChartsFXLegendItem item);

    void mousePressedOnSeriesGraphic(IXYChartSeries series);
    
    void mousePressed();
}

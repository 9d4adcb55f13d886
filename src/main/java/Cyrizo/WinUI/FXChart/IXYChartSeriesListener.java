/*
 * Receives the XYChartSeries whose color was just changed.
 */
package Cyrizo.WinUI.FXChart;

public interface IXYChartSeriesListener {
    void colorChanged(XYChartSeries series);
}

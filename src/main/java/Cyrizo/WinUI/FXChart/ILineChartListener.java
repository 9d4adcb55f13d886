/*
 * Notified by ChartsFXLineChart after a series is removed from it.
 */
package Cyrizo.WinUI.FXChart;

import javafx.scene.chart.XYChart;

public interface ILineChartListener {

    void seriesRemoved(XYChart.Series series);
}

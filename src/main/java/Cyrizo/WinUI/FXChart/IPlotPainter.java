/*
 * Hook that ChartsFXLineChart calls with the plot children after a series is added and after each
 * plot layout.
 */
package Cyrizo.WinUI.FXChart;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.chart.XYChart;

public interface IPlotPainter {

    void seriesAdded(XYChart.Series series, ObservableList<Node> plotChildren, XYChart source);

    void layoutPlotChildren(ObservableList<Node> plotChildren);
}

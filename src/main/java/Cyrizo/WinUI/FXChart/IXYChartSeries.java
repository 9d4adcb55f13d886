/*
 * Series abstraction over an XYChart.Series: label, color and line width, the graphic node,
 * appending x/y points, resetting data, and listeners that are told about color changes.
 */
package Cyrizo.WinUI.FXChart;

import javafx.scene.Node;
import javafx.scene.chart.XYChart;
import javafx.scene.paint.Color;

public interface IXYChartSeries {
    void setLabel(String label);

    String getLabel();

    void setColor(Color color);

    Color getColor();

    double getWidth();

    void setWidth(double width);

    Node getGraphicNode();

    XYChart.Series getSeries();

    //data
    void addValue(double x, double y);
    void reset();

    void addListener(IXYChartSeriesListener listener);
    void removeListener(IXYChartSeriesListener listener);
}

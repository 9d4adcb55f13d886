/*
 * Contract for a chart view: the underlying XYChart, the node to place in a scene, mouse listeners
 * and the chart cursor.
 */
package Cyrizo.WinUI.FXChart;

import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.chart.XYChart;

public interface IChart<X, Y> {
    XYChart getChart();
    Node getNodeRepresentation();

    void addListener(IChartListener listener);
    void removeListener(IChartListener listener);

    void setChartCursor(Cursor cursor);
    Cursor getChartCursor();

}

/*
 * Adapts a JavaFX XYChart to IXYChart. Two boolean properties push their values to both axes, one
 * for tick labels and one for auto-ranging, while the mouse-mode property is only stored and
 * exposed. Press, release and drag events on the chart are forwarded to the registered listeners,
 * and scene coordinates can be turned into axis values. The chart sits inside a Group that is
 * handed out as the node to place in a scene.
 */
package Cyrizo.WinUI.FXChart;

import java.util.ArrayList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.geometry.Dimension2D;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.chart.Axis;
import javafx.scene.chart.XYChart;
import javafx.scene.input.MouseEvent;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

public class XYChartWrapper implements IXYChart {
    private XYChart chart;
    private Group nodeRepresentation;
    private ArrayList<IChartListener> listeners = new ArrayList<IChartListener>();

    private SimpleBooleanProperty axesValuesVisible = new SimpleBooleanProperty(true);
    private SimpleBooleanProperty autoScaling = new SimpleBooleanProperty(true);
    private SimpleObjectProperty<MouseMode> mouseMode = new SimpleObjectProperty<MouseMode>(MouseMode.ZOOM);

    public XYChartWrapper(XYChart chart) {
        this.chart = chart;
        nodeRepresentation = new Group(chart);

        // Change listeners run only when the value really changes, so the axes keep their own
        // settings until a property first moves away from true.
        axesValuesVisible.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                getXAxis().setTickLabelsVisible(newValue);
                getYAxis().setTickLabelsVisible(newValue);
            }
        });

        autoScaling.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                getXAxis().setAutoRanging(newValue);
                getYAxis().setAutoRanging(newValue);
            }
        });

        chart.addEventHandler(MouseEvent.ANY, new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // The list is copied first, so a listener can add or remove listeners while an
                // event is dispatched without a ConcurrentModificationException.
                for (IChartListener listener : new ArrayList<IChartListener>(listeners)) {
                    // All other mouse event types, such as moves and clicks, are ignored.
                    if (event.getEventType() == MouseEvent.MOUSE_PRESSED)
                        listener.mousePressed(event);
                    else if (event.getEventType() == MouseEvent.MOUSE_RELEASED)
                        listener.mouseReleased(event);
                    else if (event.getEventType() == MouseEvent.MOUSE_DRAGGED)
                        listener.mouseDragged(event);
                }
            }
        });
    }

    private Axis getXAxis() {
        return chart.getXAxis();
    }

    private Axis getYAxis() {
        return chart.getYAxis();
    }

    @Override
    public void setIsAxesValuesVisible(boolean value) {
        axesValuesVisible.set(value);
    }

    @Override
    public boolean getIsAxesValuesVisible() {
        return axesValuesVisible.get();
    }

    @Override
    public SimpleBooleanProperty axesValuesVisibleProperty() {
        return axesValuesVisible;
    }

    @Override
    public void setIsAutoScaling(boolean value) {
        autoScaling.set(value);
    }

    @Override
    public boolean getIsAutoScaling() {
        return autoScaling.get();
    }

    @Override
    public SimpleBooleanProperty autoScalingProperty() {
        return autoScaling;
    }

    @Override
    public double[] sceneToChartValues(double xScene, double yScene) {
        // Each axis converts the scene point into its own local coordinates and reads the pixel
        // along its own direction: x for the horizontal axis and y for the vertical one.
        Point2D xAxisPoint = getXAxis().sceneToLocal(xScene, yScene);
        Point2D yAxisPoint = getYAxis().sceneToLocal(xScene, yScene);

        // The casts require both axes to give numeric values; a category axis would throw
        // ClassCastException.
        return new double[] {
                ((Number) getXAxis().getValueForDisplay(xAxisPoint.getX())).doubleValue(),
                ((Number) getYAxis().getValueForDisplay(yAxisPoint.getY())).doubleValue()
        };
    }

    @Override
    public Dimension2D sceneToChartDistance(double xScene, double yScene) {
        // Values at the scene origin and at (xScene, yScene) are subtracted, so if x reads 2 at
        // scene x 0 and 7 at scene x 50, the width is 5; on a vertical axis whose values grow
        // upward, a positive yScene gives a negative height.
        double[] origin = sceneToChartValues(0, 0);
        double[] end = sceneToChartValues(xScene, yScene);

        return new Dimension2D(end[0] - origin[0], end[1] - origin[1]);
    }

    @Override
    public MouseMode getMouseMode() {
        return mouseMode.get();
    }

    @Override
    public void setMouseMode(MouseMode mode) {
        mouseMode.set(mode);
    }

    @Override
    public SimpleObjectProperty<MouseMode> mouseModeProperty() {
        return mouseMode;
    }

    @Override
    public XYChart getChart() {
        return chart;
    }

    @Override
    public Node getNodeRepresentation() {
        return nodeRepresentation;
    }

    @Override
    public void addListener(IChartListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(IChartListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setChartCursor(Cursor cursor) {
        // The cursor goes on the chart itself, not on the Group around it.
        chart.setCursor(cursor);
    }

    @Override
    public Cursor getChartCursor() {
        return chart.getCursor();
    }
}

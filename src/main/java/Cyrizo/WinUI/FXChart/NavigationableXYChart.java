/*
 * Wraps another IXYChart: it adds a dashed rectangle to the wrapped chart's node group, listens to
 * its mouse events, and forwards the other methods to the wrapped chart. In zoom mode a drag draws
 * the rectangle, and on release both axes are set to the values under its corners. In pan mode
 * each drag step moves the axes by the mouse distance converted to chart values. Both of these,
 * like zoom() and move(), turn autoscaling off before setting bounds, and the cursor follows the
 * mouse mode.
 */
package Cyrizo.WinUI.FXChart;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Dimension2D;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * Zooms to a rectangle dragged in zoom mode and moves the axes by dragging in pan mode
 */
public class NavigationableXYChart implements IXYChart {
    private IXYChart chart;
    /**
     * Mouse-transparent, so the rectangle does not take the drag's own events.
     */
    private Rectangle zoomRectangle = new Rectangle();
    /**
     * Scene coordinates of the press; in pan mode they are moved on after each drag step, so each
     * step moves the axes only by its own distance.
     */
    private double pressedX, pressedY;

    public NavigationableXYChart(IXYChart chart) {
        this.chart = chart;

        zoomRectangle.setFill(Color.TRANSPARENT);
        zoomRectangle.setStroke(Color.GRAY);
        zoomRectangle.getStrokeDashArray().addAll(4.0, 4.0);
        zoomRectangle.setMouseTransparent(true);
        zoomRectangle.setVisible(false);
        ((Group) chart.getNodeRepresentation()).getChildren().add(zoomRectangle);

        chart.mouseModeProperty().addListener(new ChangeListener<MouseMode>() {
            @Override
            public void changed(ObservableValue<? extends MouseMode> observable, MouseMode oldValue, MouseMode newValue) {
                updateCursor();
            }
        });
        updateCursor();

        chart.addListener(new IChartListener() {
            @Override
            public void mousePressed(MouseEvent e) {
                pressedX = e.getSceneX();
                pressedY = e.getSceneY();

                // A closed hand while panning; release puts back the cursor for the mode through
                // updateCursor.
                if (getMouseMode() == MouseMode.PAN)
                    setChartCursor(Cursor.CLOSED_HAND);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (getMouseMode() == MouseMode.ZOOM) {
                    // Min and abs keep the rectangle's size positive whichever way the drag goes.
                    zoomRectangle.setX(Math.min(pressedX, e.getSceneX()));
                    zoomRectangle.setY(Math.min(pressedY, e.getSceneY()));
                    zoomRectangle.setWidth(Math.abs(e.getSceneX() - pressedX));
                    zoomRectangle.setHeight(Math.abs(e.getSceneY() - pressedY));
                    zoomRectangle.setVisible(true);
                } else if (getMouseMode() == MouseMode.PAN) {
                    Dimension2D distance = sceneToChartDistance(e.getSceneX() - pressedX, e.getSceneY() - pressedY);
                    // The axes move opposite to the drag, so the plotted points follow the mouse.
                    move(-distance.getWidth(), -distance.getHeight());
                    pressedX = e.getSceneX();
                    pressedY = e.getSceneY();
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // The rectangle is visible only after a zoom-mode drag. Clicks and drags of 2
                // pixels or less in either direction just hide it; min and max order the corners
                // whatever the direction.
                if (zoomRectangle.isVisible() && zoomRectangle.getWidth() > 2 && zoomRectangle.getHeight() > 2) {
                    double[] from = sceneToChartValues(pressedX, pressedY);
                    double[] to = sceneToChartValues(e.getSceneX(), e.getSceneY());
                    setIsAutoScaling(false);
                    setBounds(getXAxis(), Math.min(from[0], to[0]), Math.max(from[0], to[0]));
                    setBounds(getYAxis(), Math.min(from[1], to[1]), Math.max(from[1], to[1]));
                }
                zoomRectangle.setVisible(false);
                updateCursor();
            }
        });
    }

    private void updateCursor() {
        MouseMode mode = getMouseMode();
        setChartCursor(mode == MouseMode.ZOOM ? Cursor.CROSSHAIR : mode == MouseMode.PAN ? Cursor.OPEN_HAND : Cursor.DEFAULT);
    }

    private NumberAxis getXAxis() {
        return (NumberAxis) getChart().getXAxis();
    }

    private NumberAxis getYAxis() {
        return (NumberAxis) getChart().getYAxis();
    }

    /**
     * Lower bound first, then upper; the tick unit is a tenth of the range, so 0 to 50 gets a tick
     * every 5.
     */
    public static void setBounds(NumberAxis axis, double lower, double upper) {
        axis.setLowerBound(lower);
        axis.setUpperBound(upper);
        axis.setTickUnit((upper - lower) / 10);
    }

    /**
     * Scales both axes' ranges about their centres by the factor
     */
    public void zoom(double factor) {
        setIsAutoScaling(false);
        for (NumberAxis axis : new NumberAxis[] {getXAxis(), getYAxis()}) {
            double centre = (axis.getLowerBound() + axis.getUpperBound()) / 2;
            // A factor above 1 widens the range: 0 to 10 with factor 2 has centre 5 and half range
            // 10, giving -5 to 15.
            double halfRange = (axis.getUpperBound() - axis.getLowerBound()) / 2 * factor;
            setBounds(axis, centre - halfRange, centre + halfRange);
        }
    }

    /**
     * Moves the axes' ranges by the distances, in the chart's values
     */
    public void move(double xDistance, double yDistance) {
        setIsAutoScaling(false);
        // Both bounds shift by the same amount, so the range's width is kept.
        setBounds(getXAxis(), getXAxis().getLowerBound() + xDistance, getXAxis().getUpperBound() + xDistance);
        setBounds(getYAxis(), getYAxis().getLowerBound() + yDistance, getYAxis().getUpperBound() + yDistance);
    }

    @Override
    public void setIsAxesValuesVisible(boolean isVisible) {
        // From here on, each method only forwards to the wrapped chart.
        chart.setIsAxesValuesVisible(isVisible);
    }

    @Override
    public boolean getIsAxesValuesVisible() {
        return chart.getIsAxesValuesVisible();
    }

    @Override
    public SimpleBooleanProperty axesValuesVisibleProperty() {
        return chart.axesValuesVisibleProperty();
    }

    @Override
    public void setIsAutoScaling(boolean isAutoRanging) {
        chart.setIsAutoScaling(isAutoRanging);
    }

    @Override
    public boolean getIsAutoScaling() {
        return chart.getIsAutoScaling();
    }

    @Override
    public SimpleBooleanProperty autoScalingProperty() {
        return chart.autoScalingProperty();
    }

    @Override
    public void setChartCursor(Cursor cursor) {
        chart.setChartCursor(cursor);
    }

    @Override
    public Cursor getChartCursor() {
        return chart.getChartCursor();
    }

    @Override
    public double[] sceneToChartValues(double sceneX, double sceneY) {
        return chart.sceneToChartValues(sceneX, sceneY);
    }

    @Override
    public Dimension2D sceneToChartDistance(double sceneX, double sceneY) {
        return chart.sceneToChartDistance(sceneX, sceneY);
    }

    @Override
    public MouseMode getMouseMode() {
        return chart.getMouseMode();
    }

    @Override
    public void setMouseMode(MouseMode mode) {
        chart.setMouseMode(mode);
    }

    @Override
    public SimpleObjectProperty<MouseMode> mouseModeProperty() {
        return chart.mouseModeProperty();
    }

    @Override
    public XYChart getChart() {
        return chart.getChart();
    }

    @Override
    public Node getNodeRepresentation() {
        return chart.getNodeRepresentation();
    }

    @Override
    public void addListener(IChartListener listener) {
        chart.addListener(listener);
    }

    @Override
    public void removeListener(IChartListener listener) {
        chart.removeListener(listener);
    }
}

package Cyrizo.WinUI.FXChart;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Dimension2D;

/**
 * Chart whose axis values, auto-scaling and mouse mode are each offered as a plain getter and
 * setter and as a property for binding.
 */
public interface IXYChart<X, Y> extends IChart<X, Y> {

    void setIsAxesValuesVisible(boolean value);

    boolean getIsAxesValuesVisible();

    SimpleBooleanProperty axesValuesVisibleProperty();

    void setIsAutoScaling(boolean value);

    boolean getIsAutoScaling();

    SimpleBooleanProperty autoScalingProperty();

    // Receives on the Scene's coordinate system. Returns in the chart's coordinate system
    double[] sceneToChartValues(double xScene, double yScene);

    // Receives on the Scene's coordinate system. Returns in the chart's coordinate system
    Dimension2D sceneToChartDistance(double xScene, double yScene);

    MouseMode getMouseMode();

    void setMouseMode(MouseMode mode);

    SimpleObjectProperty<MouseMode> mouseModeProperty();

}

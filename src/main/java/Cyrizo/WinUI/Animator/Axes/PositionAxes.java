/*
 * Draws axes whose ends follow the owning component's scaled position, so each axis reaches
 * exactly to the component. Two dashed projection lines join the component's point to each axis.
 * The projection lines have their own visibility flag, which starts on.
 */
package Cyrizo.WinUI.Animator.Axes;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.shape.Line;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public class PositionAxes extends AxesBase {
    /**
     * A 2-pixel dash followed by a 4-pixel gap.
     */
    private static final Double STROKE_DASH_PATTERN[] = {2.0, 4.0};
    protected SimpleBooleanProperty isProjectionLinesVisible = new SimpleBooleanProperty();
    Line xProjectionLine;
    Line yProjectionLine;

    public PositionAxes(IModel model, ValueFormatter valueFormatter, BaseComponent baseComponent, IPropertyProxy xProperty, IPropertyProxy yProperty) {
        super(model, valueFormatter, baseComponent, xProperty, yProperty);

        // With the component at (80, 50) the x axis spans 0..80 and the y axis 0..50.
        axesEndX.bind(baseComponent.getPosition().xScaledPositionProperty());
        axesEndY.bind(baseComponent.getPosition().yScaledPositionProperty());

        //X Projection Line
        xProjectionLine = new Line();
        // Joins (axesEndX, 0) on the x axis to the component's point.
        xProjectionLine.startXProperty().bind(axesEndX);
        xProjectionLine.setStartY(0);
        xProjectionLine.endXProperty().bind(axesEndX);
        xProjectionLine.endYProperty().bind(axesEndY);
        // Colour is copied once, so the projection lines keep it even if the shared colour later
        // changes.
        xProjectionLine.setStroke(color.get());
        xProjectionLine.getStrokeDashArray().addAll(STROKE_DASH_PATTERN);
        xProjectionLine.visibleProperty().bind(isProjectionLinesVisible);

        //Y Projection Line
        yProjectionLine = new Line();
        // Joins (0, axesEndY) on the y axis to the component's point.
        yProjectionLine.setStartX(0);
        yProjectionLine.startYProperty().bind(axesEndY);
        yProjectionLine.endXProperty().bind(axesEndX);
        yProjectionLine.endYProperty().bind(axesEndY);
        yProjectionLine.setStroke(color.get());
        yProjectionLine.getStrokeDashArray().addAll(STROKE_DASH_PATTERN);
        yProjectionLine.visibleProperty().bind(isProjectionLinesVisible);

        getChildren().addAll(xProjectionLine, yProjectionLine);
        setIsProjectionLinesVisible(true);

    }

    public void setIsProjectionLinesVisible(boolean visible) {
        isProjectionLinesVisible.set(visible);
    }

    public boolean getIsProjectionLinesVisible() {
        return isProjectionLinesVisible.get();
    }
}

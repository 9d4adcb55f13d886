/*
 * Marks a point relative to the component origin with a translucent gray line from the origin and
 * a crosshair handle, both bound to the scaled position. The readings it reports are the unscaled
 * position. Setting a reading stores the new value as the position and sets that axis's scale to
 * old position divided by new reading. The constructor turns axes, projection lines and the value
 * label on, and the name and property-name labels off.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Measurer;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationComponent.ICoordinateMeasurer;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.PositionAxes;
import Cyrizo.WinUI.Animator.Persister.CoordinateMeasurerPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;

import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

import cyrizo.core.IPersister;
import cyrizo.core.model.IModel;

public class CoordinateMeasurer extends ComponentWithOrigin implements ICoordinateMeasurer {
    /**
     * Loaded once when the class loads; getDefaultName looks up its display name here.
     */
    static ResourceBundle MeasureCoordinatesBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/coordinateMeasurerPropertiesTask");

    Line lineSegment;
    MeasurerHandle positionHandle;

    public CoordinateMeasurer(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        lineSegment = new Line();
        lineSegment.setStartX(0);
        lineSegment.setStartY(0);
        lineSegment.endXProperty().bind(position.xScaledPositionProperty());
        lineSegment.endYProperty().bind(position.yScaledPositionProperty());
        lineSegment.setStroke(Color.GRAY);
        lineSegment.setOpacity(0.6);

        positionHandle = new MeasurerHandle(Color.GRAY);
        positionHandle.xPositionProperty().bind(position.xScaledPositionProperty());
        positionHandle.yPositionProperty().bind(position.yScaledPositionProperty());

        // The selection is added to positionGroup rather than to this node's own children.
        this.setSelection(new RectangleSelection(this));

        axes = new PositionAxes(this.model, valueFormatter, this,
                this.position.getXPositionPropertyProxy(),
                this.position.getYPositionPropertyProxy());

        getChildren().addAll(lineSegment, positionHandle);
        this.positionGroup.getChildren().add(this.getSelection());

        this.setIsAxesVisible(true);
        this.setIsProjectionLinesVisible(true);

        this.setIsPropertyValueVisible(true);
        this.setIsPropertyNameVisible(false);
        this.setIsNameVisible(false);
    }

    public double getCurrentHorizontalReading() {
        return position.getXPosition();
    }

    public double getCurrentVerticalReading() {
        return position.getYPosition();
    }

    /**
     * A zero reading is ignored because it would be the divisor of the scale. For example, a
     * current y of 10 and a new reading of 5 give a y scale of 2 and a y position of 5. A current
     * y of 0 gives a scale of 0.
     */
    public void setCurrentVerticalReading(double currentVerticalReading) {
        if (currentVerticalReading == 0)
            return;

        setYScaleValue(position.getYPosition() / currentVerticalReading);

        setPosition(position.getXPosition(), currentVerticalReading);
    }

    /**
     * Same as the vertical case on the x axis. A current x of 6 and a reading of 3 give an x scale
     * of 2 and an x position of 3.
     */
    public void setCurrentHorizontalReading(double currentHorizontalReading) {
        if (currentHorizontalReading == 0)
            return;

        setXScaleValue(position.getXPosition() / currentHorizontalReading);

        setPosition(currentHorizontalReading, position.getYPosition());
    }

    public String getDefaultName() {
        return MeasureCoordinatesBundle.getString("Default_Name");
    }

    /**
     * Highlighting is a no-op, and getIsHighlighted always reports false.
     */
    public void setIsHighlighted(boolean isHighlighted) {
    }

    public boolean getIsHighlighted() {
        return false;
    }

    /**
     * Builds a new persister on each call.
     */
    public IPersister getPersister() {
        return new CoordinateMeasurerPersister(this);
    }
}

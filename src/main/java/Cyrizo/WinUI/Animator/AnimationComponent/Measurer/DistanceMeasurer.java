/*
 * Measures straight-line distance from the component origin to a movable point. A gray line and
 * crosshair follow the scaled position, and a label shows the unscaled Euclidean distance over a
 * translucent white box that tracks the label's bounds. Setting a reading keeps the on-screen
 * direction, moves the point to that distance, and rescales both axes. Axes, projection lines and
 * all name and value labels start hidden.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Measurer;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationComponent.IDistanceMeasurer;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.PositionAxes;
import Cyrizo.WinUI.Animator.Persister.DistanceMeasurerPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

import cyrizo.core.IPersister;
import cyrizo.core.model.IModel;

public class DistanceMeasurer extends ComponentWithOrigin implements IDistanceMeasurer {
    static final ResourceBundle DistanceMeasurerBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/distanceMeasurerPropertiesTask");

    /**
     * Bound in the constructor to sqrt(x² + y²) of the unscaled position, so (3, 4) reads 5.
     * getDistanceValue and the label both read it.
     */
    SimpleDoubleProperty currentReading = new SimpleDoubleProperty();
    Line lineSegment;
    MeasurerHandle positionHandle;
    Text currentReadingText;
    Rectangle background;

    public DistanceMeasurer(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);

        // The instance initializer registers both coordinates as dependencies, so the binding
        // recomputes whenever either changes.
        currentReading.bind(new DoubleBinding() {
            {
                super.bind(position.xPositionProperty(), position.yPositionProperty());
            }

            @Override protected double computeValue() {
                return Math.sqrt(Math.pow(position.getXPosition(), 2) + Math.pow(position.getYPosition(), 2));
            }
        });
        lineSegment = new Line();
        lineSegment.setStartX(0);
        lineSegment.setStartY(0);
        lineSegment.endXProperty().bind(position.xScaledPositionProperty());
        lineSegment.endYProperty().bind(position.yScaledPositionProperty());
        lineSegment.setStroke(Color.GRAY);
        lineSegment.setOpacity(0.6);

        positionHandle = new MeasurerHandle(Color.GRAY);
        positionHandle.xPosition.bind(position.xScaledPositionProperty());
        positionHandle.yPosition.bind(position.yScaledPositionProperty());

        currentReadingText = new Text();
        currentReadingText.textProperty().bind(valueFormatter.createFormattedStringBinding(currentReading));
        currentReadingText.setScaleY(-1);
        currentReadingText.setFill(Color.GRAY);
        currentReadingText.setOpacity(0.6);
        // Offsets the label 20 px to the right of the handle, at the same height.
        currentReadingText.translateXProperty().bind(position.xScaledPositionProperty().add(20));
        currentReadingText.translateYProperty().bind(position.yScaledPositionProperty());

        // The four bindings copy the text's boundsInParent, which include its translation and
        // flip. The box is added before the text, so it paints underneath.
        background = new Rectangle();
        background.widthProperty().bind(new DoubleBinding() {
            {
                super.bind(currentReadingText.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                return currentReadingText.getBoundsInParent().getWidth();
            }
        });
        background.heightProperty().bind(new DoubleBinding() {
            {
                super.bind(currentReadingText.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                return currentReadingText.getBoundsInParent().getHeight();
            }
        });
        background.xProperty().bind(new DoubleBinding() {
            {
                super.bind(currentReadingText.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                return currentReadingText.getBoundsInParent().getMinX();
            }
        });
        background.yProperty().bind(new DoubleBinding() {
            {
                super.bind(currentReadingText.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                return currentReadingText.getBoundsInParent().getMinY();
            }
        });
        background.setFill(Color.WHITE);
        background.setOpacity(0.4);

        this.setSelection(new RectangleSelection(this));

        axes = new PositionAxes(this.model, valueFormatter, this,
                this.position.getXPositionPropertyProxy(),
                this.position.getYPositionPropertyProxy());

        getChildren().addAll(lineSegment, positionHandle);
        getChildren().addAll(background, currentReadingText);
        this.positionGroup.getChildren().add(this.getSelection());

        this.setIsAxesVisible(false);
        this.setIsProjectionLinesVisible(false);

        this.setIsPropertyValueVisible(false);
        this.setIsPropertyNameVisible(false);
        this.setIsNameVisible(false);
    }

    /**
     * Zero is ignored, since it would be the divisor of the new scales.
     */
    public void setCurrentReading(double newReading) {
        if (newReading == 0)
            return;

        // All four reads come before setPosition, so they hold the old position.
        double xOldPosition = position.getXPosition();
        double yOldPosition = position.getYPosition();
        double positionYPropertyValue = position.getYPosition();
        double positionXPropertyValue = position.getXPosition();

        // The angle comes from scaled coordinates, so the point keeps its direction on screen.
        double angle = Math.atan2(position.getYPosition() * position.getYScale(), position.getXPosition() * position.getXScale());

        double newReadingX = newReading * Math.cos(angle);
        double newReadingY = newReading * Math.sin(angle);

        setPosition(newReadingX, newReadingY);

        // Each scale is old over new. Old (3, 4) with scales of 1 and a reading of 10 moves the
        // point to (6, 8) and sets both scales to 0.5.
        double newXScale = (xOldPosition) / (newReadingX);
        double newYScale = (yOldPosition) / (newReadingY);

        // An axis whose old value was 0 would get a scale of 0 or near 0, so it copies the other
        // axis's scale. Old (0, 5) with a reading of 10 leaves x at roughly 6e-16, and the x scale
        // takes the y scale of 0.5.
        if(positionXPropertyValue == 0) {
            newXScale = newYScale;
        }

        if(positionYPropertyValue == 0) {
            newYScale = newXScale;
        }

        setXScaleValue(newXScale);
        setYScaleValue(newYScale);
    }

    /**
     * Returns the bound distance, already up to date.
     */
    public double getDistanceValue() {
        return currentReading.get();
    }

    public String getDefaultName() {
        return DistanceMeasurerBundle.getString("Default_Name");
    }

    public void setIsHighlighted(boolean isHighlighted) {

    }

    public boolean getIsHighlighted() {
        return false;
    }

    public IPersister getPersister() {
        return new DistanceMeasurerPersister(this);
    }
}

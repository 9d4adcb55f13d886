/*
 * Builds a round gauge: a gradient-filled circle, a white line at the zero value, a needle turned
 * by the analog's current value and a small center dot, and it places the label texts. All
 * geometry comes from centerX, centerY and size, so moving or resizing the component lays
 * everything out again through bindings. The needle makes one full turn per domain size of
 * distance from the minimum and wraps for values beyond it.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Analog;

import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import javafx.beans.Observable;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;
import javafx.scene.transform.Rotate;

import cyrizo.core.model.IModel;

public class Protactor extends AnalogObject {
    static final float LIMITS_MARGIN = 4;
    static final float GAP_BETWEEN_MAX_AND_MIN = 4;

    /**
     * Follows the rendered height of the maximum label; the maximum position below depends on it.
     */
    SimpleDoubleProperty maximumTextHeight = new SimpleDoubleProperty();

    public Protactor(final IModel model, final ValueFormatter valueFormatter, Analog analog) {
        super(model, valueFormatter, analog);

        maximumTextHeight.bind(new DoubleBinding() {
            {
                super.bind(new Observable[]{maximumText.boundsInLocalProperty()});
            }

            protected double computeValue() {
                return maximumText.getBoundsInLocal().getHeight();
            }
        });

        // maximumYPosition is set by this listener rather than bound. It becomes centerY + 2 +
        // label height, so centerY 100 and height 14 give 116.
        ChangeListener<Number> maximumYListener = new ChangeListener<Number>() {

            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                maximumYPosition.set(centerY.get() + GAP_BETWEEN_MAX_AND_MIN / 2 + maximumTextHeight.get());
            }
        };
        maximumTextHeight.addListener(maximumYListener);
        centerY.addListener(maximumYListener);

        // Listeners fire only on change, so the first value is computed here from the current
        // state.
        maximumYPosition.set(centerY.get() + GAP_BETWEEN_MAX_AND_MIN / 2 + maximumTextHeight.get());
        // Both limit labels share x = size/2 + 4, and the minimum's y is 2 above centerY, which
        // with the maximum's 2 below makes the 4-unit gap.
        minimumXPosition.bind(size.divide(2).add(LIMITS_MARGIN));
        minimumYPosition.bind(centerY.subtract(GAP_BETWEEN_MAX_AND_MIN / 2));

        maximumXPosition.bind(size.divide(2).add(LIMITS_MARGIN));

        // Centres the property label on centerX by subtracting half its width.
        propertyXPosition.bind(new DoubleBinding() {
            {
                super.bind(new Observable[]{centerX, propertyText.boundsInLocalProperty()});
            }

            protected double computeValue() {
                return centerX.get() - propertyText.getBoundsInLocal().getWidth() / 2;
            }
        });

        // The property label's y uses only size and its own height, not centerY.
        propertyYPosition.bind(new DoubleBinding() {
            {
                super.bind(new Observable[]{size, propertyText.boundsInLocalProperty()});
            }

            protected double computeValue() {
                return size.get() / 2 + propertyText.getBoundsInLocal().getHeight();
            }
        });

        Circle analogObject = new Circle();
        analogObject.centerXProperty().bind(centerX);
        analogObject.centerYProperty().bind(centerY);
        analogObject.radiusProperty().bind(size.divide(2));
        analogObject.setStroke(Color.BLACK);
        // Fades from white at the bottom-left to the current color at the top-right, proportional
        // to the circle's bounds; each color change creates a new paint.
        analogObject.fillProperty().bind(new ObjectBinding<Paint>() {
            {
                super.bind(new Observable[]{color});
            }

            @Override
            protected Paint computeValue() {
                return new LinearGradient(0, 1, 1, 0, true, CycleMethod.NO_CYCLE,
                        new Stop[]{new Stop(0.0, Color.WHITE),
                        new Stop(1.0, color.get())});
            }
        });

        this.analogObject = analogObject;

        Line zeroLine = new Line();
        zeroLine.startXProperty().bind(centerX);
        zeroLine.startYProperty().bind(centerY);
        zeroLine.endXProperty().bind(centerX.add(size).divide(2));
        zeroLine.endYProperty().bind(centerY);
        zeroLine.setStroke(Color.WHITE);

        // Turns the zero line about the center by the zero value's share of a full turn, so 0.25
        // gives 90 degrees.
        Rotate rotate = new Rotate();
        rotate.angleProperty().bind(analog.zeroValuePercentageProperty().multiply(360));
        rotate.pivotXProperty().bind(centerX);
        rotate.pivotYProperty().bind(centerY);

        zeroLine.getTransforms().add(rotate);

        Pointer pointer = new Pointer();
        pointer.positionXProperty().bind(centerX);
        pointer.positionYProperty().bind(centerY);

        // Example with minimum 0 and domain size 100: value 130 leaves remainder 30, so 0.3 of a
        // turn, 108 degrees. Value -30 has the same remainder but is mirrored to (1 - 0.3) * 360 =
        // 252 degrees. A domain size of zero makes the result NaN.
        pointer.angleProperty().bind(new DoubleBinding() {
            {
                super.bind(new Observable[]{analog.propertyValueProperty(), analog.minimumProperty(),
                        analog.domainSizeProperty()});
            }

            @Override
            protected double computeValue() {
                double distanceFromMinimum = analog.propertyValueProperty().get() - analog.minimumProperty().get();
                double valueToShow = (Math.abs(distanceFromMinimum) % analog.domainSizeProperty().get()) / analog.domainSizeProperty().get();

                if (distanceFromMinimum < 0) {
                    return (1 - valueToShow) * 360;
                }

                return valueToShow * 360;
            }

        });

        // The needle's length follows the radius, and Pointer pulls its tip in by its margin.
        pointer.magnitudeProperty().bind(size.divide(2));

        Circle centerCircle = new Circle();
        centerCircle.centerXProperty().bind(centerX);
        centerCircle.centerYProperty().bind(centerY);
        // The 2-unit dot covers the needle's 3-unit-wide base at the center.
        centerCircle.setRadius(2);
        centerCircle.setFill(Color.BLACK);

        // The component's reported bounds are the circle's alone, without the labels.
        componentBoundsInParent.bind(analogObject.boundsInParentProperty());

        // Children paint in this order, so the needle lies over the zero line and the dot lies
        // over the needle.
        getChildren().addAll(new Node[]{analogObject, zeroLine, pointer, centerCircle, propertyText, minimumText,
                maximumText});
    }
}

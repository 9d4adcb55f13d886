/*
 * Clock is the full-circle dial: a filled circle, a white zero line to the right, a pointer and a
 * centre dot. The pointer makes one full turn per domain size, so values outside the limits wrap
 * around. Layout is done entirely with bindings: the minimum label sits left of the circle, the
 * maximum label to its right, and the property text is centred on centerX. The property text is
 * offset from the centre by half the size plus its own height.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Analog;

import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;

import cyrizo.core.model.IModel;

public class Clock extends AnalogObject {
	/**
	 * Gap between the circle's edge and each limit label.
	 */
	static final float LIMITS_MARGIN = 4;

	/**
	 * Width of the minimum label, copied into minimumWidth so the label's right edge sits
	 * LIMITS_MARGIN left of the circle; with size 40 and a width of 30, x = -20 - 4 - 30 = -54.
	 */
	SimpleDoubleProperty minimumTextWidth = new SimpleDoubleProperty();
	SimpleDoubleProperty minimumWidth = new SimpleDoubleProperty();

	public Clock(IModel model, ValueFormatter valueFormatter, Analog analog) {
		super(model, valueFormatter, analog);

		minimumTextWidth.set(minimumText.getBoundsInLocal().getWidth());
		minimumTextWidth.bind(new DoubleBinding() {
			{
				super.bind(minimumText.boundsInLocalProperty());
			}

			@Override
			protected double computeValue() {
				return minimumText.getBoundsInLocal().getWidth();
			}
		});
		minimumTextWidth.addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
				minimumWidth.set(minimumTextWidth.get());
			}
		});
		// The listener fires only on later changes, so the current width is copied once here.
		minimumWidth.set(minimumTextWidth.get());

		this.minimumXPosition.bind(size.multiply(-1).divide(2).subtract(LIMITS_MARGIN).subtract(minimumWidth));
		this.minimumYPosition.bind(this.centerY);

		this.maximumYPosition.bind(this.centerY);
		this.maximumXPosition.bind(size.divide(2).add(LIMITS_MARGIN));

		// Recomputed when centerX or the text's bounds change, keeping the text centred
		// horizontally.
		this.propertyXPosition.bind(new DoubleBinding() {
			{
				super.bind(centerX, propertyText.boundsInLocalProperty());
			}

			@Override
			protected double computeValue() {
				return centerX.get() - propertyText.getBoundsInLocal().getWidth() / 2;
			}
		});
		this.propertyYPosition.bind(new DoubleBinding() {
			{
				super.bind(size, propertyText.boundsInLocalProperty());
			}

			@Override
			protected double computeValue() {
				return size.get() / 2 + propertyText.getBoundsInLocal().getHeight();
			}
		});

		Circle circle = new Circle();
		circle.centerXProperty().bind(centerX);
		circle.centerYProperty().bind(centerY);
		circle.radiusProperty().bind(size.divide(2));
		circle.setStroke(Color.BLACK);
		// Gradient from white at the bounds' (0,1) corner to the current colour at (1,0), rebuilt
		// whenever the colour changes.
		circle.fillProperty().bind(new ObjectBinding<Paint>() {
			{
				super.bind(color);
			}

			@Override
			protected Paint computeValue() {
				return new LinearGradient(0.0, 1.0, 1.0, 0.0, true, CycleMethod.NO_CYCLE,
										new Stop(0, Color.WHITE),
										new Stop(1, color.get()));
			}
		});

		analogObject = circle;

		final Line zeroLine = new Line();
		zeroLine.startXProperty().bind(centerX);
		zeroLine.startYProperty().bind(centerY);
		zeroLine.endXProperty().bind(centerX.add(size.divide(2)));
		zeroLine.endYProperty().bind(centerY);
		zeroLine.setStroke(Color.WHITE);

		Pointer pointer = new Pointer();
		pointer.positionXProperty().bind(centerX);
		pointer.positionYProperty().bind(centerY);
		pointer.angleProperty().bind(createPointerAngleBinding());
		pointer.magnitudeProperty().bind(size.divide(2));

		Circle centerCircle = new Circle();
		centerCircle.centerXProperty().bind(centerX);
		centerCircle.centerYProperty().bind(centerY);
		centerCircle.setRadius(2);
		centerCircle.setFill(Color.BLACK);

		getChildren().addAll(analogObject, zeroLine, pointer, centerCircle, propertyText, minimumText, maximumText);
	}

	/**
	 * Gives the pointer angle in degrees. Take d = value - minimum and f = (|d| mod domain) /
	 * domain; d >= 0 gives 90 - 360f, and d < 0 gives 90 - 360(1 - f), so negative offsets wrap
	 * the same way. With minimum 0 and domain 60: value 15 gives f = 0.25 and angle 0, value -15
	 * gives -180, value 45 also gives -180, and value 60 gives 90, the same as the minimum.
	 */
	DoubleBinding createPointerAngleBinding() {
		double displacement = 90;

		return new DoubleBinding() {
			{
				super.bind(analog.propertyValueProperty(),
						analog.minimumProperty(),
						analog.domainSizeProperty());
			}

			@Override
			protected double computeValue() {
				double distanceFromMinimum = analog.propertyValueProperty().get() - analog.minimumProperty().get();

				double valueToShow = Math.abs(distanceFromMinimum) % analog.domainSizeProperty().get() / analog.domainSizeProperty().get();

				if (distanceFromMinimum < 0)
					return -(1 - valueToShow) * 360 + displacement;
				else
					return -valueToShow * 360 + displacement;
			}
		};
	}
}

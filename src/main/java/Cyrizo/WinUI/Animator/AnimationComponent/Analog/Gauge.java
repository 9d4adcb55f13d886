/*
 * Gauge is the half-circle dial: a filled half-disc, a zero line, a pointer and a small centre
 * block. Both the pointer and the zero line turn by 180 - 180 × percentage, so 0% points to 180
 * degrees and 100% to 0. Unlike Clock, it places the minimum label and the property text with
 * listeners rather than bindings. It binds componentBoundsInParent to the arc, which Analog reads
 * to size its selection.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Analog;

import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Arc;
import javafx.scene.shape.ArcType;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;
import javafx.scene.transform.Rotate;

import cyrizo.core.model.IModel;

public class Gauge extends AnalogObject {
	static final int LIMITS_MARGIN = 4;

	public Gauge(IModel model, ValueFormatter valueFormatter, Analog analog) {
		super(model, valueFormatter, analog);

		// Captured by the listener below; minimumWidth starts at 0 and takes the label width once
		// the label's bounds change, and it is only written when the width differs.
		final SimpleDoubleProperty minimumTextWidth = new SimpleDoubleProperty();
		final SimpleDoubleProperty minimumWidth = new SimpleDoubleProperty();
		this.minimumText.boundsInLocalProperty().addListener(new ChangeListener<Bounds>() {
			@Override
			public void changed(ObservableValue<? extends Bounds> observableValue, Bounds oldBounds, Bounds newBounds) {
				minimumTextWidth.set(minimumText.getBoundsInLocal().getWidth());
				if (minimumWidth.get() != minimumTextWidth.get())
					minimumWidth.set(minimumTextWidth.get());
			}
		});

		// With size 40 and a label width of 30, the minimum label starts at -20 - 4 - 30 = -54.
		this.minimumXPosition.bind(size.multiply(-1).divide(2).subtract(LIMITS_MARGIN).subtract(minimumWidth));
		this.minimumYPosition.bind(this.centerY);

		this.maximumYPosition.bind(this.centerY);
		this.maximumXPosition.bind(size.divide(2).add(LIMITS_MARGIN));

		// Re-centres the property text on centerX and offsets it by half the size plus its height
		// whenever the text's bounds change.
		this.propertyText.boundsInLocalProperty().addListener(new ChangeListener<Bounds>() {
			@Override
			public void changed(ObservableValue<? extends Bounds> observableValue, Bounds oldBounds, Bounds newBounds) {
				propertyXPosition.set(centerX.get() - propertyText.getBoundsInLocal().getWidth() / 2);
				propertyYPosition.set(size.get() / 2 + propertyText.getBoundsInLocal().getHeight());
			}
		});
		// A size change only moves the text vertically, because its horizontal position does not
		// depend on size.
		size.addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observableValue, Number oldSize, Number newSize) {
				propertyYPosition.set(size.get() / 2 + propertyText.getBoundsInLocal().getHeight());
			}
		});

		createVisuals(analog);

        // Must follow createVisuals, since analogObject is null until the arc is assigned.
        componentBoundsInParent.bind(analogObject.boundsInParentProperty());
	}

	private void createVisuals(Analog analog) {
		Arc arc = new Arc();
		arc.centerXProperty().bind(centerX);
		arc.centerYProperty().bind(centerY);
		arc.radiusXProperty().bind(size.divide(2));
		arc.radiusYProperty().bind(size.divide(2));
		arc.setStartAngle(0);
		// A negative length sweeps clockwise from 0 to -180, and ArcType.ROUND closes the
		// half-disc through the centre.
		arc.setLength(-180);
		arc.setType(ArcType.ROUND);
		arc.setStroke(Color.BLACK);
		arc.fillProperty().bind(new ObjectBinding<Paint>() {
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

		analogObject = arc;

		final Line zeroLine = new Line();
		zeroLine.startXProperty().bind(centerX);
		zeroLine.startYProperty().bind(centerY);
		zeroLine.endXProperty().bind(centerX.add(size.divide(2)));
		zeroLine.endYProperty().bind(centerY);
		zeroLine.setStroke(Color.WHITE);

		Rotate rotate = new Rotate();
		// Same formula as the pointer, so the line marks where the value zero falls; a zero
		// percentage of 0.25 gives 180 - 45 = 135 degrees.
		rotate.angleProperty().bind(analog.zeroValuePercentageProperty().multiply(-1).multiply(180).add(180)); // as the pointer's angle
		rotate.pivotXProperty().bind(centerX);
		rotate.pivotYProperty().bind(centerY);
		zeroLine.getTransforms().add(rotate);

		final Pointer pointer = new Pointer();
		pointer.positionXProperty().bind(centerX);
		pointer.positionYProperty().bind(centerY);
		// A percentage of 0.5 gives 90 degrees, halfway between the 180 and 0 ends.
		pointer.angleProperty().bind(analog.propertyValuePercentageProperty().multiply(-1).multiply(180).add(180));
		pointer.magnitudeProperty().bind(size.divide(2));

		// A 4 by 3 block centred on the pivot: its corner is at centerX - 2, centerY - 1.5.
		final Rectangle rectangle = new Rectangle();
		rectangle.xProperty().bind(centerX.subtract(2));
		rectangle.yProperty().bind(centerY.subtract(1.5));
		rectangle.setWidth(4);
		rectangle.setHeight(3);
		getChildren().addAll(analogObject, zeroLine, pointer, rectangle, propertyText, minimumText, maximumText);
	}
}

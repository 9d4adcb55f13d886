/*
 * Keeps one rotation angle in a polar property proxy and can also derive that angle from a pair of
 * cartesian x/y property proxies. While the coordinate type is CARTESIAN, any change to x or y
 * runs through atan2 and is written back into the polar proxy. The written value is in degrees or
 * radians, following the model's use-degrees setting. rotationValueInDegrees always shows the
 * polar value in degrees, whatever unit is stored. A model listener keeps the local useDegrees
 * flag in step with the model until dispose removes it.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.IRotation;
import Cyrizo.WinUI.Animator.Persister.RotationPersister;

import javafx.beans.Observable;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

public class ComponentRotation implements IRotation {

	IModel model;

	/**
	 * Read-only view of the polar value, always in degrees; it is bound in the constructor and
	 * must not be set directly.
	 */
	SimpleDoubleProperty rotationValueInDegrees = new SimpleDoubleProperty();
	/**
	 * Mirror of the polar proxy's value in the model's current unit.
	 */
	SimpleDoubleProperty polarRotationValue = new SimpleDoubleProperty();
	IPropertyProxyProperty polarProperty;
	IPropertyProxyProperty cartesianXProperty;
	IPropertyProxyProperty cartesianYProperty;
	/**
	 * Stays null when the properties were passed in, until setCoordinateType is called; while null
	 * or not CARTESIAN, x/y changes are not pushed into the polar proxy.
	 */
	CoordinateType coordinateType;
	/**
	 * Angle from the cartesian proxies, always in radians.
	 */
	SimpleDoubleProperty cartesianRotationValue = new SimpleDoubleProperty();
	SimpleBooleanProperty useDegrees = new SimpleBooleanProperty();
	UseDegreesListener useDegreesListener;

	public ComponentRotation(IModel model) {
		this(model, new PropertyProxyProperty(model),
				new PropertyProxyProperty(model),
				new PropertyProxyProperty(model), true);
	}

	/**
	 * @param isNewProperties true for newly created properties, which are then set up as numbers
	 *                        with cartesian coordinates; false when the properties are passed from another object.
	 */
	public ComponentRotation(IModel model,
			IPropertyProxyProperty polarPropertyProxy,
			IPropertyProxyProperty cartesianXPropertyProxy,
			IPropertyProxyProperty cartesianYPropertyProxy, boolean isNewProperties) {

		this.model = model;
		polarProperty = polarPropertyProxy;
		cartesianXProperty = cartesianXPropertyProxy;
		cartesianYProperty = cartesianYPropertyProxy;

		polarRotationValue.bind(polarProperty.valueProperty());

		// Recomputes when either the unit flag or the polar value changes; for example, a polar
		// value of 1.5708 with radians in use gives about 90.0.
		rotationValueInDegrees.bind(new DoubleBinding() {
			{
				super.bind(useDegrees, polarRotationValue);
			}
			
			@Override
			protected double computeValue() {
				if (useDegrees.get()) {
					return polarRotationValue.get();
				} else {
					return Math.toDegrees(polarRotationValue.get());
				}
			}
		});

		// atan2(y, x) gives radians in (-π, π]; x = 0, y = 1 gives π/2, and x = y = 0 gives 0.
		cartesianRotationValue.bind(new DoubleBinding() {
			{
				super.bind(cartesianXProperty.valueProperty(),
						cartesianYProperty.valueProperty());
			}

			@Override
			protected double computeValue() {
				return Math.atan2(cartesianYProperty.valueProperty().get(),
						cartesianXProperty.valueProperty().get());
			}
		});

		// With degrees in use, x = 0, y = 1 writes 90 into the polar proxy; with radians, it
		// writes about 1.5708.
		cartesianRotationValue.addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
				if (coordinateType == CoordinateType.CARTESIAN) {
					if (useDegrees.get()) {
						polarProperty.setValue(Math.toDegrees(cartesianRotationValue.get()));
					} else {
						polarProperty.setValue(cartesianRotationValue.get());
					}
				}
			}
		});

		useDegreesListener = new UseDegreesListener(this);
		
		// Only freshly created proxies are marked as numbers and put in cartesian mode; proxies
		// handed in keep their own setup.
		if (isNewProperties) {
			coordinateType = CoordinateType.CARTESIAN;

			polarProperty.setIsNumber(true);
			cartesianXProperty.setIsNumber(true);
			cartesianYProperty.setIsNumber(true);
		}

		// The starting unit is read before the listener is registered, because the listener
		// reports only later changes.
		useDegrees.set(model.getUseDegrees());
		model.addListener(useDegreesListener);
	}

	/**
	 * The argument is always in degrees and is converted to the stored unit; 180 becomes π when
	 * radians are in use.
	 */
	@Override
	public void setValueInDegrees(double rotationValue) {
		if (useDegrees.get()) {
			polarProperty.setValue(rotationValue);
		} else {
			polarProperty.setValue(Math.toRadians(rotationValue));
		}
	}

	void useDegreesChanged() {
		useDegrees.set(model.getUseDegrees());
	}

	@Override
	public IPropertyProxy getPolarProperty() {
		return polarProperty.getPropertyProxy();
	}

	@Override
	public IPropertyProxy getCartesianXProperty() {
		return cartesianXProperty.getPropertyProxy();
	}

	@Override
	public IPropertyProxy getCartesianYProperty() {
		return cartesianYProperty.getPropertyProxy();
	}

	@Override
	public void setCoordinateType(CoordinateType type) {
		coordinateType = type;
	}

	@Override
	public CoordinateType getCoordinateType() {
		return coordinateType;
	}

	/**
	 * Removing the model listener stops the model from calling back into this disposed rotation.
	 */
	@Override
	public void dispose() {
		polarProperty.dispose();
		cartesianXProperty.dispose();
		cartesianYProperty.dispose();
		model.removeListener(useDegreesListener);
	}

	@Override
	public SimpleDoubleProperty rotationValueInDegreesProperty() {
		return rotationValueInDegrees;
	}

	@Override
	public IPersister getPersister() {
		// Builds a new persister on each call.
		return new RotationPersister(this);
	}

	/**
	 * The copies are built with isNewProperties false, so their number setup is not reapplied. The
	 * coordinate type is copied explicitly because that constructor leaves it null.
	 */
	@Override
	public IRotation duplicate() {
		IPropertyProxyProperty duplicatePolarProperty = polarProperty
				.duplicate();
		IPropertyProxyProperty duplicateCartesianXProperty = cartesianXProperty
				.duplicate();
		IPropertyProxyProperty duplicateCartesianYProperty = cartesianYProperty
				.duplicate();

		IRotation duplicateRotation = new ComponentRotation(model,
				duplicatePolarProperty, duplicateCartesianXProperty,
				duplicateCartesianYProperty, false);
		duplicateRotation.setCoordinateType(getCoordinateType());

		return duplicateRotation;
	}

	/**
	 * Forwards the model's use-degrees notification so the rotation rereads the setting.
	 */
	static class UseDegreesListener extends ModelListenerAdapter {

		ComponentRotation componentRotation;

		public UseDegreesListener(ComponentRotation componentRotation) {
			this.componentRotation = componentRotation;
		}

		@Override
		public void useDegreesChanged() {
			componentRotation.useDegreesChanged();
		}
	}
}

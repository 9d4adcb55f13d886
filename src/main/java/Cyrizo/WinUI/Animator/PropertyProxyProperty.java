/*
 * Mirrors a property proxy's value into a JavaFX double property. The mirror is refreshed on the
 * FX thread after each calculation iteration and each change reported by the current proxy. It is
 * also refreshed directly after setValue, setIsNumber, setSituation and a proxy swap. While
 * refreshing is halted the mirror keeps its last value, and resuming catches it up at once.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Utils.SwingUtils;

import javafx.application.Platform;
import javafx.beans.property.SimpleDoubleProperty;

import cyrizo.core.animator.INumberListener;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;

/**
 * A property proxy whose value is mirrored into a JavaFX property, refreshed at each iteration and when the proxy's
 * value changes.
 */
public class PropertyProxyProperty implements IPropertyProxyProperty {
	IModel model;
	IPropertyProxy propertyProxy;
	SimpleDoubleProperty value = new SimpleDoubleProperty();
	boolean isRefreshingHalted;
	/**
	 * The refresh is posted to the FX thread rather than run inside the engine's callback.
	 */
	ICalculationEngineIterationChangedListener iterationChangedListener = () -> Platform.runLater(() -> refreshValue());

	public PropertyProxyProperty(IModel model) {
		this.model = model;
		setPropertyProxy(new PropertyProxy(model));
		model.getCalculationEngine().addIterationChangedListener(iterationChangedListener);
	}

	void refreshValue() {
		if (!isRefreshingHalted)
			value.set(propertyProxy.getValue());
	}

	@Override
	public SimpleDoubleProperty valueProperty() {
		return value;
	}

	@Override
	public void setIsNumber(boolean isNumber) {
		propertyProxy.setIsNumber(isNumber);
		refreshValue();
	}

	@Override
	public void setValue(double newValue) {
		propertyProxy.setValue(newValue);
		refreshValue();
	}

	@Override
	public double getValue() {
		return value.get();
	}

	@Override
	public IPropertyProxy getPropertyProxy() {
		return propertyProxy;
	}

	@Override
	public void setPropertyProxy(IPropertyProxy propertyProxy) {
		this.propertyProxy = propertyProxy;
		propertyProxy.addListener(new INumberListener() {
			@Override
			public void changed() {
				SwingUtils.runOnFXThread(() -> {
					// A listener stays on a proxy after that proxy is replaced; this check keeps
					// changes of a replaced proxy from touching the mirror.
					if (PropertyProxyProperty.this.propertyProxy == propertyProxy)
						refreshValue();
				});
			}
		});
		refreshValue();
	}

	@Override
	public void haltRefreshingValue() {
		isRefreshingHalted = true;
	}

	@Override
	public void resumeRefreshingValue() {
		isRefreshingHalted = false;
		refreshValue();
	}

	@Override
	public void beginNoCalculate() {
		propertyProxy.beginNoCalculate();
	}

	@Override
	public void endNoCalculate() {
		propertyProxy.endNoCalculate();
	}

	@Override
	public void setSituation(int situation) {
		propertyProxy.setSituation(situation);
		refreshValue();
	}

	@Override
	public void dispose() {
		propertyProxy.Dispose();
		// Removing the iteration listener stops the engine from refreshing this instance after
		// disposal.
		model.getCalculationEngine().removeIterationChangedListener(iterationChangedListener);
	}

	@Override
	public IModel getModel() {
		return model;
	}

	@Override
	public IPropertyProxyProperty duplicate() {
		PropertyProxyProperty duplicate = new PropertyProxyProperty(model);
		// The new instance starts with its own fresh proxy, which takes this proxy's content
		// before the mirror is read.
		duplicate.getPropertyProxy().copy(propertyProxy);
		duplicate.refreshValue();
		return duplicate;
	}
}

/*
 * Holds either a constant, or a term name and situation read from the model's calculation engine
 * at the controller's current iteration. A setter that changes something first tells property
 * listeners what kind of change it was. Then refresh recomputes the value and notifies both
 * listener lists only if the value differs from the last one reported. The proxy registers with
 * the engine on construction, so term values refresh on each iteration change until Dispose
 * unregisters it.
 */
package cyrizo.core.animator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;

public class PropertyProxy implements IPropertyProxy, ICalculationEngineIterationChangedListener {
	private final IModel model;
	/**
	 * Copy-on-write lists let listeners add or remove themselves during a notification without a
	 * ConcurrentModificationException.
	 */
	private final List<INumberListener> numberListeners = new CopyOnWriteArrayList<INumberListener>();
	private final List<IPropertyListener> propertyListeners = new CopyOnWriteArrayList<IPropertyListener>();
	private boolean isNumber = true;
	private double number;
	private String name = "";
	private int situation;
	/** The value the listeners were last told of. */
	private double value;

	public PropertyProxy(IModel model) {
		this.model = model;
		model.getCalculationEngine().addIterationChangedListener(this);
	}

	public double getValue() {
		return isNumber ? number : model.getCalculationEngine().getValue(name, model.getController().getIteration(), situation);
	}

	public void setValue(double value) {
		// A constant refreshes here; a term writes to the model's input and does not refresh here.
		if (isNumber) {
			number = value;
			refresh();
		} else
			model.setInputValue(name, situation, value);
	}

	public boolean isNumber() {
		return isNumber;
	}

	public void setIsNumber(boolean isNumber) {
		if (isNumber != this.isNumber) {
			this.isNumber = isNumber;
			for (IPropertyListener listener : propertyListeners)
				listener.fixedChanged();
			refresh();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		if (!name.equals(this.name)) {
			this.name = name;
			nameChanged();
		}
	}

	public int getSituation() {
		return situation;
	}

	public void setSituation(int situation) {
		if (situation != this.situation) {
			this.situation = situation;
			nameChanged();
		}
	}

	private void nameChanged() {
		for (IPropertyListener listener : propertyListeners)
			listener.propertyNameChanged();
		refresh();
	}

	public void copy(IPropertyProxy from) {
		// The constant is copied before the mode switch, so the refresh the switch triggers
		// already reads it; a term source's value is not copied.
		if (from.isNumber())
			number = from.getValue();
		setName(from.getName());
		setSituation(from.getSituation());
		setIsNumber(from.isNumber());
		// This call covers a copy where only the constant changed, because no setter fired.
		refresh();
	}

	public void Dispose() {
		model.getCalculationEngine().removeIterationChangedListener(this);
	}

	public void beginNoCalculate() {
		model.beginNoCalculate();
	}

	public void endNoCalculate() {
		model.endNoCalculate();
	}

	public void addListener(INumberListener listener) {
		numberListeners.add(listener);
	}

	public void addListener(IPropertyListener listener) {
		propertyListeners.add(listener);
	}

	public void removeListener(IPropertyListener listener) {
		propertyListeners.remove(listener);
	}

	public void calculationEngineIterationChanged() {
		if (!isNumber)
			refresh();
	}

	/** Tells the listeners when the value differs from the one they were last told of. */
	private void refresh() {
		double value = getValue();
		// Double.compare treats NaN as equal to NaN, so a NaN value notifies once instead of on
		// every refresh.
		if (Double.compare(value, this.value) != 0) {
			this.value = value;
			for (INumberListener listener : numberListeners)
				listener.changed();
			for (IPropertyListener listener : propertyListeners)
				listener.propertyChanged();
		}
	}
}

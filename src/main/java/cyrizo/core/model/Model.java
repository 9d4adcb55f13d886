/*
 * Holds a model's text and display settings, owns its calculation engine and controller, and
 * recalculates the engine when the definition, the inputs or the degree setting change. Steps that
 * touch the definition run while holding the engine's monitor, the same one its synchronized
 * methods use, so the parts of one change are not interleaved with calls from other threads.
 * Setters fire their listener event only when the value actually differs, and most changes mark
 * the model as changed.
 */
package cyrizo.core.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import cyrizo.core.PersisterBase;
import cyrizo.core.controller.Controller;
import cyrizo.core.model.engine.CalculationEngine;
import cyrizo.core.model.engine.ModelDefinition;

public class Model implements IModel {
	/**
	 * Initializers run in order, so the engine exists before the controller is built with it.
	 */
	private final CalculationEngine calculationEngine = new CalculationEngine(this);
	private final Controller controller = new Controller(this, calculationEngine);
	/**
	 * A copy-on-write list lets a listener add or remove listeners while an event is being fired
	 * without a ConcurrentModificationException.
	 */
	private final List<IModelListener> listeners = new CopyOnWriteArrayList<IModelListener>();
	private final String name;
	private String text = "";
	private int decimalPlaces = 2;
	private int exponentialThreshold = 3;
	private boolean useDegrees;
	private boolean areCasesEnabled;
	private boolean isProtected;
	private String password = "";
	/**
	 * Set by edits and setting changes, and cleared by the persister after a save or load and at
	 * the end of clear.
	 */
	private boolean changed;
	/**
	 * Counts the open beginNoCalculate calls, and calculation waits until it is back at zero.
	 */
	private int noCalculateCount;
	private boolean isCalculationPending;

	public Model(String name) {
		this.name = name;
		// The engine needs a definition before its first recalculate, and this one is built from
		// the independent name alone.
		calculationEngine.setModelDefinition(new ModelDefinition(controller.getIndependentName()));
		calculationEngine.recalculate(0);
	}

	public Controller getController() {
		return controller;
	}

	public CalculationEngine getCalculationEngine() {
		return calculationEngine;
	}

	public void addListener(IModelListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IModelListener listener) {
		listeners.remove(listener);
	}

	private void fire(Consumer<IModelListener> event) {
		for (IModelListener listener : listeners)
			event.accept(listener);
	}

	public String getText() {
		return text;
	}

	public void interpret(String text) throws ModelException {
		// the same text is skipped only when its definition was made under the independent name of now (its first term)
		if (!text.equals(this.text) || !calculationEngine.getModelDefinition().getTerms().get(0).equals(controller.getIndependentName()))
			define(text);
	}

	private void define(String text) throws ModelException {
		synchronized (calculationEngine) {
			// If the definition constructor throws, nothing after it runs, so the engine, the text
			// and the changed flag keep their earlier state.
			calculationEngine.setModelDefinition(new ModelDefinition(text, controller.getIndependentName(), calculationEngine.getModelDefinition()));
			this.text = text;
			changed = true;
			// Keeps the current iteration, which recalculate caps at the controller's maximum.
			calculationEngine.recalculate(calculationEngine.getIteration());
			fire(IModelListener::modelChanged);
		}
	}

	/**
	 * Interprets the text again with the controller's new independent name; on an error the previous model stays, and
	 * modelChanged has the Model window interpret the text to show the error.
	 */
	public void independentNameChanged() {
		try {
			define(text);
		} catch (ModelException e) {
			fire(IModelListener::modelChanged);
		}
	}

	/** A text that doesn't interpret is still loaded, for the editor to show it. */
	void load(String text) {
		try {
			interpret(text);
		} catch (ModelException e) {
			// Interpret threw before the text was stored, so it is stored here while the engine
			// keeps the earlier definition.
			this.text = text;
			fire(IModelListener::modelChanged);
		}
	}

	public void setInputValue(String term, int situation, double value) {
		synchronized (calculationEngine) {
			// Nothing is marked or calculated when setInput returns false.
			if (calculationEngine.getModelDefinition().setInput(term, situation, value)) {
				changed = true;
				// The flag stays set through a no-calculate block, so the values stored inside it
				// lead to one recalculation at the end.
				isCalculationPending = true;
				calculateIfPending();
			}
		}
	}

	public void beginNoCalculate() {
		synchronized (calculationEngine) {
			noCalculateCount++;
		}
	}

	public void endNoCalculate() {
		synchronized (calculationEngine) {
			// For example, with two begins the first end leaves the count at 1 and calculates
			// nothing, and the second brings it to 0 and calculates if a value was set; each end
			// must match a begin.
			noCalculateCount--;
			calculateIfPending();
		}
	}

	private void calculateIfPending() {
		if (noCalculateCount == 0 && isCalculationPending) {
			isCalculationPending = false;
			calculationEngine.recalculate(calculationEngine.getIteration());
		}
	}

	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	public void setDecimalPlaces(int decimalPlaces) {
		if (decimalPlaces != this.decimalPlaces) {
			this.decimalPlaces = decimalPlaces;
			settingChanged(IModelListener::decimalPlacesChanged);
		}
	}

	public int getExponentialThreshold() {
		return exponentialThreshold;
	}

	public void setExponentialThreshold(int exponentialThreshold) {
		if (exponentialThreshold != this.exponentialThreshold) {
			this.exponentialThreshold = exponentialThreshold;
			settingChanged(IModelListener::exponentialThresholdChanged);
		}
	}

	public boolean getUseDegrees() {
		return useDegrees;
	}

	public void setUseDegrees(boolean useDegrees) {
		synchronized (calculationEngine) {
			if (useDegrees != this.useDegrees) {
				this.useDegrees = useDegrees;
				// The recalculation comes before the event so that listeners read values computed
				// under the new setting.
				calculationEngine.recalculate(calculationEngine.getIteration());
				settingChanged(IModelListener::useDegreesChanged);
			}
		}
	}

	public boolean getAreCasesEnabled() {
		return areCasesEnabled;
	}

	public void setAreCasesEnabled(boolean enabled) {
		if (enabled != areCasesEnabled) {
			areCasesEnabled = enabled;
			settingChanged(IModelListener::situationActiveChanged);
		}
	}

	public boolean getIsProtected() {
		return isProtected;
	}

	public void protect(String password) {
		setProtection(true, password);
	}

	public boolean unprotect(String password) {
		// Fails only when the model is protected and the password differs; when unprotected, any
		// password succeeds.
		if (isProtected && !password.equals(this.password))
			return false;
		setProtection(false, "");
		return true;
	}

	private void setProtection(boolean isProtected, String password) {
		// The password is stored even when the protection state is unchanged, so protecting again
		// replaces it without an event.
		this.password = password;
		if (isProtected != this.isProtected) {
			this.isProtected = isProtected;
			settingChanged(IModelListener::isProtectedChanged);
		}
	}

	/** "" when unprotected. */
	public String getPassword() {
		return password;
	}

	private void settingChanged(Consumer<IModelListener> event) {
		changed = true;
		fire(event);
	}

	public PersisterBase getPersister() {
		return new ModelPersister(this, name);
	}

	/** Back to an empty model with the default settings (the main panel sets the independent range before). */
	public void clear() {
		synchronized (calculationEngine) {
			// Each setter below fires its own event if its value changes, and these come before
			// modelChanged and modelCleared.
			controller.setIndependentName("t");
			controller.setAutoPlay(false);
			setDecimalPlaces(2);
			setExponentialThreshold(3);
			setUseDegrees(false);
			setAreCasesEnabled(false);
			setProtection(false, "");
			// modelChanged fires only if there was text to remove, while modelCleared always
			// fires.
			boolean isEmpty = text.isEmpty();
			text = "";
			calculationEngine.setModelDefinition(new ModelDefinition(controller.getIndependentName()));
			controller.reset();
			if (!isEmpty)
				fire(IModelListener::modelChanged);
			fire(IModelListener::modelCleared);
			// Reset last, because the setters above set it.
			changed = false;
		}
	}

	public boolean getChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}

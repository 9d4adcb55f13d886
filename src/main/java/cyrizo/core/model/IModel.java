package cyrizo.core.model;

import cyrizo.core.IStatefull;
import cyrizo.core.controller.IController;
import cyrizo.core.model.engine.ICalculationEngine;

public interface IModel extends IStatefull {
	IController getController();

	ICalculationEngine getCalculationEngine();

	void addListener(IModelListener listener);

	void removeListener(IModelListener listener);

	/**
	 * The model text last interpreted (or loaded).
	 */
	String getText();

	/**
	 * Makes the text the new model and fires modelChanged, or throws with the line of the error and keeps the previous model.
	 */
	void interpret(String text) throws ModelException;

	/**
	 * Sets a parameter's or initial value's value for a case and calculates the model again; other terms are left alone.
	 */
	void setInputValue(String term, int situation, double value);

	/**
	 * Until the matching endNoCalculate, setInputValue only stores the values; the model is calculated once at the end.
	 */
	void beginNoCalculate();

	void endNoCalculate();

	int getDecimalPlaces();

	void setDecimalPlaces(int decimalPlaces);

	int getExponentialThreshold();

	void setExponentialThreshold(int exponentialThreshold);

	boolean getUseDegrees();

	void setUseDegrees(boolean useDegrees);

	boolean getAreCasesEnabled();

	void setAreCasesEnabled(boolean enabled);

	boolean getIsProtected();

	void protect(String password);

	boolean unprotect(String password);

	String getPassword();
}

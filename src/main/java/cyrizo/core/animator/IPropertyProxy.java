package cyrizo.core.animator;

/**
 * A constant number, or a term of the model read by name and case at the controller's current iteration.
 */
public interface IPropertyProxy {
	double getValue();

	/**
	 * Sets the constant, or the parameter or initial value of the bound term for its case; the model is calculated again.
	 */
	void setValue(double value);

	boolean isNumber();

	void setIsNumber(boolean isNumber);

	String getName();

	void setName(String name);

	int getSituation();

	void setSituation(int situation);

	void copy(IPropertyProxy from);

	void Dispose();

	void beginNoCalculate();

	void endNoCalculate();

	void addListener(INumberListener listener);

	void addListener(IPropertyListener listener);

	void removeListener(IPropertyListener listener);
}

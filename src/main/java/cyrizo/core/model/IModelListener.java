/*
 * Receives the events a model sends to each registered listener when its text, settings or
 * protection change.
 */
package cyrizo.core.model;

public interface IModelListener {
	void modelChanged();

	void modelCleared();

	void decimalPlacesChanged();

	void exponentialThresholdChanged();

	void useDegreesChanged();

	void situationActiveChanged();

	void isProtectedChanged();
}

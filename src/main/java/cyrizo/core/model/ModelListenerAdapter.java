/*
 * Gives empty bodies for every model event, so a listener can extend this and override only the
 * events it needs.
 */
package cyrizo.core.model;

public class ModelListenerAdapter implements IModelListener {
	public void modelChanged() {
	}

	public void modelCleared() {
	}

	public void decimalPlacesChanged() {
	}

	public void exponentialThresholdChanged() {
	}

	public void useDegreesChanged() {
	}

	public void situationActiveChanged() {
	}

	public void isProtectedChanged() {
	}
}

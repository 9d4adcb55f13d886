/*
 * Does nothing on each controller event, so a listener subclass overrides only the callbacks it
 * needs. Controller calls most of them while it holds the calculation engine's lock.
 */
package cyrizo.core.controller;

public class ControllerListenerAdapter implements IControllerListener {
	public void controllerReset() {
	}

	public void controllerEndReached() {
	}

	public void controllerMinIndependentValueChanged() {
	}

	public void controllerMaxIndependentValueChanged() {
	}

	public void controllerStepChanged() {
	}

	public void controllerPlayed() {
	}

	public void controllerOneStepPlayed() {
	}

	public void controllerPaused() {
	}

	public void controllerReplayed() {
	}

	public void controllerHalted() {
	}

	public void controllerBeforeOneStepPlayed() {
	}

	public void controllerStarted() {
	}

	public void controllerAutoPlayChanged() {
	}
}

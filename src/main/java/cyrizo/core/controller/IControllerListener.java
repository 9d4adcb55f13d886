/*
 * Receives the controller's events: reset, end reached, play, pause, replay, single steps, halts,
 * and changes to the range, step or autoplay.
 */
package cyrizo.core.controller;

public interface IControllerListener {
	void controllerReset();

	void controllerEndReached();

	void controllerMinIndependentValueChanged();

	void controllerMaxIndependentValueChanged();

	void controllerStepChanged();

	void controllerPlayed();

	void controllerOneStepPlayed();

	void controllerPaused();

	void controllerReplayed();

	void controllerHalted();

	void controllerBeforeOneStepPlayed();

	void controllerStarted();

	void controllerAutoPlayChanged();
}

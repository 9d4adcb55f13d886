/*
 * Holds the controller's replay status, PAUSED until changed, and only this package can set it.
 */
package cyrizo.core.controller;

public class ReplayState extends ControllerState {
	public enum State {
		REPLAYING, PAUSED
	}

	private State state = State.PAUSED;

	public State getState() {
		return state;
	}

	void setState(State state) {
		this.state = state;
	}
}

/*
 * Holds the controller's play status, PAUSED until changed, and only code in this package can set
 * it.
 */
package cyrizo.core.controller;

public class PlayState extends ControllerState {
	public enum State {
		PLAYING, PAUSED, END_REACHED
	}

	private State state = State.PAUSED;

	public State getState() {
		return state;
	}

	void setState(State state) {
		this.state = state;
	}
}

package cyrizo.core.controller;

/**
 * A state of the controller: Controller.RESET_STATE, PLAY_STATE or REPLAY_STATE.
 */
public class ControllerState {
}

/*
 * Steps the calculation engine through iterations of the independent variable, from min to max by
 * step. The iteration index lives in the engine, and the controller's position is read from it.
 * The state is currentState, either RESET_STATE or one of two shared state objects whose sub-state
 * enter sets and is checks. All mutators except setAutoPlay lock the engine, and listeners are
 * notified through fire while that lock is held.
 */
package cyrizo.core.controller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import cyrizo.core.model.Model;
import cyrizo.core.model.engine.CalculationEngine;

/**
 * Runs the model over the independent variable: play calculates one iteration per doOneOperation, replay goes again through
 * the calculated ones. Every action locks the calculation engine.
 */
public class Controller implements IController {
	/** Compared by identity; PLAY_STATE and REPLAY_STATE hold the sub-state the controller gave them last. */
	public static final ControllerState RESET_STATE = new ControllerState();
	/**
	 * Both are static, so their sub-states are shared by every Controller instance.
	 */
	public static final PlayState PLAY_STATE = new PlayState();
	public static final ReplayState REPLAY_STATE = new ReplayState();

	private final Model model;
	private final CalculationEngine calculationEngine;
	private final List<IControllerListener> listeners = new CopyOnWriteArrayList<IControllerListener>();
	private double minIndependentValue = 0;
	private double maxIndependentValue = 50;
	private double step = 0.1;
	private String independentName = "t";
	private boolean autoPlay;
	private ControllerState currentState = RESET_STATE;

	public Controller(Model model, CalculationEngine calculationEngine) {
		this.model = model;
		this.calculationEngine = calculationEngine;
	}

	public double getMinIndependentValue() {
		return minIndependentValue;
	}

	public void setMinIndependentValue(double value) {
		synchronized (calculationEngine) {
			if (value != minIndependentValue) {
				minIndependentValue = value;
				recalculate(IControllerListener::controllerMinIndependentValueChanged);
			}
		}
	}

	public double getMaxIndependentValue() {
		return maxIndependentValue;
	}

	public void setMaxIndependentValue(double value) {
		synchronized (calculationEngine) {
			if (value != maxIndependentValue) {
				maxIndependentValue = value;
				recalculate(IControllerListener::controllerMaxIndependentValueChanged);
			}
		}
	}

	public double getStep() {
		return step;
	}

	public void setStep(double step) {
		synchronized (calculationEngine) {
			if (step != this.step) {
				this.step = step;
				recalculate(IControllerListener::controllerStepChanged);
			}
		}
	}

	private void recalculate(Consumer<IControllerListener> event) {
		// The engine recalculates from the current iteration, keeping the position, and listeners
		// are told only afterwards.
		calculationEngine.recalculate(getIteration());
		fire(event);
	}

	public String getIndependentName() {
		return independentName;
	}

	public void setIndependentName(String name) {
		synchronized (calculationEngine) {
			if (!name.equals(independentName)) {
				independentName = name;
				model.independentNameChanged();
			}
		}
	}

	public boolean getAutoPlay() {
		return autoPlay;
	}

	public void setAutoPlay(boolean autoPlay) {
		// Not synchronised on the engine, unlike the other setters.
		if (autoPlay != this.autoPlay) {
			this.autoPlay = autoPlay;
			fire(IControllerListener::controllerAutoPlayChanged);
		}
	}

	public double getIndependentValue() {
		// With min 0, step 0.1 and iteration 25, the value is 2.5.
		return minIndependentValue + getIteration() * step;
	}

	public int getIteration() {
		return calculationEngine.getIteration();
	}

	public void setIteration(int iteration) {
		synchronized (calculationEngine) {
			// Clamped to the iterations already calculated: with 11 calculated, 20 becomes 10 and
			// -3 becomes 0; with none calculated the target is 0.
			moveTo(Math.max(0, Math.min(iteration, calculationEngine.getIterationCount() - 1)));
		}
	}

	public int getMaxIteration() {
		// The 1e-9 nudge keeps a quotient that lands just under a whole number from losing an
		// iteration: with max 0.3 and step 0.1, 0.3 / 0.1 is 2.9999999999999996, giving 3 rather
		// than 2. A non-positive step, or max below min, gives 0.
		return step > 0 ? Math.max(0, (int) Math.floor((maxIndependentValue - minIndependentValue) / step + 1e-9)) : 0;
	}

	public void play() {
		synchronized (calculationEngine) {
			// The first play from reset fires started, then played. Resuming a paused play or a
			// paused replay fires only played and continues as play. Any other state does nothing.
			if (currentState == RESET_STATE) {
				enter(PlayState.State.PLAYING);
				fire(IControllerListener::controllerStarted);
				fire(IControllerListener::controllerPlayed);
			} else if (is(PlayState.State.PAUSED) || is(ReplayState.State.PAUSED)) {
				enter(PlayState.State.PLAYING);
				fire(IControllerListener::controllerPlayed);
			}
		}
	}

	public void pause() {
		synchronized (calculationEngine) {
			if (is(PlayState.State.PLAYING))
				enter(PlayState.State.PAUSED);
			else if (is(ReplayState.State.REPLAYING))
				enter(ReplayState.State.PAUSED);
			else
				return;
			fire(IControllerListener::controllerPaused);
		}
	}

	/** Goes again through the calculated iterations, from the first (or from where a replay was paused). */
	public void replay() {
		synchronized (calculationEngine) {
			// From any play sub-state the replay restarts at iteration 0; a paused replay resumes
			// where it stopped.
			if (currentState == RESET_STATE || is(ReplayState.State.REPLAYING))
				return;
			if (currentState == PLAY_STATE)
				moveTo(0);
			enter(ReplayState.State.REPLAYING);
			fire(IControllerListener::controllerReplayed);
		}
	}

	public void reset() {
		synchronized (calculationEngine) {
			// The engine always recalculates from 0, but listeners are told only if the controller
			// was not already reset at iteration 0.
			boolean isReset = currentState == RESET_STATE && getIteration() == 0;
			currentState = RESET_STATE;
			calculationEngine.recalculate(0);
			if (!isReset)
				fire(IControllerListener::controllerReset);
		}
	}

	public void stepBack() {
		synchronized (calculationEngine) {
			// Stepping works only while paused or at the end, never while playing or replaying.
			if (isStopped() && getIteration() > 0)
				moveTo(getIteration() - 1);
		}
	}

	public void stepForward() {
		synchronized (calculationEngine) {
			if (isStopped())
				stepOnce();
		}
	}

	public void doOneOperation() {
		synchronized (calculationEngine) {
			if (is(PlayState.State.PLAYING))
				stepOnce();
			else if (is(ReplayState.State.REPLAYING)) {
				// A replay walks up to the last calculated iteration. There it becomes a paused
				// play if more iterations remain to be calculated, otherwise end reached, and
				// fires controllerEndReached either way. With 30 calculated and a max of 500, the
				// controller pauses at 29.
				int last = calculationEngine.getIterationCount() - 1;
				if (getIteration() < last)
					stepOnce();
				if (getIteration() == last) {
					enter(last < getMaxIteration() ? PlayState.State.PAUSED : PlayState.State.END_REACHED);
					fire(IControllerListener::controllerEndReached);
				}
			}
		}
	}

	/** One iteration forward, calculated when it is not yet; playing stops at the last one. */
	private void stepOnce() {
		// Before-step and one-step listeners run around the engine move, and the iteration-changed
		// event fires only after them.
		if (getIteration() < getMaxIteration()) {
			fire(IControllerListener::controllerBeforeOneStepPlayed);
			calculationEngine.moveTo(getIteration() + 1);
			fire(IControllerListener::controllerOneStepPlayed);
			calculationEngine.fireIterationChanged();
		}
		// Limited to play, because replay handles its own end in doOneOperation; the END_REACHED
		// check makes the event fire once.
		if (currentState == PLAY_STATE && getIteration() >= getMaxIteration() && !is(PlayState.State.END_REACHED)) {
			enter(PlayState.State.END_REACHED);
			fire(IControllerListener::controllerEndReached);
		}
	}

	private void moveTo(int iteration) {
		// Fires only when the engine reports that it actually moved.
		if (calculationEngine.moveTo(iteration))
			calculationEngine.fireIterationChanged();
	}

	private boolean isStopped() {
		return is(PlayState.State.PAUSED) || is(PlayState.State.END_REACHED) || is(ReplayState.State.PAUSED);
	}

	private boolean is(Enum<?> state) {
		// Sub-states are compared by identity and only against the state object that is current.
		return currentState == PLAY_STATE && PLAY_STATE.getState() == state
				|| currentState == REPLAY_STATE && REPLAY_STATE.getState() == state;
	}

	private void enter(PlayState.State state) {
		currentState = PLAY_STATE;
		PLAY_STATE.setState(state);
	}

	private void enter(ReplayState.State state) {
		currentState = REPLAY_STATE;
		REPLAY_STATE.setState(state);
	}

	public void addListener(IControllerListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IControllerListener listener) {
		listeners.remove(listener);
	}

	private void fire(Consumer<IControllerListener> event) {
		for (IControllerListener listener : listeners)
			event.accept(listener);
	}

	public CalculationEngine getCalculationEngine() {
		return calculationEngine;
	}

	public ControllerState getCurrentState() {
		return currentState;
	}
}

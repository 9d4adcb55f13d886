/*
 * Drives the controller through its play, pause, replay, step and reset transitions on the model x
 * = 10*t, whose independent runs to 0.3. Every listener callback and iteration change is recorded
 * in order, and the state and iteration are checked after each action. A third test lets a timer
 * thread play to the end while the main thread, holding the engine's lock, steps back and reads
 * values.
 */
package cyrizo.core.controller;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;

import cyrizo.core.model.Model;
import cyrizo.core.model.ModelException;

public class ControllerTest {
	private final Model model = new Model("Model");
	private final IController controller = model.getController();
	private final List<String> events = new ArrayList<String>();

	public ControllerTest() throws ModelException {
		model.interpret("x = 10*t");
		// With a step of 0.1, a maximum of 0.3 means three iterations after iteration 0.
		controller.setMaxIndependentValue(0.3);
		// A dynamic proxy stands in for every IControllerListener method and records each call's
		// method name with controller removed, which yields entries such as Started and Paused.
		controller.addListener((IControllerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IControllerListener.class }, (proxy, method, arguments) -> events.add(method.getName()
						.replace("controller", ""))));
		controller.getCalculationEngine().addIterationChangedListener(() -> events.add("iteration"));
	}

	/** The events fired by the action, and the state and iteration after it. */
	private void check(Runnable action, Enum<?> state, int iteration, String... expected) {
		events.clear();
		action.run();
		assertEquals(Arrays.asList(expected), events);
		ControllerState current = controller.getCurrentState();
		// Only the play and replay states carry an inner state; any other state, such as reset,
		// compares as null.
		assertEquals(state, current == Controller.PLAY_STATE ? ((PlayState) current).getState()
				: current == Controller.REPLAY_STATE ? ((ReplayState) current).getState() : null);
		assertEquals(iteration, controller.getIteration());
	}

	@Test
	public void playPauseReplayStepAndResetFireTheirEventsOnce() {
		assertEquals(3, controller.getMaxIteration());
		assertSame(Controller.RESET_STATE, controller.getCurrentState());
		// Stepping while reset does nothing.
		check(controller::stepForward, null, 0);
		check(controller::play, PlayState.State.PLAYING, 0, "Started", "Played");
		check(controller::play, PlayState.State.PLAYING, 0);
		check(controller::doOneOperation, PlayState.State.PLAYING, 1, "BeforeOneStepPlayed", "OneStepPlayed", "iteration");
		check(controller::pause, PlayState.State.PAUSED, 1, "Paused");
		check(controller::pause, PlayState.State.PAUSED, 1);
		check(controller::play, PlayState.State.PLAYING, 1, "Played");
		controller.doOneOperation();
		// After one more step to iteration 2, this step reaches the maximum 3 and fires EndReached
		// once; a further step does nothing.
		check(controller::doOneOperation, PlayState.State.END_REACHED, 3, "BeforeOneStepPlayed", "OneStepPlayed", "iteration",
				"EndReached");
		check(controller::doOneOperation, PlayState.State.END_REACHED, 3);
		assertEquals(0.3, controller.getIndependentValue(), 1e-12);
		// Stepping back at the end moves one iteration without leaving END_REACHED.
		check(controller::stepBack, PlayState.State.END_REACHED, 2, "iteration");
		check(controller::stepForward, PlayState.State.END_REACHED, 3, "BeforeOneStepPlayed", "OneStepPlayed", "iteration");
		// Replay returns to iteration 0, which fires iteration before Replayed.
		check(controller::replay, ReplayState.State.REPLAYING, 0, "iteration", "Replayed");
		check(controller::play, ReplayState.State.REPLAYING, 0);
		controller.doOneOperation();
		check(controller::pause, ReplayState.State.PAUSED, 1, "Paused");
		check(controller::stepBack, ReplayState.State.PAUSED, 0, "iteration");
		// Already at 0, a second replay fires only Replayed.
		check(controller::replay, ReplayState.State.REPLAYING, 0, "Replayed");
		controller.doOneOperation();
		controller.doOneOperation();
		// Replaying up to the last calculated iteration hands control back to the play state at
		// its end; x(3) = 10*0.3 = 3.
		check(controller::doOneOperation, PlayState.State.END_REACHED, 3, "BeforeOneStepPlayed", "OneStepPlayed", "iteration",
				"EndReached");
		assertEquals(3, model.getCalculationEngine().getValue("x", 3, 0), 1e-12);
		check(() -> controller.setIteration(1), PlayState.State.END_REACHED, 1, "iteration");
		// Reset drops the calculated iterations and keeps only iteration 0, so setIteration then
		// has nothing to move to.
		check(controller::reset, null, 0, "iteration", "Reset");
		assertSame(Controller.RESET_STATE, controller.getCurrentState());
		assertEquals(1, controller.getCalculationEngine().getIterationCount());
		check(() -> controller.setIteration(2), null, 0);
		// A second reset still fires iteration but no Reset.
		check(controller::reset, null, 0, "iteration");
	}

	@Test
	public void replayEndsPausedBeforeTheEndAndSettersFireOnRealChanges() {
		controller.play();
		controller.doOneOperation();
		controller.pause();
		controller.replay();
		// A replay over a single calculated iteration reaches its end after one step, yet returns
		// to the paused play state.
		check(controller::doOneOperation, PlayState.State.PAUSED, 1, "BeforeOneStepPlayed", "OneStepPlayed", "iteration",
				"EndReached");
		// 0.1 equals the current step, so nothing fires.
		check(() -> controller.setStep(0.1), PlayState.State.PAUSED, 1);
		// Moving the start to 0.1 recalculates: x at iteration 1 becomes 10*(0.1 + 0.1) = 2.
		check(() -> controller.setMinIndependentValue(0.1), PlayState.State.PAUSED, 1, "iteration", "MinIndependentValueChanged");
		assertEquals(2, model.getCalculationEngine().getValue("x", 1, 0), 1e-12);
		check(() -> controller.setAutoPlay(true), PlayState.State.PAUSED, 1, "AutoPlayChanged");
		check(() -> controller.setAutoPlay(true), PlayState.State.PAUSED, 1);
		controller.setIndependentName("time");
		// x's text still uses t, so t stays among the terms after the independent is renamed.
		assertEquals(Arrays.asList("time", "x", "t"), model.getCalculationEngine().getModelDefinition().getTerms());
	}

	@Test
	public void aTimerThreadPlaysWhileAnotherMovesAndReads() throws InterruptedException {
		controller.setMaxIndependentValue(30);
		Timer timer = new Timer();
		controller.play();
		timer.schedule(new TimerTask() {
			public void run() {
				controller.doOneOperation();
			}
		}, 0, 1);
		// the state is checked and the iteration moved under the engine's lock, so the timer cannot reach the end in between
		while (true) {
			synchronized (controller.getCalculationEngine()) {
				if (controller.getCurrentState() != Controller.PLAY_STATE
						|| ((PlayState) controller.getCurrentState()).getState() != PlayState.State.PLAYING)
					break;
				int iteration = controller.getIteration();
				// x = 10*t equals the iteration number here, in situation 9 as well.
				assertEquals(iteration, model.getCalculationEngine().getValue("x", iteration, 9), 1e-9);
				controller.setIteration(iteration - 1);
			}
			Thread.sleep(2);
		}
		timer.cancel();
		// With a maximum of 30 and a step of 0.1, the end is iteration 300, with 301 rows counting
		// iteration 0, and EndReached fired once despite the back steps.
		assertEquals(300, controller.getIteration());
		assertEquals(301, controller.getCalculationEngine().getIterationCount());
		assertEquals(1, events.stream().filter(event -> event.equals("EndReached")).count());
	}
}

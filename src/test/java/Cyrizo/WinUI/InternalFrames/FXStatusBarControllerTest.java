/*
 * Tests the JavaFX status bar through FXStatusBarController, with a dynamic-proxy main panel that
 * records the name of every method called on it. The model, the recorded calls and the status bar
 * are static, built once for the class on the FX thread, so state a test leaves behind, such as
 * cases enabled or the controller's iteration, is seen by the tests after it. Buttons fire on the
 * FX thread, while the tests expect controller listeners to run on the Swing thread, so each press
 * waits on both threads.
 */
package Cyrizo.WinUI.InternalFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Controller.FXController.FilledSliderSkin;
import Cyrizo.WinUI.CyrizoJRibbon;
import Cyrizo.WinUI.ICyrizoMainPanel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleButton;

import javax.swing.SwingUtilities;

import cyrizo.core.PersistanceData;
import cyrizo.core.controller.ControllerListenerAdapter;
import cyrizo.core.model.Model;

import org.junit.BeforeClass;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.junit.Test;

// FXStatusBar.fxml and ControllerComponent.fxml, through the controllers that load them
public class FXStatusBarControllerTest {
	static Model model = new Model("");
	/**
	 * Shared by all tests; method names are appended in call order and never cleared.
	 */
	static List<String> panelCalls = new ArrayList<String>();
	static FXStatusBarController statusBar;
	static CyrizoJRibbon ribbon;

	@BeforeClass
	public static void createStatusBar() throws Exception {
		new JFXPanel();
		PersistanceData persistanceData = new PersistanceData();
		// The proxy answers getModel, getPersistanceData, getAllInternalWindows and getRibbon;
		// every other method is only recorded and returns null.
		ICyrizoMainPanel panel = (ICyrizoMainPanel) Proxy.newProxyInstance(ICyrizoMainPanel.class.getClassLoader(),
				new Class<?>[] { ICyrizoMainPanel.class }, (proxy, method, args) -> {
					panelCalls.add(method.getName());
					switch (method.getName()) {
					case "getModel": return model;
					case "getPersistanceData": return persistanceData;
					case "getAllInternalWindows": return new ICyrizoWindow[0];
					// The ribbon is created on the first getRibbon call, with the proxy as its
					// panel, and reused afterwards.
					case "getRibbon": return ribbon != null ? ribbon : (ribbon = new CyrizoJRibbon(new JRibbon(), (ICyrizoMainPanel) proxy));
					}
					return null;
				});
		statusBar = onFX(() -> {
			FXStatusBarController created = new FXStatusBarController(panel, model);
			// A Scene is attached so applyCss can style the bar and lookups and layout find its
			// nodes.
			new Scene(created, 800, 42);
			created.applyCss();
			created.layout();
			return created;
		});
	}

	static <T> T onFX(java.util.concurrent.Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<T>(work);
		Platform.runLater(task);
		// get blocks the test thread until the FX thread has run the work, and any failure comes
		// back wrapped in ExecutionException.
		return task.get();
	}

	@Test
	public void theButtonsReachTheModelAndTheWindows() throws Exception {
		onFX(() -> {
			((ToggleButton) statusBar.lookup("#tglCasesVisible")).fire();
			((Button) statusBar.lookup("#btnMinimize")).fire();
			return null;
		});
		// Waits for the Swing work the buttons handed over before the model and the panel calls
		// are checked.
		SwingUtilities.invokeAndWait(() -> { });

		assertTrue(model.getAreCasesEnabled());
		assertTrue(panelCalls.contains("minimizeAllWindows"));
	}

	/** Fires the button on the FX thread, then waits for the Swing thread and for the FX work it hands back. */
	static void press(String button) throws Exception {
		onFX(() -> { ((Button) statusBar.lookup(button)).fire(); return null; });
		SwingUtilities.invokeAndWait(() -> { });
		onFX(() -> null);
	}

	@Test
	public void playFromResetAndResumedReachesThePlayedListenersOnTheSwingThreadWithOneTimer() throws Exception {
		List<String> events = new CopyOnWriteArrayList<String>();
		// Each event records whether it arrived on the event dispatch thread.
		model.getController().addListener(new ControllerListenerAdapter() {
			public void controllerStarted() {
				events.add("Started " + SwingUtilities.isEventDispatchThread());
			}

			public void controllerPlayed() {
				events.add("Played " + SwingUtilities.isEventDispatchThread());
			}
		});
		// Play, Pause, Play, Pause, Reset: the button turns to Pause once the controller plays
		long start = System.nanoTime();
		press("#btnPlay");
		// Lets the controller play for 300 ms before the pause.
		Thread.sleep(300);
		press("#btnPlay");
		// one timer task of 25 ms steps at most once per 25 ms
		assertTrue(model.getController().getIteration() <= (System.nanoTime() - start) / 25_000_000 + 1);
		// Plays again from the paused state, then pauses and resets.
		press("#btnPlay");
		press("#btnPlay");
		press("#btnReset");

		// Started comes only on the first play from reset; each of the two plays adds Played, and
		// pauses and reset add neither.
		assertEquals(Arrays.asList("Started true", "Played true", "Played true"), events);
	}

	@Test
	public void theSliderTrackIsFilledUpToTheLastCalculatedIteration() throws Exception {
		double[] widths = onFX(() -> {
			Slider slider = (Slider) statusBar.lookup("#sliderCurrentT");
			// A maximum of 10 with data calculated up to 5 should fill half the track.
			slider.setMax(10);
			((FilledSliderSkin) slider.getSkin()).setCalculatedData(5);
			slider.layout();
			Node track = slider.lookup(".track");
			Node filled = slider.lookup(".filled-track");
			// Returns the track width, the filled width, and how far the filled part starts from
			// the track's left edge.
			return new double[] { track.getLayoutBounds().getWidth(), filled.getLayoutBounds().getWidth(), filled.getLayoutX() - track.getLayoutX() };
		});

		// A track wider than 100 pixels keeps the 0.5 pixel tolerance below meaningful.
		assertTrue(widths[0] > 100);
		// Half of a 300 pixel track, for example, must give a filled part of 150 pixels.
		assertEquals(widths[0] / 2, widths[1], 0.5);
		assertEquals(0, widths[2], 0.5);
	}
}

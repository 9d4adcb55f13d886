package Cyrizo.WinUI.InternalFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Controller.FXController.FilledSliderSkin;
import Cyrizo.WinUI.ICyrizoMainPanel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleButton;

import javax.swing.SwingUtilities;

import cyrizo.core.model.Model;

import org.junit.BeforeClass;
import org.junit.Test;

// FXStatusBar.fxml and ControllerComponent.fxml, through the controllers that load them
public class FXStatusBarControllerTest {
	static Model model = new Model("");
	static List<String> panelCalls = new ArrayList<String>();
	static FXStatusBarController statusBar;

	@BeforeClass
	public static void createStatusBar() throws Exception {
		new JFXPanel();
		ICyrizoMainPanel panel = (ICyrizoMainPanel) Proxy.newProxyInstance(ICyrizoMainPanel.class.getClassLoader(),
				new Class<?>[] { ICyrizoMainPanel.class }, (proxy, method, args) -> {
					panelCalls.add(method.getName());
					return null;
				});
		statusBar = onFX(() -> {
			FXStatusBarController created = new FXStatusBarController(panel, model);
			new Scene(created, 800, 42);
			created.applyCss();
			created.layout();
			return created;
		});
	}

	static <T> T onFX(java.util.concurrent.Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<T>(work);
		Platform.runLater(task);
		return task.get();
	}

	@Test
	public void theButtonsReachTheModelAndTheWindows() throws Exception {
		onFX(() -> {
			((ToggleButton) statusBar.lookup("#tglCasesVisible")).fire();
			((Button) statusBar.lookup("#btnMinimize")).fire();
			return null;
		});
		SwingUtilities.invokeAndWait(() -> { });

		assertTrue(model.getAreCasesEnabled());
		assertTrue(panelCalls.contains("minimizeAllWindows"));
	}

	@Test
	public void theSliderTrackIsFilledUpToTheLastCalculatedIteration() throws Exception {
		double[] widths = onFX(() -> {
			Slider slider = (Slider) statusBar.lookup("#sliderCurrentT");
			slider.setMax(10);
			((FilledSliderSkin) slider.getSkin()).setCalculatedData(5);
			slider.layout();
			Node track = slider.lookup(".track");
			Node filled = slider.lookup(".filled-track");
			return new double[] { track.getLayoutBounds().getWidth(), filled.getLayoutBounds().getWidth(), filled.getLayoutX() - track.getLayoutX() };
		});

		assertTrue(widths[0] > 100);
		assertEquals(widths[0] / 2, widths[1], 0.5);
		assertEquals(0, widths[2], 0.5);
	}
}

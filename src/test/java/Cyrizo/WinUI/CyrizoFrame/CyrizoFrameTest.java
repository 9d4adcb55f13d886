/*
 * Starts the whole program once for the class through CyrizoFrame.main, then drives it through
 * helpers that run work on the Swing event thread (onEDT) or the JavaFX thread (onFX) and block
 * until it returns. The frame, panel and model are shared by every test, so state carries over
 * between tests. Tests that need a blank document call newDocument first, which also answers the
 * unsaved-changes question on a helper thread. The tests cover ribbon tasks, playing from the
 * status bar, save-and-open round trips, protection, image copy and load counting.
 */
package Cyrizo.WinUI.CyrizoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Animator.AnimationComponent.IParticle;
import Cyrizo.WinUI.Commands.NewCommand;
import Cyrizo.WinUI.Commands.SaveCommand;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.Editor.IEditorUI;
import Cyrizo.WinUI.FXChart.CyrizoXYChartSeries;
import Cyrizo.WinUI.FXChart.LineChartInternalFrame;
import Cyrizo.WinUI.InputTable.InputTable;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.Table.TableInternalFrame;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import cyrizo.core.IPersisterListener;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.controller.Controller;
import cyrizo.core.controller.PlayState;
import cyrizo.core.model.IModel;

import org.junit.BeforeClass;
import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.junit.Test;

/** The program as CyrizoFrame.main starts and joins it. */
public class CyrizoFrameTest {
	/**
	 * Set once in start and read by every test.
	 */
	static CyrizoFrame frame;
	static CyrizoMainPanel panel;
	static IModel model;

	@BeforeClass
	public static void start() throws Exception {
		// Points user.home at a fresh temporary directory, so anything the program keeps under the
		// user's home starts empty and stays out of the real one.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		CyrizoFrame.main(new String[0]);
		// Polls every 100 ms for up to 300 rounds (about 30 s), because the window can appear
		// after main has returned.
		for (int wait = 0; wait < 300 && (CyrizoFrame.cyrizoFrame == null || !CyrizoFrame.cyrizoFrame.isShowing()); wait++)
			Thread.sleep(100);
		frame = CyrizoFrame.cyrizoFrame;
		panel = (CyrizoMainPanel) frame.getCyrizoMainPanel();
		model = panel.getModel();
		// An empty job waits until the JavaFX thread runs and has handled what was queued on it
		// before.
		onFX(() -> null);
	}

	/**
	 * Runs the job through invokeAndWait and returns its result. An exception thrown by the job
	 * comes back from get wrapped in ExecutionException. It must not be called from the event
	 * thread itself, where invokeAndWait throws an Error.
	 */
	static <T> T onEDT(Callable<T> job) throws Exception {
		FutureTask<T> task = new FutureTask<>(job);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/**
	 * Queues the job on the JavaFX thread and blocks in get until it has run. Calling it from the
	 * JavaFX thread would block forever.
	 */
	static <T> T onFX(Callable<T> job) throws Exception {
		FutureTask<T> task = new FutureTask<>(job);
		Platform.runLater(task);
		return task.get();
	}

	/**
	 * Depth-first search that returns the component itself if it matches, otherwise the first
	 * match among its children in order, or null.
	 */
	static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component))
			return type.cast(component);
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Inserts the joined lines at position 0, ahead of any text already there, in the editor found
	 * inside the editor window, and interprets them.
	 */
	static void interpret(String... lines) throws Exception {
		onEDT(() -> {
			IEditorUI editor = find(panel.getEditor().getComponentRepresentation(), IEditorUI.class);
			editor.insert(String.join("\n", lines), 0);
			editor.interpret();
			return null;
		});
	}

	// answers the first question dialog that shows with its first option
	static Thread answerQuestion() {
		// Polls every 50 ms for up to 200 rounds (about 10 s). It runs on its own thread because
		// the caller is blocked in onEDT while the dialog is open.
		Thread answer = new Thread(() -> {
			for (int wait = 0; wait < 200; wait++) {
				for (java.awt.Window window : java.awt.Window.getWindows()) {
					JOptionPane pane = window.isShowing() ? find(window, JOptionPane.class) : null;
					if (pane != null) {
						// Setting the pane's value on the event thread closes the dialog as if its
						// first option had been chosen.
						SwingUtilities.invokeLater(() -> pane.setValue(pane.getOptions()[0]));
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		answer.start();
		return answer;
	}

	static void newDocument() throws Exception {
		// The answering thread is started before the command runs, and only if the document is
		// marked changed.
		if (panel.getPersistanceData().getChanged())
			answerQuestion();
		onEDT(() -> {
			new NewCommand(panel, panel.getPersistanceData()).execute();
			return null;
		});
	}

	static void pressStatusBarButton(String id) throws Exception {
		// The status bar is a JavaFX scene inside a Swing panel, so its buttons are looked up by
		// id and fired on the JavaFX thread.
		JFXPanel statusBar = (JFXPanel) panel.getStatusBar().getJComponentRepresentation();
		onFX(() -> {
			((Button) statusBar.getScene().lookup("#" + id)).fire();
			return null;
		});
		// the button hands the controller call over to the Swing event thread
		onEDT(() -> null);
	}

	@Test
	public void theMainWindowShowsEveryTaskAndChoosingAWindowsTaskSelectsTheWindow() throws Exception {
		// Task titles are read on the event thread, and the expected list fixes both their count
		// and their order.
		List<String> titles = onEDT(() -> {
			List<String> list = new ArrayList<>();
			for (int index = 0; index < frame.getRibbon().getTaskCount(); index++)
				list.add(frame.getRibbon().getTask(index).getTitle());
			return list;
		});
		assertEquals(List.of("Home", "Independent variable", "Model", "Line chart", "Table", "Add objects", "Notes"), titles);
		assertEquals(5, panel.getAllInternalWindows().length);

		ICyrizoWindow table = panel.getTable();
		// Selecting each of the table window's ribbon tasks in turn must leave the table's
		// internal frame selected.
		assertTrue(onEDT(() -> {
			for (IExtendedRibbonTask task : table.getRibbonTasks())
				panel.getRibbon().setSelectedTask(task);
			return ((JInternalFrame) table.getComponentRepresentation()).isSelected();
		}));
	}

	@Test
	public void aModelInterpretedAndPlayedFillsTheTableTheChartAndMovesAParticle() throws Exception {
		newDocument();
		interpret("x = 2*t", "y = t^2");
		InputTable table = ((TableInternalFrame) panel.getTable()).getInputTable();
		onEDT(() -> {
			// Adds a column for term x, so the table shows x at each iteration.
			table.addColumn("x", 0, true);
			return null;
		});
		// Index 1 of the internal windows is taken to be the line chart.
		LineChartInternalFrame chart = (LineChartInternalFrame) panel.getAllInternalWindows()[1];
		PropertyProxy y = new PropertyProxy(model);
		y.setName("y");
		CyrizoXYChartSeries series = onFX(() -> chart.getChartController().addXYChartSeries(y));
		IParticle particle = onFX(() -> (IParticle) panel.getAnimator().getAnimationPanel().getAnimationScene()
				.createAndAddAnimationComponent("particle", 100, 100, false));
		// isNumber false makes the particle's x position follow term x instead of a fixed number.
		particle.getXPosition().setName("x");
		particle.getXPosition().setIsNumber(false);

		pressStatusBarButton("btnPlay");
		// Polls every 20 ms, up to 300 times, until the controller has made 20 steps; the second
		// press then pauses.
		for (int wait = 0; wait < 300 && model.getController().getIteration() < 20; wait++)
			Thread.sleep(20);
		pressStatusBarButton("btnPlay");
		assertEquals(PlayState.State.PAUSED, ((PlayState) Controller.PLAY_STATE).getState());
		int iteration = model.getController().getIteration();
		// Waits for the JavaFX thread so that chart points added during play are in place before
		// they are read.
		onFX(() -> null);

		// With x = 2*t, the expected 2.0 means t is 1 at row 10, and point 10 of y = t^2 confirms
		// this with 1.0.
		assertEquals(2.0, Double.valueOf(onEDT(() -> table.getValueAt(10, 1).toString())), 1e-9);
		List<XYChart.Data<Number, Number>> points = onFX(() -> new ArrayList<XYChart.Data<Number, Number>>(series.getSeries().getData()));
		// One point per iteration plus one for the starting value.
		assertEquals(iteration + 1, points.size());
		assertEquals(1.0, points.get(10).getYValue().doubleValue(), 1e-9);
		// The particle's x follows term x at the current independent value, which is 2 * t.
		assertEquals(2 * model.getController().getIndependentValue(), particle.getXPosition().getValue(), 1e-9);
	}

	@Test
	public void aDocumentSavedOpensAgainWithItsModelNotesAndSettings() throws Exception {
		newDocument();
		interpret("v = 3", "dx/dt = v");
		model.setDecimalPlaces(4);
		onEDT(() -> {
			// The maximum is set first: the default maximum is 50 (checked below), so a minimum of
			// 100 set first would lie above it.
			model.getController().setMaxIndependentValue(200);
			model.getController().setMinIndependentValue(100);
			return null;
		});
		panel.getNotesInternalFrame().getNotesUI().setText("<b>bold note</b>");
		File file = File.createTempFile("document", ".cyrizo");
		file.deleteOnExit();
		onEDT(() -> {
			panel.getPersistanceData().setFilePath(file.getPath());
			new SaveCommand(panel, panel.getPersistanceData()).execute();
			return null;
		});
		// A successful save clears the changed flag.
		assertFalse(panel.getPersistanceData().getChanged());

		newDocument();
		assertEquals("", model.getText());
		assertEquals(CyrizoFrame.NEW_DOCUMENT_TITLE, frame.getTitle());
		// A new document goes back to the default maximum of 50, which shows that the load below
		// restores 200.
		assertEquals(50, model.getController().getMaxIndependentValue(), 0);

		onEDT(() -> {
			panel.load(file.getPath());
			return null;
		});
		// An empty job waits for any work the load queued on the event thread.
		onEDT(() -> null);
		assertEquals("v = 3\ndx/dt = v", model.getText());
		assertEquals(4, model.getDecimalPlaces());
		assertEquals(100, model.getController().getMinIndependentValue(), 0);
		assertEquals(200, model.getController().getMaxIndependentValue(), 0);
		assertTrue(panel.getNotesInternalFrame().getNotesUI().getText().contains("<b>bold note</b>"));
		// x exists as a term only because dx/dt = v defines it, so this shows the reloaded text
		// was interpreted and not only stored.
		assertTrue(model.getCalculationEngine().getModelDefinition().getTerms().contains("x"));
	}

	@Test
	public void copyImageOfTheModelPutsThePictureOnTheClipboard() throws Exception {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// Clearing the clipboard to empty text first means an image flavour afterwards can only
		// come from the button.
		clipboard.setContents(new StringSelection(""), null);
		interpret("x = 2*t");
		onEDT(() -> {
			// Finds the "Copy image" button by its text in the bands of the editor's main ribbon
			// task and dispatches a left mouse press straight to it; dispatchEvent handles the
			// press synchronously.
			for (AbstractRibbonBand band : panel.getEditor().getMainRibbonTask().getRibbonTask().getBands())
				for (Component control : band.getControlPanel().getComponents())
					if (control instanceof AbstractCommandButton && "Copy image".equals(((AbstractCommandButton) control).getText()))
						control.dispatchEvent(new MouseEvent(control, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		assertTrue(clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor));
	}

	@Test
	public void aProtectedModelIsSavedAndOpensProtectedWithItsPassword() throws Exception {
		newDocument();
		interpret("k = 1");
		model.protect("secret");
		File file = File.createTempFile("protected", ".cyrizo");
		file.deleteOnExit();
		onEDT(() -> {
			panel.getPersistanceData().setFilePath(file.getPath());
			new SaveCommand(panel, panel.getPersistanceData()).execute();
			// Save and load run in one event-thread job, so the load reads the file just written.
			panel.load(file.getPath());
			return null;
		});
		onEDT(() -> null);
		assertTrue(model.getIsProtected());
		// A wrong password leaves the model protected; only the right one unprotects it.
		assertFalse(model.unprotect("wrong"));
		assertTrue(model.unprotect("secret"));
		assertFalse(model.getIsProtected());
	}

	@Test
	public void eachOpenLoadsEveryPartOnce() throws Exception {
		newDocument();
		File file = File.createTempFile("open", ".cyrizo");
		file.deleteOnExit();
		// the main panel's listener, which each Open adds to every part's persister, counting the loadFinished it hears
		Field field = CyrizoMainPanel.class.getDeclaredField("persisterListener");
		field.setAccessible(true);
		IPersisterListener listener = (IPersisterListener) field.get(panel);
		int[] loaded = { 0 };
		// The wrapper counts each call and then passes it on, so loading behaves as before.
		field.set(panel, (IPersisterListener) () -> {
			loaded[0]++;
			listener.loadFinished();
		});
		onEDT(() -> {
			panel.getPersistanceData().setFilePath(file.getPath());
			new SaveCommand(panel, panel.getPersistanceData()).execute();
			for (int open = 0; open < 5; open++)
				panel.load(file.getPath());
			return null;
		});
		// Puts the original listener back so later tests in the shared program are not counted.
		field.set(panel, listener);
		// Each open should fire loadFinished once per stateful part, so five opens of, say, 6
		// parts give 30.
		assertEquals(5 * panel.getPersistanceData().statefullList.size(), loaded[0]);
	}
}

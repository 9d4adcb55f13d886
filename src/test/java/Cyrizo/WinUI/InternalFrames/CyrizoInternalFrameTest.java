/*
 * Checks two things about CyrizoInternalFrame. First, its ribbon task is created on the first
 * request and then reused, counted through the TaskFrame subclass. Second, activating frames and
 * pressing the mouse in them reach the window listeners, and the desktop then reports the last
 * frame activated as its active window.
 */
package Cyrizo.WinUI.InternalFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CyrizoInternalFrameTest {

	// like LineChartInternalFrame: its task is built from a field set after super(...)
	static class TaskFrame extends CyrizoInternalFrame {
		/**
		 * Set only after super(...) has returned, so a call to createRibbonTasks from the
		 * superclass constructor would see null; the test checks that no such call happens.
		 */
		final IExtendedRibbonTask task;
		/**
		 * Counts calls to createRibbonTasks.
		 */
		int tasksCreated;

		TaskFrame() {
			super("window", "task", true);
			task = new ExtendedRibbonTask("task");
		}

		@Override
		protected IExtendedRibbonTask createRibbonTasks() {
			tasksCreated++;
			return task;
		}
	}

	@Test
	public void ribbonTasksAreCreatedOnceOnFirstUse() {
		TaskFrame frame = new TaskFrame();

		// Construction alone creates no ribbon task.
		assertEquals(0, frame.tasksCreated);
		List<IExtendedRibbonTask> tasks = new ArrayList<IExtendedRibbonTask>();
		frame.getRibbonTasks().forEach(tasks::add);
		frame.getRibbonTasks().forEach(tasks::add);

		// Both iterations yield the same single task.
		assertEquals(List.of(frame.task, frame.task), tasks);
		assertSame(frame.task, frame.getMainRibbonTask());
		// Two iterations and one getMainRibbonTask call still made only one creation.
		assertEquals(1, frame.tasksCreated);
	}

	@Test
	public void activationAndMousePressesReachTheWindowListeners() throws Exception {
		List<String> events = new ArrayList<String>();
		ExtendedDesktopPane[] desktop = new ExtendedDesktopPane[1];
		TaskFrame[] frames = new TaskFrame[2];
		SwingUtilities.invokeAndWait(() -> {
			// The status bar stub gives an empty panel and no ribbon task.
			desktop[0] = new ExtendedDesktopPane(null, new IStatusBar() {
				public JComponent getJComponentRepresentation() { return new JPanel(); }
				public IExtendedRibbonTask getRibbonTask() { return null; }
				public String getRibbonTaskTitle() { return ""; }
			});
			JFrame window = new JFrame();
			window.setContentPane(desktop[0]);
			window.setSize(400, 300);
			window.setVisible(true);
			for (int i = 0; i < 2; i++) {
				TaskFrame frame = frames[i] = new TaskFrame();
				String name = "frame" + i;
				desktop[0].addCyrizoWindow(frame);
				frame.addCyrizoWindowListener(new CyrizoWindowListenerAdapter() {
					public void windowActivated(ICyrizoWindow w) { events.add(name + " activated"); }
					public void windowDeactivated(ICyrizoWindow w) { events.add(name + " deactivated"); }
					public void mousePressedInWindow(ICyrizoWindow w) { events.add(name + " pressed"); }
				});
				frame.setSize(100, 100);
				frame.setVisible(true);
			}
		});
		SwingUtilities.invokeAndWait(() -> {
			try {
				// frame0 is selected and then frame1, so frame0 must be deactivated in between.
				frames[0].setSelected(true);
				frames[1].setSelected(true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			JComponent content = (JComponent) ((JInternalFrame) frames[1].getComponentRepresentation()).getContentPane();
			// The press is sent straight to frame1's content pane at (5, 5), with button 1 and a
			// click count of 1.
			content.dispatchEvent(new MouseEvent(content, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});

		// focus changes may activate the frames more than once: what counts is how it ends
		assertEquals("frame0 activated", events.get(0));
		// The last three events show the hand-over from frame0 to frame1 and then the press in
		// frame1.
		assertEquals(List.of("frame0 deactivated", "frame1 activated", "frame1 pressed"), events.subList(events.size() - 3, events.size()));
		assertSame(frames[1], desktop[0].getActiveWindow());
	}
}

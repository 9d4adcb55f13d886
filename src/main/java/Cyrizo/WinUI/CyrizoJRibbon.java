/*
 * Builds the application ribbon from the home task, then any tasks passed in, then the tasks of
 * each internal window the main panel reports, recording which window owns each window task. A
 * listener on each window selects that window's main task when the user presses the mouse in it
 * while a task of another owner is shown. When the selected task changes, the window owning the
 * previous task is told its ribbons were deactivated, unless the new task belongs to that same
 * window.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.HomeRibbonTask.HomeRibbonTask;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.InternalFrames.CyrizoWindowListenerAdapter;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.util.HashMap;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class CyrizoJRibbon extends ExtendedJRibbon {
	/**
	 * Only window tasks are keys; the home task and constructor-supplied tasks map to no window,
	 * so get returns null for them.
	 */
	HashMap<IExtendedRibbonTask, ICyrizoWindow> ribbonTaskToWindow;
	ICyrizoMainPanel cyrizoMainPanel;
	HomeRibbonTask homeRibbonTask;
	IExtendedRibbonTask previousTask;
	CyrizoWindowListener cyrizoWindowListener = new CyrizoWindowListener();
	
	public CyrizoJRibbon(JRibbon ribbon, ICyrizoMainPanel cyrizoMainPanel, IExtendedRibbonTask... ribbonTasks) {
		super(ribbon);		
		ribbonTaskToWindow = new HashMap<IExtendedRibbonTask, ICyrizoWindow>();

		this.cyrizoMainPanel = cyrizoMainPanel;
		homeRibbonTask = new HomeRibbonTask(cyrizoMainPanel, cyrizoMainPanel.getPersistanceData(), cyrizoMainPanel.getModel());
		addTask(homeRibbonTask);
		for (IExtendedRibbonTask ribbonTask : ribbonTasks) {
			addTask(ribbonTask);			
		}
		
		for (ICyrizoWindow internalWindow : cyrizoMainPanel.getAllInternalWindows()) {
			addRibbonTaskFromFrame(internalWindow);
			internalWindow.addCyrizoWindowListener(cyrizoWindowListener);
		}
		
		previousTask = homeRibbonTask;
	}
	
	
	private void addRibbonTaskFromFrame(
			ICyrizoWindow cyrizoWindow) {
		for (IExtendedRibbonTask ribbonTask : cyrizoWindow.getRibbonTasks()) {
			addTask(ribbonTask);
			ribbonTaskToWindow.put(ribbonTask, cyrizoWindow);
		}
	}


	public HomeRibbonTask getHomeRibbonTask() {
		return homeRibbonTask;
	}

	@Override
	protected void fireTaskChanged() {
		super.fireTaskChanged();
		IExtendedRibbonTask currentTask = getSelectedTask();
		if (previousTask != currentTask) {
			ICyrizoWindow previousWindow = ribbonTaskToWindow.get(previousTask);
			if (previousWindow != null) {
				ICyrizoWindow currentWindow = ribbonTaskToWindow.get(currentTask);
				// A null currentWindow, as for the home task, counts as a different window, so
				// switching from a window task to home still deactivates it.
				if (previousWindow != currentWindow) {
					previousWindow.taskRibbonsDeactivated();
				}
			}			
		}
		previousTask = currentTask;
	}
	
	// Listen to mouse press in a window and check if the selected task belongs to that window. If not, select the window's main task.
	private class CyrizoWindowListener extends CyrizoWindowListenerAdapter {

		@Override
		public void mousePressedInWindow(ICyrizoWindow cyrizoWindow) {
			IExtendedRibbonTask currentSelectedTask = getSelectedTask();
			ICyrizoWindow currentSelectedTaskWindow = ribbonTaskToWindow.get(currentSelectedTask);
			if (currentSelectedTaskWindow != cyrizoWindow) {
				setSelectedTask(cyrizoWindow.getMainRibbonTask());
			}
		}
		
	}

}

/*
 * Desktop pane that holds Cyrizo windows, maps each window's ribbon tasks back to the window, and
 * remembers which window was last activated. addCyrizoWindow registers the tasks, installs an
 * activation listener that updates currentActiveWindow, and adds the window's component to the
 * pane. A shared focus listener on the status bar deselects that active window whenever focus
 * enters any part of the status bar.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.CyrizoJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;

import javax.swing.JDesktopPane;

public class ExtendedDesktopPane extends JDesktopPane {

    CyrizoJRibbon ribbon;
    IStatusBar statusBar;
    /**
     * Lookup from task to window; if a task is registered twice, it maps to the window added last.
     */
    HashMap<IExtendedRibbonTask, ICyrizoWindow> ribbonTasksToWindow;
    /**
     * Null until the first window raises an activation event.
     */
    ICyrizoWindow currentActiveWindow;
    int maxX;
    int maxY;
    /**
     * A single listener instance shared by all status bar components.
     */
    StatusBarFocusListener statusBarFocusListener = new StatusBarFocusListener();

    public ExtendedDesktopPane(CyrizoJRibbon ribbon, IStatusBar statusBar) {
        this.ribbon = ribbon;
        this.statusBar = statusBar;
        initializeStatusBarFocusListener();
        ribbonTasksToWindow = new HashMap<IExtendedRibbonTask, ICyrizoWindow>();
        maxX = 0;
        maxY = 0;
    }

    private void initializeStatusBarFocusListener() {
        addStatusBarListener(statusBar.getJComponentRepresentation());
    }

    /**
     * Walks the component tree depth first, attaching the listener to each child before the
     * component itself, so focus gained anywhere in the status bar is caught; components added
     * after construction get no listener.
     */
    private void addStatusBarListener(Component component) {
        if (component instanceof Container)
            for (Component childComponent : ((Container) component).getComponents())
                addStatusBarListener(childComponent);

        component.addFocusListener(statusBarFocusListener);
    }

    public void addCyrizoWindow(ICyrizoWindow window) {
        for (IExtendedRibbonTask task : window.getRibbonTasks()) {
            ribbonTasksToWindow.put(task, window);
        }
        window.addCyrizoWindowListener(new CyrizoWindowListenerAdapter() {

            @Override
            public void windowActivated(ICyrizoWindow cyrizoWindow) {
                currentActiveWindow = cyrizoWindow;
            }
        });
        super.add(window.getComponentRepresentation());
    }

    public ICyrizoWindow getActiveWindow() {
        return currentActiveWindow;
    }

    private class StatusBarFocusListener implements FocusListener {

        public void focusGained(FocusEvent e) {
            try {
                ICyrizoWindow cyrizoWindow = getActiveWindow();
                // If no window has been activated yet, there is nothing to deselect.
                if (cyrizoWindow != null)
                    cyrizoWindow.setSelected(false);
            } catch (PropertyVetoException ex) {
                // A vetoed deselection is rethrown unchecked, keeping only the message.
                throw new RuntimeException(ex.getMessage());
            }
        }

        public void focusLost(FocusEvent e) {
        }
    }
}

/*
 * Holds the state shared by Cyrizo windows: the on-screen component that a subclass assigns, the
 * main ribbon task built lazily through createRibbonTasks, and the listeners that the protected
 * fire methods call in order of registration. The setters forward to that component, so a subclass
 * has to assign it before they are used.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CyrizoWindow implements ICyrizoWindow {

	protected Component componentRepresentation;
	private IExtendedRibbonTask mainRibbonTask;
	/**
	 * A copy-on-write list, so a listener added while an event is being fired does not disturb the
	 * loop, which runs over a snapshot.
	 */
	private List<ICyrizoWindowListener> listeners = new CopyOnWriteArrayList<ICyrizoWindowListener>();

	// the titles are those of the window's frame (CyrizoInternalFrame) and task (built by the subclass)
	public CyrizoWindow(String windowTitle, String taskTitle) {
	}

	// called on the first getRibbonTasks(), once the subclass's fields are set
	protected abstract IExtendedRibbonTask createRibbonTasks();

	@Override
	public Iterable<IExtendedRibbonTask> getRibbonTasks() {
		return Collections.singletonList(getMainRibbonTask());
	}

	@Override
	public IExtendedRibbonTask getMainRibbonTask() {
		// A null result is not cached, so createRibbonTasks would run again on the next call.
		if (mainRibbonTask == null)
			mainRibbonTask = createRibbonTasks();
		return mainRibbonTask;
	}

	@Override
	public void taskRibbonsDeactivated() {
	}

	@Override
	public Component getComponentRepresentation() {
		return componentRepresentation;
	}

	@Override
	public void addCyrizoWindowListener(ICyrizoWindowListener listener) {
		listeners.add(listener);
	}

	public void setVisible(boolean visible) {
		componentRepresentation.setVisible(visible);
	}

	public void setSize(Dimension size) {
		componentRepresentation.setSize(size);
	}

	public void setLocation(int x, int y) {
		componentRepresentation.setLocation(x, y);
	}

	protected void fireWindowActivated() {
		for (ICyrizoWindowListener listener : listeners)
			listener.windowActivated(this);
	}

	protected void fireWindowDeactivated() {
		for (ICyrizoWindowListener listener : listeners)
			listener.windowDeactivated(this);
	}

	protected void fireMousePressedInWindow() {
		for (ICyrizoWindowListener listener : listeners)
			listener.mousePressedInWindow(this);
	}
}

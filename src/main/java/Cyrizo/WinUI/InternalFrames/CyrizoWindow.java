package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collections;
import java.util.Vector;

public abstract class CyrizoWindow implements ICyrizoWindow {

	protected Component componentRepresentation;
	protected String windowTitle;
	protected String taskTitle;
	private IExtendedRibbonTask mainRibbonTask;
	private Vector<ICyrizoWindowListener> listeners = new Vector<ICyrizoWindowListener>();

	public CyrizoWindow(String windowTitle, String taskTitle) {
		this.windowTitle = windowTitle;
		this.taskTitle = taskTitle;
	}

	// called on the first getRibbonTasks(), once the subclass's fields are set
	protected abstract IExtendedRibbonTask createRibbonTasks();

	@Override
	public Iterable<IExtendedRibbonTask> getRibbonTasks() {
		return Collections.singletonList(getMainRibbonTask());
	}

	@Override
	public IExtendedRibbonTask getMainRibbonTask() {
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
		for (ICyrizoWindowListener listener : new Vector<ICyrizoWindowListener>(listeners))
			listener.windowActivated(this);
	}

	protected void fireWindowDeactivated() {
		for (ICyrizoWindowListener listener : new Vector<ICyrizoWindowListener>(listeners))
			listener.windowDeactivated(this);
	}

	protected void fireMousePressedInWindow() {
		for (ICyrizoWindowListener listener : new Vector<ICyrizoWindowListener>(listeners))
			listener.mousePressedInWindow(this);
	}
}

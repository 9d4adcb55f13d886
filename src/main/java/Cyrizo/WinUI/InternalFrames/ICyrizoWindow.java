/*
 * What any Cyrizo window offers: listener registration, selection, its ribbon tasks with a call
 * for when they are deactivated, and its on-screen component.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Component;
import java.beans.PropertyVetoException;

public interface ICyrizoWindow {
	void addCyrizoWindowListener(ICyrizoWindowListener listener);
	void setSelected(boolean selected) throws PropertyVetoException;
	Iterable<IExtendedRibbonTask> getRibbonTasks();
	IExtendedRibbonTask getMainRibbonTask();
	void taskRibbonsDeactivated();
	Component getComponentRepresentation();
}

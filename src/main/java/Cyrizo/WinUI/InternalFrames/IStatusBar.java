/*
 * A status bar: its Swing component, its ribbon task and that task's title.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import javax.swing.JComponent;

public interface IStatusBar {
	JComponent getJComponentRepresentation();
	IExtendedRibbonTask getRibbonTask();
	String getRibbonTaskTitle();
}

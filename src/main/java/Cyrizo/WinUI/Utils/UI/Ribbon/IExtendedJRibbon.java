/*
 * Contract for a ribbon wrapper that deals in IExtendedRibbonTask objects, exposes the underlying
 * JRibbon, and registers IJRibbonListener callbacks.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public interface IExtendedJRibbon {

	void setSelectedTask(IExtendedRibbonTask extendedRibbonTask);

	IExtendedRibbonTask getSelectedTask();

	void addTask(IExtendedRibbonTask extendedRibbonTask);

	void addListener(IJRibbonListener listener);

	void setMinimized(boolean minimized);

	boolean isMinimized();

	boolean isVisible();

	JRibbon getRibbon();

	void repaint();

	boolean contains(IExtendedRibbonTask extendedRibbonTask);

}

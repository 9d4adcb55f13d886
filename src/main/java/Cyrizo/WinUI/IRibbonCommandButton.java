/*
 * Exposes a ribbon command button and lets ICommandButtonListener objects subscribe to or
 * unsubscribe from it.
 */
package Cyrizo.WinUI;

import org.pushingpixels.flamingo.api.common.JCommandButton;

public interface IRibbonCommandButton {
	public JCommandButton getRibbonButton();
	public void addCommandButtonListener(ICommandButtonListener listener);
	public void removeCommandButtonListener(ICommandButtonListener listener);
}

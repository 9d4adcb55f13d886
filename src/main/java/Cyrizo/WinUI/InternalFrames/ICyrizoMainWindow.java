/*
 * The main window as others use it: quitting, and its persister.
 */
package Cyrizo.WinUI.InternalFrames;

import cyrizo.core.IPersister;

public interface ICyrizoMainWindow {
	void quit();
	IPersister getPersister();
}

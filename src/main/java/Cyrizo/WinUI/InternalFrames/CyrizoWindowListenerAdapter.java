/*
 * Implements every listener method as a no-op, so a subclass overrides only the events it needs.
 */
package Cyrizo.WinUI.InternalFrames;

public class CyrizoWindowListenerAdapter implements ICyrizoWindowListener {

	@Override
	public void windowActivated(ICyrizoWindow cyrizoWindow) {

	}

	@Override
	public void windowDeactivated(ICyrizoWindow cyrizoWindow) {

	}

	@Override
	public void mousePressedInWindow(ICyrizoWindow cyrizoWindow) {

	}

}

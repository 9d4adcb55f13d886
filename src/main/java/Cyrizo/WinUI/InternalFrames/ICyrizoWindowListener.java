/*
 * Callbacks for a window becoming active or inactive, or receiving a mouse press.
 */
package Cyrizo.WinUI.InternalFrames;

public interface ICyrizoWindowListener {
	void windowActivated(ICyrizoWindow cyrizoWindow);
	void windowDeactivated(ICyrizoWindow cyrizoWindow);
	void mousePressedInWindow(ICyrizoWindow cyrizoWindow);
}

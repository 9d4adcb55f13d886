/*
 * Receives the OK and cancel button presses of a text component editor.
 */
package Cyrizo.WinUI.Animator;

public interface ITextComponentEditorListener {
	public void OKButtonPressed();
	public void cancelButtonPressed();
}

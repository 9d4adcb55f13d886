/*
 * Lets callers register to be told when a text field changes.
 */
package Cyrizo.WinUI.Utils.UI;

public interface IJFiresChangeTextField
{
	void addTextFieldChangeListener(ITextFieldChangeListener listener);
}

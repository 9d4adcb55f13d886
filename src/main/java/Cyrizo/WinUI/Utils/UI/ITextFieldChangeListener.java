/*
 * Callback that receives the text field whose content changed.
 */
package Cyrizo.WinUI.Utils.UI;

import javax.swing.JTextField;

public interface ITextFieldChangeListener
{
	void textFieldChanged(JTextField textField);
}

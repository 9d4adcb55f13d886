/*
 * Shows a modal option pane holding a label and a password field, with a title looked up in the
 * homeTask bundle under the key a subclass passes in. The caller shows the dialog and, once it is
 * hidden again, reads getPassword(), which is filled only when OK ended it.
 */
package Cyrizo.WinUI.HomeRibbonTask;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.JCyrizoPasswordField;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

// a modal dialog asking for the password: getPassword() gives null unless OK was pressed
class PasswordDialog extends JDialog
{
	private final JCyrizoPasswordField passwordField = new JCyrizoPasswordField();
	private String password;

	PasswordDialog(String titleKey)
	{
		super((Frame) null, LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask").getString(titleKey), true);
		final JOptionPane optionPane = new JOptionPane(new Object[] {
				LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask").getString("Password_Label"), passwordField },
				JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		// Any value set on the pane hides the dialog, which lets a modal setVisible(true) call
		// return. The value can come from either button or from Enter in the field.
		optionPane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
			if (Integer.valueOf(JOptionPane.OK_OPTION).equals(optionPane.getValue()))
				password = new String(passwordField.getPassword());
			setVisible(false);
		});
		// Enter in the field sets the same value as the OK button.
		passwordField.addActionListener(e -> optionPane.setValue(JOptionPane.OK_OPTION));
		setContentPane(optionPane);
	}

	public void center()
	{
		setLocationRelativeTo(null);
	}

	public String getPassword()
	{
		return password;
	}
}

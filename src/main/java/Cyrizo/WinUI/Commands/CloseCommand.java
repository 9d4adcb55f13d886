/*
 * Command that quits the main window, asking for confirmation only when the persisted data reports
 * unsaved changes.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.InternalFrames.ICyrizoMainWindow;
import Cyrizo.WinUI.LocaleInformation;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import cyrizo.core.PersistanceData;

public class CloseCommand implements ICommand {
	private ICyrizoMainWindow _parent;
	private PersistanceData _persistanceData;

    /**
     * Localized dialog strings are shared by every instance and loaded once, when the class
     * initializes.
     */
    static ResourceBundle DialogsBundle = LocaleInformation.instance().getBundle(
            "Cyrizo/WinUI/dialogs");

    public CloseCommand(ICyrizoMainWindow parent, PersistanceData persistanceData) {
        _parent = parent;
        _persistanceData = persistanceData;
    }

    public void execute() {
        Object[] options = { DialogsBundle.getString("Exit_Dialog_Text_Yes_Option"),
                DialogsBundle.getString("Exit_Dialog_Text_No_Option") };

        // With no unsaved changes the window quits at once, without any dialog.
        if (!_persistanceData.getChanged()) {
            _parent.quit();
            return;
        }

        // The No option at index 1 is the default button, so pressing Enter keeps the window open.
        int choice = JOptionPane.showOptionDialog((Component) _parent,
                DialogsBundle.getString("Exit_Dialog_Text"),
                DialogsBundle.getString("Exit_Dialog_Title"), JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE, null, options, options[1]);

        // Only index 0 quits; choosing No (1) or closing the dialog (-1,
        // JOptionPane.CLOSED_OPTION) leaves the window and its changes as they are.
        if (choice == 0)
            _parent.quit();
    }

}

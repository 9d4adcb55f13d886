/*
 * Command that resets the main panel and notifies registered listeners, first asking for
 * confirmation when the persisted data reports unsaved changes.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

import cyrizo.core.PersistanceData;

public class NewCommand extends IOCommand {

    Vector<ICommandExecutionListener> commandExecutionListeners = new Vector<>();
    static ResourceBundle DialogsBundle = LocaleInformation.instance().getBundle(
            "Cyrizo/WinUI/dialogs");

    public NewCommand(ICyrizoMainPanel cyrizoMainPanel, PersistanceData persistanceData) {
        super(cyrizoMainPanel, persistanceData);
    }

    @Override
    protected void doExecute() {
        // The second option reuses the exit dialog's No label and is also the dialog's default
        // button.
        Object[] options = { DialogsBundle.getString("New_Dialog_Yes_Option"),
                DialogsBundle.getString("Exit_Dialog_Text_No_Option") };

        if (persistanceData.getChanged()) {
            int choice = JOptionPane.showOptionDialog(cyrizoMainPanel.getComponentRepresentation(),
                    DialogsBundle.getString("New_Dialog_Text"),
                    DialogsBundle.getString("New_Dialog_Title"), JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

            // Any answer but index 0, including closing the dialog (-1), cancels the reset and
            // skips notification.
            if (choice != 0) {
                return;
            }
        }

        cyrizoMainPanel.reset();
        onCommandExecuted();
    }

    
    /**
     * Listeners are called in registration order on the calling thread, each receiving this
     * command.
     */
    private void onCommandExecuted() {
        for (ICommandExecutionListener listener : commandExecutionListeners)
			listener.commandExecuted(this); 
    }

    public void addCommandExecutionListener(ICommandExecutionListener commandExecutionListener) {
        commandExecutionListeners.add(commandExecutionListener);
    }
}

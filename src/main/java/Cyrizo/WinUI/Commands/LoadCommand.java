/*
 * Command that loads a file picked in an open dialog into the main panel and then notifies
 * registered listeners. The chooser starts in the last-used directory and offers a filter for the
 * cyrizo extension. Cancelling the chooser, or declining to discard unsaved changes, ends the
 * command without loading and without notifying.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.FileFilter;

import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import cyrizo.core.PersistanceData;

public class LoadCommand extends IOCommand {

    Vector<ICommandExecutionListener> commandExecutionListeners = new Vector<ICommandExecutionListener>();
    static ResourceBundle DialogsBundle = LocaleInformation.instance().getBundle(
            "Cyrizo/WinUI/dialogs");

    public LoadCommand(ICyrizoMainPanel cyrizoMainPanel, PersistanceData persistanceData) {
        super(cyrizoMainPanel, persistanceData);
    }

    @Override
    protected void doExecute() {
        // The file is picked before the unsaved-changes prompt, so the user can choose a file and
        // still back out afterwards.
        String filePath = this.getFilePath(persistanceData.getLastFilePathUsed());

        // An empty path means the chooser was not approved.
        if (filePath.equals(""))
            return;

        Object[] options = { DialogsBundle.getString("New_Dialog_Yes_Option"),
                DialogsBundle.getString("Exit_Dialog_Text_No_Option") };

        // Only index 0, the first option, goes on; choosing No or closing the dialog (-1) keeps
        // the current work.
        if (persistanceData.getChanged()) {
            int choice = JOptionPane.showOptionDialog(cyrizoMainPanel.getComponentRepresentation(),
                    DialogsBundle.getString("New_Dialog_Text"),
                    DialogsBundle.getString("New_Dialog_Title"), JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

            if (choice != 0)
                return;
        }

        cyrizoMainPanel.load(filePath);
        // Listeners hear only about loads that actually reached the panel.
        onCommandExecuted();

    }

    /**
     * Returns the selected file's absolute path, or an empty string when the dialog is cancelled
     * or reports an error.
     */
    private String getFilePath(String fromDirectory) {
        JFileChooser fileChooser;

        fileChooser = new JFileChooser(fromDirectory);
        fileChooser.addChoosableFileFilter(new FileFilter("cyrizo"));

        int result = fileChooser.showOpenDialog(cyrizoMainPanel.getComponentRepresentation());
        // inicialy, file is null
        File file = null;
        if (result == JFileChooser.APPROVE_OPTION) {
            file = fileChooser.getSelectedFile();
            return file.getAbsolutePath();
        } else
            return "";

    }

    private void onCommandExecuted() {
        for (ICommandExecutionListener listener : commandExecutionListeners)
			listener.commandExecuted(this); 
    }

    public void addCommandExecutionListener(ICommandExecutionListener commandExecutionListener) {
        commandExecutionListeners.add(commandExecutionListener);
    }
}

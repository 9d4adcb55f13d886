/*
 * Command that always asks for a destination, serializes every registered stateful object into a
 * new XML document, writes it there, then records the path and notifies listeners. The document
 * root is a "Cyrizo" element tagged with the current version and minor version, and each object's
 * persister writes under it in list order. Cancelling the chooser or refusing to overwrite an
 * existing file ends the command with nothing written and no notification.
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

import cyrizo.core.IPersister;
import cyrizo.core.IStatefull;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersistanceData;
import cyrizo.core.model.XmlUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SaveAsCommand extends IOCommand {

    private static ResourceBundle DialogsBundle = LocaleInformation.instance().getBundle(
            "Cyrizo/WinUI/dialogs");
    private XmlUtils xmlUtils = new XmlUtils();

    Vector<ICommandExecutionListener> commandExecutionListeners = new Vector<>();

    public SaveAsCommand(ICyrizoMainPanel cyrizoMainPanel, PersistanceData persistanceData) {
        super(cyrizoMainPanel, persistanceData);
    }

    @Override
    protected void doExecute() {
        String filePath = this.getFilePath(persistanceData.getLastFilePathUsed());

        if (filePath.equals(""))
            return;

        // The suffix is appended only when missing, so "model" becomes "model.cyrizo" while
        // "model.cyrizo" is kept as is.
        if (!filePath.endsWith(".cyrizo"))
            filePath += ".cyrizo";
        Document doc = createDocument();
        for (IStatefull statefull : persistanceData.statefullList) {
            IPersister persister = statefull.getPersister();
            // Every persister is handed the same node, the document's first child, so all saved
            // state lands under one parent.
            persister.save(doc.getFirstChild());
        }

        File file = new File(filePath);
        xmlUtils.saveDocument(doc, file);

        // This stored path is what SaveCommand reads through getFilePath, letting a later plain
        // save skip its chooser.
        persistanceData.setFilePath(filePath);
        onCommandExecuted();

    }

    private Document createDocument() {
    	Document doc = xmlUtils.getEmptyDocument();
        Element rootElement = xmlUtils.createRootNode(doc, "Cyrizo");

        xmlUtils.addAttribute(rootElement, "Version", PersistanceContext.CURRENT_CYRIZO_VERSION);
        xmlUtils.addAttribute(rootElement, "MinorVersion", PersistanceContext.CURRENT_CYRIZO_MINOR_VERSION);

        return doc;
    }

    /**
     * Shows a save dialog starting in the last-used directory and returns the chosen absolute
     * path, or an empty string when the dialog is cancelled or an existing file is not to be
     * overwritten.
     */
    private String getFilePath(String fromDirectory) {
        JFileChooser fileChooser;

        fileChooser = new JFileChooser(fromDirectory);
        fileChooser.addChoosableFileFilter(new FileFilter("cyrizo"));

        int result = fileChooser.showSaveDialog(cyrizoMainPanel.getComponentRepresentation());
        // inicialy, file is null
        File file = null;
        if (result == JFileChooser.APPROVE_OPTION) {
            file = fileChooser.getSelectedFile();
            if (file.exists()) {
                if (shouldOverwriteExistingFile() == false)
                    return "";
            }
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * No is the default option; only choosing the first option returns true, so closing the dialog
     * keeps the existing file.
     */
    private boolean shouldOverwriteExistingFile() {
        Object[] options = { DialogsBundle.getString("Overwrite_Existing_File_Yes_Option"),
                DialogsBundle.getString("Overwrite_Existing_File_No_Option") };

        int choice = JOptionPane.showOptionDialog(cyrizoMainPanel.getComponentRepresentation(),
                DialogsBundle.getString("Overwrite_Existing_File_Text"),
                DialogsBundle.getString("Overwrite_Existing_File_Title"),
                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options,
                options[1]);

        return (choice == 0);
    }

    private void onCommandExecuted() {
        for (ICommandExecutionListener listener : commandExecutionListeners)
			listener.commandExecuted(this); 
    }

    public void addCommandExecutionListener(ICommandExecutionListener commandExecutionListener) {
        commandExecutionListeners.add(commandExecutionListener);
    }
}

/*
 * Command that writes every registered stateful object as XML to the current file path, showing a
 * save dialog only when no path is stored yet. It builds the same versioned "Cyrizo" root document
 * as SaveAsCommand, lets each persister write into it, saves it to disk, stores the final path and
 * notifies listeners. Cancelling the dialog ends the command without writing anything and without
 * notifying.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.Utils.FileFilter;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

import cyrizo.core.IPersister;
import cyrizo.core.IStatefull;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersistanceData;
import cyrizo.core.model.XmlUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SaveCommand extends IOCommand {

    private XmlUtils xmlUtils = new XmlUtils();

     Vector<ICommandExecutionListener> commandExecutionListeners = new Vector<>();

    public SaveCommand(ICyrizoMainPanel cyrizoMainPanel, PersistanceData persistanceData) {
        super(cyrizoMainPanel, persistanceData);
    }

    @Override
    protected void doExecute() {
        String filePath = getFilePath();

        if (filePath.equals(""))
            return;

        // Same suffix rule as SaveAsCommand: a path "notes" is saved as "notes.cyrizo".
        if (!filePath.endsWith(".cyrizo"))
            filePath += ".cyrizo";

        Document doc = createDocument();

        // Persisters run in list order, all writing under the document's first child.
        for (IStatefull statefull : persistanceData.statefullList) {
            IPersister persister = statefull.getPersister();
            persister.save(doc.getFirstChild());
        }

        File file = new File(filePath);

        xmlUtils.saveDocument(doc, file);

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
     * With a stored path the dialog is skipped and that path is returned unchanged; otherwise the
     * chooser opens in the last-used directory and returns the absolute path, or an empty string
     * on cancel.
     */
    private String getFilePath() {
        JFileChooser fileChooser;

        if (persistanceData.getFilePath().equals(""))
            fileChooser = new JFileChooser(persistanceData.getLastFilePathUsed());
        else
            return persistanceData.getFilePath();

        fileChooser.addChoosableFileFilter(new FileFilter("cyrizo"));

        int result = fileChooser.showSaveDialog(cyrizoMainPanel.getComponentRepresentation());
        // inicialy, file is null
        File file = null;
        if (result == JFileChooser.APPROVE_OPTION) {
            file = fileChooser.getSelectedFile();

            return file.getAbsolutePath();
        } else
            return "";
    }

   
    /**
     * Called only after the file is written and its path stored, so listeners run after the save
     * has completed.
     */
    private void onCommandExecuted() {
        for (ICommandExecutionListener listener : commandExecutionListeners)
			listener.commandExecuted(this); 
    }

    public void addCommandExecutionListener(ICommandExecutionListener commandExecutionListener) {
        commandExecutionListeners.add(commandExecutionListener);
    }
}

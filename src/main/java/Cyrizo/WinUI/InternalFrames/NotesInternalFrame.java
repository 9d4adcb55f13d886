/*
 * An internal window that holds the notes editor and a ribbon task whose font band has bold,
 * italic and underline toggle buttons. Each button runs a command on the editor. A selection
 * listener sets the buttons' pressed state back from the editor's isBoldActive, isItalicActive and
 * isUnderlineActive. Clearing and the changed flag are passed straight to the editor, and saving
 * goes through a NotesPersister made anew on each call.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Commands.ToggleBoldCommand;
import Cyrizo.WinUI.Commands.ToggleItalicCommand;
import Cyrizo.WinUI.Commands.ToggleUnderlineCommand;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Notes.FXNotesUI;
import Cyrizo.WinUI.Notes.INotesUI;
import Cyrizo.WinUI.Notes.NotesPersister;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class NotesInternalFrame extends CyrizoInternalFrame implements INotesInternalFrame {
	/**
	 * Both bundles load when the class is first initialised, so a missing bundle or key fails
	 * then, not when the window opens.
	 */
	static final String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Notes");
	static ResourceBundle NotesTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/notesTask");
	private FXNotesUI notesUI;

	public NotesInternalFrame(IModel model) {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Notes_Window"), TASK_TITLE, true);
		notesUI = new FXNotesUI(model);

		JInternalFrame internalFrame = (JInternalFrame) componentRepresentation;
		// A one-cell grid makes the editor fill the whole frame; the cast requires
		// componentRepresentation to be a JInternalFrame.
		internalFrame.setLayout(new GridLayout(1, 1));
		internalFrame.add(notesUI);
		setLayer(CyrizoMainPanel.WINDOWS_LAYER);
	}

	@Override
	protected IExtendedRibbonTask createRibbonTasks() {
		ExtendedRibbonBand fontBand = new ExtendedRibbonBand(NotesTask.getString("Font_Band_Title"));
		final JCommandToggleButton bold = fontBand.addJRibbonToggleButton(new EmptyResizableIcon(16),
				NotesTask.getString("Bold_Button_Label"), new ToggleBoldCommand(notesUI)).getToggleButton();
		final JCommandToggleButton italic = fontBand.addJRibbonToggleButton(new EmptyResizableIcon(16),
				NotesTask.getString("Italic_Button_Label"), new ToggleItalicCommand(notesUI)).getToggleButton();
		final JCommandToggleButton underline = fontBand.addJRibbonToggleButton(new EmptyResizableIcon(16),
				NotesTask.getString("Underline_Button_Label"), new ToggleUnderlineCommand(notesUI)).getToggleButton();
		// With no resize policies the band keeps its full size instead of collapsing its buttons
		// when the ribbon narrows.
		fontBand.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(fontBand.getRibbonBand()));
		// the toggles follow the selection
		notesUI.addSelectionListener(e -> SwingUtilities.invokeLater(() -> {
			// The toggle models are set on the Swing event thread, whatever thread the editor
			// reports the selection change from.
			bold.getActionModel().setSelected(notesUI.isBoldActive());
			italic.getActionModel().setSelected(notesUI.isItalicActive());
			underline.getActionModel().setSelected(notesUI.isUnderlineActive());
		}));

		ExtendedRibbonTask task = new ExtendedRibbonTask(TASK_TITLE);
		task.init(fontBand);
		return task;
	}

	@Override
	public INotesUI getNotesUI() {
		return notesUI;
	}

	@Override
	public PersisterBase getPersister() {
		// The key "Notes" is passed with this frame, so the persister reads and writes through
		// getNotesUI.
		return new NotesPersister(this, "Notes");
	}

	@Override
	public void clear() {
		notesUI.clear();
		// The flag is reset after clearing, whatever clearing did to it, so an emptied editor does
		// not count as an unsaved change.
		notesUI.setChanged(false);
	}

	@Override
	public boolean getChanged() {
		return notesUI.getChanged();
	}

	@Override
	public void setChanged(boolean changed) {
		notesUI.setChanged(changed);
	}
}

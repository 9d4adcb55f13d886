/*
 * Saves and restores a notes frame's text as a "Text" string under the header node, on top of what
 * the frame persister base class stores. Loading picks the text format from the file's minor
 * version, and both save and load clear the frame's changed flag.
 */
package Cyrizo.WinUI.Notes;

import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InternalFrames.INotesInternalFrame;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class NotesPersister extends FramePersister {
    /**
     * Minor version from which saved text goes through setText; a file at 0.5 takes the
     * setTextAsRTF path, one at 0.6 or 0.7 the setText path.
     */
    public static final float HTML_VERSION_FORMAT = 0.6f;
    PersistableHelper _persistableHelper = new PersistableHelper();
    INotesInternalFrame _notesInternalFrame;

    public NotesPersister(INotesInternalFrame notesInternalFrame, String type) {
        super(notesInternalFrame, type);
        _notesInternalFrame = notesInternalFrame;
    }

    @Override
    public void save(Node parentNode) {
        super.save(parentNode);
        _persistableHelper.saveString(headerNode, "Text", _notesInternalFrame.getNotesUI().getText());
        _notesInternalFrame.setChanged(false);
    }

    @Override
    protected void internalLoad(Node headerNode, PersistanceContext persistanceContext) {
        super.internalLoad(headerNode, persistanceContext);
        // Tests the inherited field, not the parameter; without it nothing is loaded and the
        // changed flag is left untouched.
        if (this.headerNode == null)
            return;
        String text = _persistableHelper.loadString(this.headerNode, "Text");
        INotesUI notesUI = _notesInternalFrame.getNotesUI();
        notesUI.clear();
        if (persistanceContext.getMinorVersionNumber() >= HTML_VERSION_FORMAT)
        {
            notesUI.setText( text );
        } else {
            notesUI.setTextAsRTF( text );
        }
        _notesInternalFrame.setChanged(false);
    }
}

/*
 * Swing implementation of INotesUI that wraps a NotesPanel, whose RTF text pane fills a one-cell
 * grid, and forwards text, style, focus, clear and changed-flag calls to it.
 */
package Cyrizo.WinUI.Notes;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import cyrizo.core.model.IModel;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

@Deprecated
public class NotesUI extends JPanel implements INotesUI {

    private NotesPanel notesPanel;

    public NotesUI(IModel model) {
        super();
        setOpaque(true);
        setLayout(new GridLayout(1, 1));
        // NotesPanel registers itself as a listener on the model in its constructor, so each
        // NotesUI adds one model listener.
        notesPanel = new NotesPanel(model);
        add(notesPanel.getJComponent());
    }

    @Override
    public String getText() {
        // Returns the document as written by the RTF editor kit, not the visible plain text.
        return notesPanel.getText();
    }

    @Override
    public void toggleUnderline() {
        notesPanel.toggleUnderline();
    }

    @Override
    public void toggleBold() {
        notesPanel.toggleBold();
    }

    @Override
    public void toggleItalic() {
        notesPanel.toggleItalic();
    }

    @Override
    public boolean isBoldActive() {
        return false;
    }

    @Override
    public boolean isItalicActive() {
        return false;
    }

    @Override
    public boolean isUnderlineActive() {
        return false;
    }

    @Override
    public void setText(String text) {
        // After setting the text, NotesPanel removes the document's final character; if the
        // document is then empty, the removal fails and only a stack trace is printed.
        notesPanel.setText( text );
    }

    @Override
    public void setFocus() {
        notesPanel.setFocus();
    }

    @Override
    public void clear() {
        notesPanel.clear();
    }

    @Override
    public boolean getChanged() {
        // The panel's flag turns true on any key typed in the text pane, but not on setText or
        // clear.
        return notesPanel.getChanged();
    }

    @Override
    public void setChanged(boolean changed) {
        notesPanel.setChanged(changed);
    }


    @Override
    public void addSelectionListener(ActionListener handler) {
        throw new NotImplementedException();
    }

    @Override
    public void setTextAsRTF(String text) {
        throw new NotImplementedException();
    }
}

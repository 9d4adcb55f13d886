/*
 * Embeds a JavaFX rich-text editor in a Swing panel and exposes it through INotesUI, passing the
 * text and style calls straight to the Editor. The editor's node is put into a Scene only later,
 * on the JavaFX application thread, so the panel shows nothing until that queued task runs. A
 * dirty flag is raised by the editor's change listener and lowered only through setChanged.
 */
package Cyrizo.WinUI.Notes;

import Cyrizo.WinUI.Notes.editor.Editor;

import java.awt.event.ActionListener;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;

import cyrizo.core.model.IModel;

public class FXNotesUI extends JFXPanel implements INotesUI {
    private IModel model;
    private Editor editor;
    /**
     * Starts false and stays true after the first editor change until a caller resets it with
     * setChanged(false).
     */
    private boolean changed;

    public FXNotesUI(IModel model) {
        this.model = model;
        editor = new Editor();
        editor.addChangeListener(e -> changed = true);

        // the FX UI is built on the FX Application thread
        Platform.runLater(() -> initFX(this));
    }

    private void initFX(JFXPanel fxPanel) {
        Scene scene = new Scene(editor.getNode());
        fxPanel.setScene(scene);
    }

    @Override
    public void addSelectionListener(ActionListener handler) {
        editor.addSelectionListener(handler);
    }

    @Override
    public void setTextAsRTF(String text) {
        editor.setTextAsRTF(text);
    }

    @Override
    public String getText() {
        return editor.getText();
    }

    @Override
    public void setText(String text) {
        editor.setText(text);
    }

    @Override
    public void toggleUnderline() {
        editor.toggleUnderline();
    }

    @Override
    public void toggleBold() {
        editor.toggleBold();
    }

    @Override
    public void toggleItalic() {
        editor.toggleItalic();
    }

    @Override
    public boolean isBoldActive() {
        return editor.isBoldActive();
    }

    @Override
    public boolean isItalicActive() {
        return editor.isItalicActive();
    }

    @Override
    public boolean isUnderlineActive() {
        return editor.isUnderlineActive();
    }

    @Override
    public void setFocus() {
        // Requests focus for this Swing panel itself, not for the editor node inside the scene.
        this.requestFocus();
    }

    @Override
    public void clear() {
        editor.clear();
    }

    @Override
    public boolean getChanged() {
        return changed;
    }

    @Override
    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}

/*
 * Contract for a notes editing view: plain and RTF text, bold, italic and underline toggles with
 * their state, focus, clearing, a dirty flag and selection listeners.
 */
package Cyrizo.WinUI.Notes;

import java.awt.event.ActionListener;

public interface INotesUI {
    void setText(String text);

    String getText();

    void toggleUnderline();

    void toggleBold();

    void toggleItalic();

    boolean isBoldActive();

    boolean isItalicActive();

    boolean isUnderlineActive();

    void setFocus();

    void clear();

    boolean getChanged();

    void setChanged(boolean changed);

    void addSelectionListener(ActionListener handler);

    void setTextAsRTF(String text);
}

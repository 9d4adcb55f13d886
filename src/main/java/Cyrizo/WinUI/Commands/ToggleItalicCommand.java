/*
 * Command that toggles italic formatting in the notes view and then returns keyboard focus to that
 * view.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Notes.INotesUI;

public class ToggleItalicCommand implements ICommand {
    private INotesUI _notesUI;

    public ToggleItalicCommand(INotesUI notesUI) {
        _notesUI = notesUI;
    }

    public void execute() {
        _notesUI.toggleItalic();
        _notesUI.setFocus();
    }
}

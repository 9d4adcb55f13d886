/*
 * Command that toggles underline formatting in the notes view and then returns keyboard focus to
 * that view.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Notes.INotesUI;

public class ToggleUnderlineCommand implements ICommand {
    private INotesUI _notesUI;

    public ToggleUnderlineCommand(INotesUI notesUI) {
        _notesUI = notesUI;
    }

    public void execute() {
        _notesUI.toggleUnderline();
        _notesUI.setFocus();
    }
}

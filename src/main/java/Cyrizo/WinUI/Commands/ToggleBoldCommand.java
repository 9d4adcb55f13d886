/*
 * Command that toggles bold formatting in the notes view and then returns keyboard focus to that
 * view.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Notes.INotesUI;

public class ToggleBoldCommand implements ICommand {
    private INotesUI _notesUI;

    public ToggleBoldCommand(INotesUI notesUI) {
        _notesUI = notesUI;
    }

    public void execute() {
        _notesUI.toggleBold();
        _notesUI.setFocus();
    }
}

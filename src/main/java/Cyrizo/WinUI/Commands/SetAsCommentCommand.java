/*
 * Command that comments out the caret's line by prefixing a semicolon and then places the caret
 * right after it; a line already starting with ";" is left unchanged.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Editor.IEditorUI;

public class SetAsCommentCommand implements ICommand {
    private IEditorUI _editorUI;

    public SetAsCommentCommand(IEditorUI editorUI) {
        _editorUI = editorUI;
    }

    public void execute() {
        int lineNumber = _editorUI.getCaretLine();
        String line = _editorUI.getLineText(lineNumber);
        if (!line.startsWith(";")) {
            _editorUI.setLineText(lineNumber, ";" + line);
            _editorUI.setCaretColumn(1);
        }
    }
}

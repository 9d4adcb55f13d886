/*
 * Command that inserts a differentiation marker into the editor: "$" when the caret is past the
 * line's first equals sign, otherwise "d/dt" followed by moving the caret back three columns.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Editor.IEditorUI;

public class InsertDiferentiationCommand implements ICommand {
    private IEditorUI _editorUI;
    private int _caretColumn;

    public InsertDiferentiationCommand(IEditorUI editorUI) {
        this(editorUI, 0);
    }

    public InsertDiferentiationCommand(IEditorUI editorUI, int caretColumn) {
        _editorUI = editorUI;
        _caretColumn = caretColumn;
    }

    public void execute() {
        String line = _editorUI.getLineText(_editorUI.getCaretLine());
        // The test reads the editor's live caret column, while the insertion uses the column given
        // at construction, which is 0 by default.
        if (line.contains("=") && _editorUI.getCaretColumn() > line.indexOf("="))
            _editorUI.insert("$", _caretColumn);
        else
        {
            _editorUI.insert("d/dt", _caretColumn);
            _editorUI.setCaretColumn(_editorUI.getCaretColumn() - 3);
        }
    }
}

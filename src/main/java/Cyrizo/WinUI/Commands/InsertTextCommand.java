/*
 * Command that inserts a fixed string into the editor at a column chosen at construction; the
 * two-argument constructor uses column 0.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Editor.IEditorUI;

public class InsertTextCommand implements ICommand {
    private IEditorUI _editorUI;
    private String _text;
    private int _caretColumn;

    public InsertTextCommand(IEditorUI editorUI, String text) {
        this(editorUI, text, 0);
    }

    public InsertTextCommand(IEditorUI editorUI, String text, int caretColumn) {
        _editorUI = editorUI;
        _text = text;
        _caretColumn = caretColumn;
    }

    public void execute() {
        _editorUI.insert(_text, _caretColumn);
    }
}

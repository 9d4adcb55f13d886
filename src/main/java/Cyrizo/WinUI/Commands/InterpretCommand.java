/*
 * Command that delegates entirely to the editor's interpret operation.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Editor.IEditorUI;

public class InterpretCommand implements ICommand {
    private IEditorUI _editorUI;

    public InterpretCommand(IEditorUI editorUI) {
        _editorUI = editorUI;
    }

    public void execute() {
        _editorUI.interpret();
    }
}

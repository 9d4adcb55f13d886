/*
 * Callback that EditorRibbonTask invokes each time its interpret button runs.
 */
package Cyrizo.WinUI.Editor.RibbonTask;

public interface IEditorTaskListener {
    public abstract void interpretButtonPressed();
}

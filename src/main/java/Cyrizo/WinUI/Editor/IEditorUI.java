package Cyrizo.WinUI.Editor;

public interface IEditorUI {
	// inserts text at the caret and leaves the caret n characters before the end of it
	void insert(String text, int n);

	String getLineText(int line);

	void setLineText(int line, String text);

	int getCaretLine();

	int getCaretColumn();

	void setCaretColumn(int column);

	void interpret();
}

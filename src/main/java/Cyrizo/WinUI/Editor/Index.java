package Cyrizo.WinUI.Editor;

// x!i: the index lowered after the name
public class Index extends Power {

	protected void calculateDimensions() {
		calculateRow(0, 0);
		place(0, getChild(0).height / 2);
	}
}

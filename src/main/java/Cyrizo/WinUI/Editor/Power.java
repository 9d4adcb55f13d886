package Cyrizo.WinUI.Editor;

import java.awt.Color;

// x^y: the exponent raised after the base
public class Power extends Inline {

	public Power() {
		color = Color.black;
		initializeBitmap();
	}

	protected void calculateDimensions() {
		calculateRow(0, 0);
		place(getChild(1).height / 2, 0);
	}

	// moves the base and the script to their heights
	protected void place(int baseY, int scriptY) {
		Inline base = getChild(0);
		Inline script = getChild(1);
		base.y = baseY;
		script.y = scriptY;
		height = Math.max(base.y + base.height, script.y + script.height);
		centerLine = base.y + base.centerLine;
	}

	protected void paintSelf() {
		paintChildren();
	}
}

package Cyrizo.WinUI.Editor;

import java.awt.Color;

// numbers, pi (drawn as a Greek pi) and NaN
public class Constant extends Symbol {
	public Constant() {
		color = Color.black;
		initializeBitmap();
	}

	public String getSymbolText() {
		return text.startsWith("pi") ? "\u03c0" + text.substring(2) : text;
	}
}

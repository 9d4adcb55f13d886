/*
 * Defines fixed RGB colours as shared constants and gathers them in one array.
 */
package Cyrizo.WinUI.Utils;

import java.awt.Color;

public class CyrizoColorPallete
{
	/**
	 * The greys run 0, 64, 128, 192 and 255 on each channel, and the colours after them are hues.
	 */
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color DARK_GRAY = new Color(64, 64, 64);
	public static final Color GRAY = new Color(128, 128, 128);
	public static final Color LIGHT_GRAY = new Color(192, 192, 192);
	public static final Color WHITE = new Color(255, 255, 255);
	public static final Color RED = new Color(220, 20, 20);
	public static final Color ORANGE = new Color(255, 140, 0);
	public static final Color YELLOW = new Color(240, 220, 0);
	public static final Color GREEN = new Color(30, 160, 40);
	public static final Color CYAN = new Color(0, 180, 200);
	public static final Color BLUE = new Color(30, 60, 220);
	public static final Color MAGENTA = new Color(200, 30, 180);
	public static final Color BROWN = new Color(140, 80, 20);

	// the colours offered by the colour pickers
	public static final Color[] COLORS = { BLACK, DARK_GRAY, GRAY, LIGHT_GRAY, WHITE, RED, ORANGE, YELLOW, GREEN, CYAN, BLUE, MAGENTA, BROWN };
}

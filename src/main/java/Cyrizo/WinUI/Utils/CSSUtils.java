/*
 * Turns a JavaFX colour into a CSS rgba string.
 */
package Cyrizo.WinUI.Utils;

import javafx.scene.paint.Color;

public class CSSUtils
{
	public static String toCSSColor(Color color)
	{
		// For example, red 0.5, green 0, blue 1 and opacity 0.25 give rgba(128,0,255,0.25).
		return "rgba(" + Math.round(color.getRed() * 255) + "," + Math.round(color.getGreen() * 255) + "," + Math.round(color.getBlue() * 255) + ","
				+ color.getOpacity() + ")";
	}
}

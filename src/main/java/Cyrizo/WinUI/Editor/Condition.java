/*
 * Lays out and paints a three-part conditional: the value and its condition side by side on a
 * shared top line, the alternative below them, and a brace on the left spanning both rows.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

// \a, c: b, drawn as a brace: a with its condition c above, b below
public class Condition extends Inline {

	public Condition() {
		color = Color.yellow.darker();
		initializeBitmap();
	}

	protected void calculateDimensions() {
		Inline value = getChild(0);
		Inline condition = getChild(1);
		Inline otherwise = getChild(2);
		// Used here to size the children; the positions it gives them are replaced below.
		calculateRow(0, 0);
		int top = Math.max(value.centerLine, condition.centerLine);
		value.x = 8;
		value.y = top - value.centerLine;
		// The condition starts past the wider of value and alternative, so neither row runs under
		// it.
		condition.x = value.x + Math.max(value.width, otherwise.width) + 12;
		condition.y = top - condition.centerLine;
		otherwise.x = 8;
		otherwise.y = Math.max(value.y + value.height, condition.y + condition.height) + 2;
		width = condition.x + condition.width;
		height = otherwise.y + otherwise.height;
		// The brace's point, drawn at centerLine, sits just above the alternative.
		centerLine = otherwise.y - 1;
	}

	protected void paintSelf() {
		paintChildren();
		graphics.drawPolyline(new int[] {6, 4, 4, 2, 4, 4, 6},
			new int[] {1, 3, centerLine - 2, centerLine, centerLine + 2, height - 3, height - 1}, 7);
	}
}

/*
 * Lays out its children in a row and draws an opening arc just before its last child, plus a
 * closing arc at its right edge only when its end lies past that child's end.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

// (x), and f(x) when a function name comes first
public class Parentheses extends Inline {

	public Parentheses() {
		color = Color.black;
		initializeBitmap();
	}

	private boolean isClosed() {
		return end > getChild(inlines.size() - 1).end;
	}

	protected void calculateDimensions() {
		calculateRow(6, isClosed() ? 6 : 0);
		Inline inside = getChild(inlines.size() - 1);
		// Every child but the last moves 6 pixels left, so the room for the opening arc stays only
		// before the last child.
		for (Inline inline : inlines)
			if (inline != inside)
				inline.x -= 6;
		height += 2;
	}

	protected void paintSelf() {
		paintChildren();
		Inline inside = getChild(inlines.size() - 1);
		graphics.drawArc(inside.x - 5, 0, 8, height - 1, 90, 180);
		if (isClosed())
			graphics.drawArc(width - 9, 0, 8, height - 1, 270, 180);
	}
}

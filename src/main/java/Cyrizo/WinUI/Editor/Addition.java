/*
 * Paints a sum or difference: the left operand, a short horizontal bar on the centre line, and the
 * right operand.
 */
package Cyrizo.WinUI.Editor;

// a + b and a - b
public class Addition extends BinaryOperator {

	protected void paintSelf() {
		Inline left = getChild(0);
		Inline right = getChild(1);
		graphics.drawImage(left.bitmap, leftPoint.x, leftPoint.y, null);
		graphics.drawLine(point.x + 2, centerLine, point.x + 6, centerLine);
		// A vertical stroke through the bar turns the minus into a plus; trim lets operator text
		// with spaces around it match.
		if (text.trim().equals("+"))
			graphics.drawLine(point.x + 4, centerLine - 2, point.x + 4, centerLine + 2);
		graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);
	}

}

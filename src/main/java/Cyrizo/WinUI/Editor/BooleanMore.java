/*
 * Draws a greater-than operator between the two operand bitmaps placed by the BinaryOperator
 * layout.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanMore extends BinaryOperator
{
	public BooleanMore()
	{
		color = java.awt.Color.yellow.darker();
	}

protected void paintSelf()
        {
            Inline left = getChild(0);
            Inline right = getChild(1);

            graphics.drawImage(left.bitmap, leftPoint.x, leftPoint.y, null);

            // Both strokes start 2 px above and 2 px below the centre on the left and meet at
            // centerLine on the right.
            graphics.drawLine(point.x + 2, point.y + 2, point.x + 6, centerLine);
            graphics.drawLine(point.x + 2, point.y + 6, point.x + 6, centerLine);
            
            graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);
        }
}

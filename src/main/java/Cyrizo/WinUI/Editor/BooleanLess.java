/*
 * Draws a less-than operator between the two operand bitmaps placed by the BinaryOperator layout.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanLess extends BinaryOperator
{
	public BooleanLess()
	{
		color = java.awt.Color.yellow.darker();
	}

	protected void paintSelf()
	{
            Inline left = getChild(0);
            Inline right = getChild(1);

			graphics.drawImage(left.bitmap, leftPoint.x, leftPoint.y, null);

            // point.y is centerLine minus 4, so both strokes start at the middle left of the box
            // and open rightward to 2 px above and 2 px below the centre.
            graphics.drawLine(point.x + 2, centerLine, point.x + 6, point.y + 2);
            graphics.drawLine(point.x + 2, centerLine, point.x + 6, point.y + 6);
            
            graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);
	}    

}

/*
 * Draws an equality operator between the two operand bitmaps placed by the BinaryOperator layout.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanEqual extends BinaryOperator
{

    public BooleanEqual()
    {
        color = Color.yellow.darker();
    }

    protected void paintSelf()
    {
        Inline left = getChild(0);
        Inline right = getChild(1);
        graphics.drawImage(left.bitmap, leftPoint.x, leftPoint.y, null);
        // The two bars sit one pixel above and one pixel below centerLine, so they straddle the
        // operands' shared centre.
        graphics.drawLine(point.x + 2, centerLine - 1, point.x + 6, centerLine - 1);
        graphics.drawLine(point.x + 2, centerLine + 1, point.x + 6, centerLine + 1);
        graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);
    }
}

/*
 * Stacks child 0 over child 1, each centred, with a horizontal bar between them. Caret columns run
 * through the numerator, then the division's own text, then the denominator. calculateDimensions
 * must run before getCaret and paintSelf, which read the points it stores.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

public class Division extends Inline
{

	public Division()
	{
		color = java.awt.Color.black;
		initializeBitmap();
	}

    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
    {
        Inline left = inlines.get(0);
        Inline right = inlines.get(1);

        if( left.getCaret(currentColumn, caretColumn, caret) )
        {
            caret.getValue().x += leftPoint.x;
            caret.getValue().y += leftPoint.y;
            return true;
        }

        if( caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + text.length() )
        {
            // A caret in the division's own text is 2 px wide and spans the denominator row from
            // its origin to the bottom.
            caret.setValue( new Rectangle(rightPoint.x, rightPoint.y, 2, height - rightPoint.y) );
            return true;
        }
        else
            currentColumn.setValue( currentColumn.getValue() + text.length() );

        if( right.getCaret(currentColumn, caretColumn, caret) )
        {
            caret.getValue().x += rightPoint.x;
            caret.getValue().y += rightPoint.y;
            return true;
        }
        return false;
    }

	protected void calculateDimensions()
        {
            Inline left = getChild(0);
            Inline right = getChild(1);

            left.calculateDimensions();
            right.calculateDimensions();

            width = Math.max (left.width, right.width);
            height = right.height + left.height + 4;

            // The bar sits 2 px below the numerator, with a 2 px gap before the denominator; this
            // is why 4 is added to the height.
            centerLine = left.height + 2;

            // Example: a 30x14 numerator and a 10x12 denominator give width 30, height 30,
            // centerLine 16, leftPoint (0,0) and rightPoint (10,18).
            leftPoint = new Point( (width - left.width) / 2, 0);
            point = new Point(0, centerLine);
            rightPoint = new Point( (width - right.width) / 2, centerLine + 2);

            left.x = leftPoint.x;
            left.y = leftPoint.y;
            right.x = rightPoint.x;
            right.y = rightPoint.y;
        }

        protected void paintSelf()
        {
            Inline left = getChild(0);
            Inline right = getChild(1);

            graphics.drawImage(left.bitmap, leftPoint.x, leftPoint.y, null);

            graphics.drawLine(0, centerLine, width, centerLine);
            
            graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);        
        }

	private Point rightPoint, leftPoint, point;
}

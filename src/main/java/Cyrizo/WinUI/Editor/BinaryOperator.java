/*
 * Lays out an operator placed between two child inlines and finds the caret within it: child 0
 * sits left and child 1 sits right of a fixed-size glyph box, all aligned on a shared centre line.
 * calculateDimensions must run before getCaret or a subclass paintSelf, because both read the
 * points it stores.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

//TODO: criar implementaÃ§oes "normais" do calculateDimensions / paint methods

abstract public class BinaryOperator extends Inline
{
	public BinaryOperator()
	{
		color = Color.black;
		initializeBitmap();
	}

	/**
	 * Walks the columns in order: left operand, then the operator text, then the right operand.
	 * Each failed child call advances currentColumn, and a hit is shifted from child coordinates
	 * into this inline's coordinates.
	 */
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

        // A caret inside or just after the operator text goes to the right operand's origin,
        // centred vertically on centerLine.
        if( caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + text.length() )
        {
            caret.getValue().x += rightPoint.x;
            caret.getValue().y += centerLine - caret.getValue().height / 2;
            return true;
        }
        else
            currentColumn.setValue(currentColumn.getValue() + text.length());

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
            Dimension size = getComponentSize();
            // Example: a 9x9 glyph box, a left child 20 wide with height 14 and centre 7, and a
            // right child 10 wide with height 16 and centre 10. These give width 39, centerLine
            // 10, height 10+max(4,6,7)=17, leftPoint (0,3), point (20,6) and rightPoint (29,0).
            width = size.width + right.width + left.width;
            centerLine = Math.max(right.centerLine, left.centerLine);
            height = centerLine + Math.max(size.height / 2, Math.max(right.height - right.centerLine, left.height - left.centerLine));

            leftPoint = new Point(0, centerLine - left.centerLine);
            point = new Point(left.width, centerLine - size.height / 2);
            rightPoint = new Point(left.width + size.width, centerLine - right.centerLine);

            left.x = leftPoint.x;
            left.y = leftPoint.y;
            right.x = rightPoint.x;
            right.y = rightPoint.y;
            
        }

    /**
     * Size of the glyph box used by the layout. Subclasses can override it to get a different gap.
     */
    protected Dimension getComponentSize()
    {
        return new Dimension(9,9);
    }

    Point rightPoint, leftPoint, point;
}

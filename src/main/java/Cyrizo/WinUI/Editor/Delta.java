/*
 * Draws a capital Greek delta followed by one child inline, and maps caret columns first across
 * the symbol and then into the child. calculateDimensions sets rightPoint and point, which
 * getCaret and paintSelf both read.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class Delta extends Inline
{

    public Delta()
    {
        color = Color.black;
        initializeBitmap();
    }

    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
    {
        Inline right = inlines.get(0);
        // A caret within the symbol's own text sits just after the delta glyph.
        if( caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + text.length() )
        {
            Dimension size = graphics.getFontMetrics(font).getStringBounds("\u0394", graphics).getBounds().getSize();
            caret.getValue().x += size.width;
            return true;
        }
        currentColumn.setValue( currentColumn.getValue() + text.length() );
        // The child's caret needs only an x shift, because calculateDimensions always sets
        // rightPoint.y to 0.
        if( right.getCaret(currentColumn, caretColumn, caret) )
        {
            caret.getValue().x += rightPoint.x;
            return true;
        } else
        {
            return false;
        }
    }

    public void paintSelf()
    {
        Inline right = getChild(0);
        // The baseline sits three quarters of the way down; for example, height 20 draws at y 15.
        graphics.drawString("\u0394", point.x, height - height / 4);
        graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);
    }

    protected void calculateDimensions()
    {
        Inline right = getChild(0);
        right.calculateDimensions();
        Dimension size = graphics.getFontMetrics(font).getStringBounds("\u0394", graphics).getBounds().getSize();
        width = size.width + right.width;
        height = Math.max(size.height, right.height);
        // The centre line is taken from the child, so a delta lines up with its neighbours by its
        // operand.
        centerLine = right.centerLine;
        point = new Point(1, 0);
        rightPoint = new Point(size.width, 0);
        right.x = rightPoint.x;
        right.y = rightPoint.y;
    }

    private Point rightPoint;
    private Point point;
}

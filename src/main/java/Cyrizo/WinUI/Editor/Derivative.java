/*
 * Lays out a fraction with "d" plus child 0 above a bar and "d" plus child 1 below it, each row
 * centred horizontally. getCaret counts columns in this order: one column before the numerator,
 * the numerator, one column at the lower "d", one column before the denominator, then the
 * denominator. Each single-column step adds 1 before testing. calculateDimensions must run first
 * so that the stored points exist.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class Derivative extends Inline
{

	public Derivative()
	{
		color = java.awt.Color.black;
		initializeBitmap();
	}

    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
    {
        Inline left = inlines.get(0);
        Inline right = inlines.get(1);
        currentColumn.setValue(currentColumn.getValue() + 1);
        if( caretColumn == currentColumn.getValue() )
        {
            // The caret at the numerator's origin is zero-width and spans down to the bar.
            caret.setValue(new Rectangle(_leftPoint.x, _leftPoint.y, 0, centerLine));
            return true;
        }
        if( left.getCaret(currentColumn, caretColumn, caret) )
        {
            caret.getValue().x += _leftPoint.x;
            caret.getValue().y += _leftPoint.y;
            return true;
        }
        currentColumn.setValue(currentColumn.getValue() + 1);
        if( caretColumn == currentColumn.getValue() )
        {
            // The caret before the lower "d" uses that letter's x and the top of the denominator
            // row.
            caret.setValue(new Rectangle(_dRightPoint.x, _rightPoint.y, centerLine, height - centerLine));
            return true;
        }
        currentColumn.setValue(currentColumn.getValue() + 1);
        if( caretColumn == currentColumn.getValue() )
        {
            caret.setValue(new Rectangle(_rightPoint.x, _rightPoint.y, centerLine, height - centerLine));
            return true;
        }
        if( right.getCaret(currentColumn, caretColumn, caret) )
        {
            caret.getValue().x += _rightPoint.x;
            caret.getValue().y += _rightPoint.y;
            return true;
        } else
        {
            return false;
        }
    }

    protected void calculateDimensions()
    {
        Inline left = getChild(0);
        Inline right = getChild(1);
        left.calculateDimensions();
        right.calculateDimensions();
        Dimension dSize = graphics.getFontMetrics(font).getStringBounds("d", graphics).getBounds().getSize();
        Dimension dRightSize = new Dimension(dSize.width + right.width, Math.max(dSize.height, right.height));
        Dimension dLeftSize = new Dimension(dSize.width + left.width, Math.max(dSize.height, left.height));
        width = Math.max(dLeftSize.width, dRightSize.width);
        // Example: "d" is 8x12, child 0 is 20x14 and child 1 is 10x12, giving rows of 28x14 and
        // 18x12. That yields width 28, height 30, the bar at 16, _leftPoint (9,0), _rightPoint
        // (14,18), _dLeftPoint (1,11) and _dRightPoint (6,27).
        height = dLeftSize.height + dRightSize.height + 4;
        centerLine = left.height + 2;
        _leftPoint = new Point((width / 2 - dLeftSize.width / 2) + dSize.width + 1, 0);
        _rightPoint = new Point((width / 2 - dRightSize.width / 2) + dSize.width + 1, centerLine + 2);
        // The "d" points are text baselines for drawString, three quarters of the way down their
        // rows.
        _dLeftPoint = new Point(width / 2 - dLeftSize.width / 2 + 1, dLeftSize.height - dLeftSize.height / 4);
        _dRightPoint = new Point(width / 2 - dRightSize.width / 2 + 1, (centerLine + 2) + dRightSize.height - dRightSize.height / 4);
        left.x = _leftPoint.x;
        left.y = _leftPoint.y;
        right.x = _rightPoint.x;
        right.y = _rightPoint.y;
    }

    protected void paintSelf()
    {
        Inline left = getChild(0);
        Inline right = getChild(1);
        graphics.drawString("d", _dLeftPoint.x, _dLeftPoint.y);
        graphics.drawImage(left.bitmap, _leftPoint.x, _leftPoint.y, null);
        graphics.drawLine(0, centerLine, width, centerLine);
        graphics.drawString("d", _dRightPoint.x, _dRightPoint.y);
        graphics.drawImage(right.bitmap, _rightPoint.x, _rightPoint.y, null);
    }

    private Point _rightPoint;
    private Point _leftPoint;
    private Point _dLeftPoint;
    private Point _dRightPoint;
}

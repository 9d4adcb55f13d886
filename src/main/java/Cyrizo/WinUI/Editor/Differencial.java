/*
 * Lays out a fraction with "d" plus the single child above a bar, and "d" plus IndependentName in
 * red italic below it. getCaret puts the caret for column currentColumn at the left edge, a caret
 * in the symbol's own text at the child's origin, and later columns inside the child. paintSelf
 * draws from the points computed in calculateDimensions.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

public class Differencial extends Inline
{

    public Differencial()
    {
        color = Color.black;
        initializeBitmap();
    }

    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
    {
        Inline right = inlines.get(0);
        // The default caret is 2 px wide and as tall as the child; each branch then replaces or
        // shifts it.
        caret.setValue(new Rectangle(0, 0, 2, right.height));
        if( caretColumn == currentColumn.getValue() )
        {
            caret.getValue().x = 0;
            caret.getValue().y = 0;
            caret.getValue().height = height;
            return true;
        }
        if( caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + text.length() )
        {
            caret.getValue().x += _rightPoint.x;
            caret.getValue().y = _rightPoint.y;
            return true;
        }
        currentColumn.setValue( currentColumn.getValue() + text.length() );
        if( right.getCaret(currentColumn, caretColumn, caret) )
        {
            caret.getValue().x += _rightPoint.x;
            // The child's x is shifted by its origin, while y is set to the top of the numerator
            // row.
            caret.getValue().y = _rightPoint.y;
            return true;
        } else
        {
            return false;
        }
    }

    protected void calculateDimensions()
    {
        Inline right = getChild(0);
        right.calculateDimensions();
        Dimension dSize = graphics.getFontMetrics(font).getStringBounds("d", graphics).getBounds().getSize();
        // The name is measured in an italic variant of the font, the same one paintSelf draws it
        // with.
        Font tFont = new Font(font.getFamily(), Font.ITALIC, font.getSize());
        Dimension tSize = graphics.getFontMetrics(tFont).getStringBounds(IndependentName, graphics).getBounds().getSize();
        Dimension dRightSize = new Dimension(dSize.width + right.width, Math.max(dSize.height, right.height));
        Dimension dtSize = new Dimension(dSize.width + tSize.width, Math.max(dSize.height, tSize.height));
        width = Math.max(dRightSize.width, dtSize.width) + 2;
        // Example: "d" is 8x12, the child is 10x14 and the name is 6x12, giving rows of 18x14 and
        // 14x12. That yields width 20 with the 2 px margin, height 30, centerLine 16, _dPoint
        // (2,11), _dtPoint (4,27), _tPoint (12,27) and _rightPoint (10,0).
        height = dRightSize.height + dtSize.height + 4;
        centerLine = dRightSize.height + 2;
        _dPoint = new Point(width / 2 - dRightSize.width / 2 + 1, dRightSize.height - dRightSize.height / 4);
        _dtPoint = new Point(width / 2 - dtSize.width / 2 + 1, (centerLine + 2) + dtSize.height / 2 + dtSize.height / 4);
        _tPoint = new Point((width / 2 - dtSize.width / 2 + dSize.width) + 1, (centerLine + 2) + dtSize.height / 2 + dtSize.height / 4);
        _fractionPoint = new Point(1, centerLine);
        _rightPoint = new Point((width / 2 - dRightSize.width / 2 + dSize.width) + 1, 0);
        right.x = _rightPoint.x;
        right.y = _rightPoint.y;
    }

    protected void paintSelf()
    {
        Inline right = getChild(0);
        graphics.drawString("d", _dPoint.x, _dPoint.y);
        graphics.drawImage(right.bitmap, _rightPoint.x, _rightPoint.y, null);
        graphics.drawLine(_fractionPoint.x, _fractionPoint.y, width, _fractionPoint.y);
        graphics.drawString("d", _dtPoint.x, _dtPoint.y);
        // The colour is saved and restored around the red name, so later drawing keeps the
        // inline's own colour.
        Color previousColor = graphics.getColor();
        graphics.setColor(Color.red.darker());
        graphics.setFont(new Font(font.getFamily(), Font.ITALIC, font.getSize()));
        graphics.drawString(IndependentName, _tPoint.x, _dtPoint.y);
        graphics.setColor(previousColor);
    }

    private Point _rightPoint;
    private Point _fractionPoint;
    private Point _dPoint;
    private Point _dtPoint;
    private Point _tPoint;
}

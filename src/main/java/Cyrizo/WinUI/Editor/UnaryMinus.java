/*
 * Lays out and draws a negation node: a short dash on the child's centerline, followed by the
 * single child 5 px to the right.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class UnaryMinus extends Inline {

    private Point rightPoint;
    private Point point;

    public UnaryMinus() {
        color = Color.black;
        initializeBitmap();
    }

    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        Inline right = inlines.get(0);

        // A column in this node's own text puts the caret just past a "-" measured in this node's
        // font.
        if((caretColumn > currentColumn.getValue()) && (caretColumn <= currentColumn.getValue() + text.length())) {
            Dimension size = graphics.getFontMetrics(font).getStringBounds("-", graphics).getBounds().getSize();
            caret.getValue().x += size.width;            
            return true;
        }

        currentColumn.setValue(currentColumn.getValue() + text.length());

        // Only x is shifted for the child, since the child sits at y 0 of this node.
        if(right.getCaret(currentColumn, caretColumn, caret)){
            caret.getValue().x += rightPoint.x;
            return true;
        }

        return false;
    }

    @Override
    public void paintSelf() {
        Inline right = getChild(0);

        graphics.drawLine(point.x + 1, centerLine, point.x + 4, centerLine);
        graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);
    }


    @Override
    protected void calculateDimensions() {
        Inline right = getChild(0);

        right.calculateDimensions();

        // Example: a child 20x14 with centerLine 7 gives width 25, height 14 and a dash from (1,7)
        // to (4,7); a child shorter than 5 px still gets height 5.
        width = 5 + right.width;
        height = Math.max(5, right.height);
        centerLine =  right.centerLine;
        point = new Point(0,0);
        rightPoint = new Point(5, 0);    
        right.x = rightPoint.x; right.y = rightPoint.y;
    }     
}

/*
 * Lays out and draws a square root node whose only child sits 6 px right and 4 px down inside a
 * radical sign drawn from three lines.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class SquareRoot extends Inline {

    private Point rightPoint;
    private Point point;
    
    public SquareRoot() {
        color = Color.black;
        initializeBitmap();
    }
    
    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        Inline right = inlines.get(0);

        // A column in this node's own text puts the caret just inside the sign, 6 px further right
        // and at y 2.
        if((caretColumn > currentColumn.getValue()) && (caretColumn <= currentColumn.getValue() + text.length())) {
            caret.getValue().y = 2;
            caret.getValue().x += 6;
            return true;
        }

        currentColumn.setValue(currentColumn.getValue() + text.length());

        if(right.getCaret(currentColumn, caretColumn, caret)){
            caret.getValue().y += rightPoint.y;
            caret.getValue().x += rightPoint.x;
            return true;
        }

        return false;
    }
    
    @Override
    public void paintSelf() {
        Inline right = getChild(0);
        
        graphics.drawLine(point.x + 2, centerLine, point.x + 4, point.y + height);
        graphics.drawLine(point.x + 4, point.y + height, point.x + 5, 2);
        graphics.drawLine(point.x + 6, 2, point.x + width, 2);
        graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);
    }

    protected void calculateDimensions() {
        Inline right = getChild(0);

        right.calculateDimensions();

        // Example: a child 20x14 with centerLine 7 gives 26x18 and centerLine 11; paintSelf then
        // draws (2,11) to (4,18), up to (5,2), and the bar from (6,2) to (26,2).
        Dimension size = new Dimension(right.width + 6, right.height + 4);

        width = size.width;
        height = size.height;
        centerLine =  right.centerLine + 4;
        point = new Point(0,0);
        rightPoint = new Point(6, 4);    
        right.x = rightPoint.x; right.y = rightPoint.y;
    }     
}

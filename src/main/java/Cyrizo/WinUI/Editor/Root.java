/*
 * Lays out and draws a root node with two children: child 0 (left) sits before the sign, and child
 * 1 (right) sits under a radical sign drawn from three lines. calculateDimensions must run before
 * getCaret or paintSelf, because it sets the points that both read.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

public class Root extends Inline{
    private Point rightPoint;
    private Point leftPoint;
    private Point point;
    private Dimension size;
    
	public Root() {
        color = Color.black;
        font = new Font("Verdana", Font.PLAIN, 10);
        initializeBitmap();
    }
    
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        Inline left = inlines.get(0);
        Inline right = inlines.get(1);
        
        // The caret search walks columns in order: the left child, then this node's own text, then
        // the right child; a child's hit is shifted by that child's offset into this node's
        // coordinates.
        if(left.getCaret(currentColumn, caretColumn, caret)) {
            caret.getValue().x += leftPoint.x;
            caret.getValue().y += leftPoint.y;
            return true;
        }
        
        // A column inside this node's own text puts the caret at the right child's left edge,
        // raised so that its bottom meets centerLine.
        if((caretColumn > currentColumn.getValue()) && (caretColumn <= currentColumn.getValue() + text.length())) {
            caret.getValue().x += rightPoint.x;
            caret.getValue().y = centerLine - caret.getValue().height;            
            return true;
        }
        
        // Advance past this node's own text so the right child's columns continue the count.
        currentColumn.setValue(currentColumn.getValue() + text.length());
        
        if(right.getCaret(currentColumn, caretColumn, caret)){
            caret.getValue().x += rightPoint.x;
            caret.getValue().y += rightPoint.y;
            return true;
        }
        
        return false;
    }

    @Override
    public void paintSelf() {
        Inline left = getChild(0);
        Inline right = getChild(1);
        
        graphics.drawImage(left.bitmap, leftPoint.x, leftPoint.y, null);
        // Worked example: left 8 wide with centerLine 5, and right 20x14 with centerLine 7, give
        // point (8,5); the strokes run from (8,0) to (11,12), up to (12,0), then across to (34,0),
        // which is the node's full width.
        graphics.drawLine(point.x, point.y - 5, point.x + 3, point.y + size.height - centerLine);
        graphics.drawLine(point.x + 3, point.y + size.height - centerLine, point.x + 4, point.y - centerLine + 2);
        graphics.drawLine(point.x + 4, point.y - centerLine + 2, point.x + size.width, point.y - centerLine + 2);
        graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);
    }

    protected void calculateDimensions() {
        Inline left = getChild(0);
        Inline right = getChild(1);
        
        left.calculateDimensions();
        right.calculateDimensions();
        
        // Six extra pixels hold the sign; with the example above, size is 26x14, width is 34 and
        // rightPoint is (14,0).
        size = new Dimension(right.width + 6, Math.max(right.height, left.height));
        width = size.width + left.width;
        height = size.height;
        centerLine =  Math.max(left.centerLine, right.centerLine);
        // The left child is raised 5 px above the centerline alignment; with left centerLine 5 and
        // centerLine 7 its y is -3.
        leftPoint = new Point(0, centerLine - left.centerLine - 5);
        point = new Point(left.width, centerLine - 2);
        rightPoint = new Point(left.width + 6, centerLine - right.centerLine);        
        // Children keep their own offsets, which Symbol.getCaretColumn adds when hit testing.
        left.x = leftPoint.x; left.y = leftPoint.y;
        right.x = rightPoint.x; right.y = rightPoint.y;
    } 
    
    
}

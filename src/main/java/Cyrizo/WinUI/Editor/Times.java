/*
 * Draws a multiplication node: the left and right operand images with a small 4x4 cross between
 * them, placed at BinaryOperator's layout points.
 */
package Cyrizo.WinUI.Editor;

public class Times extends BinaryOperator{

    protected void paintSelf() {        
        Inline left = getChild(0);
        Inline right = getChild(1);
        graphics.drawImage(left.bitmap, leftPoint.x, leftPoint.y, null);
        graphics.drawLine(point.x + 2, centerLine - 2, point.x + 6, centerLine + 2);
        graphics.drawLine(point.x + 2, centerLine + 2, point.x + 6, centerLine - 2);
        graphics.drawImage(right.bitmap, rightPoint.x, rightPoint.y, null);
    } 
    
}

package Cyrizo.WinUI.Animator;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.VLineTo;

/**
 * Closed triangle pointing along +x. The tip is at (width, 0) and the base lies on the y axis from
 * -height/2 to height/2, so 10 x 10 gives a base from -5 to 5. Integer division truncates odd
 * heights: 11 gives 5.
 */
public class Arrow extends Path
{
    SimpleDoubleProperty scaleFactor = new SimpleDoubleProperty();
    int height = 10;
    int width  = 10;

    public Arrow()
    {
        super();

        scaleFactor.set(1.0);
        getElements().
                addAll(new PathElement[]{
                        // Start at the origin
                        new MoveTo(0.0, 0.0),
                        // Vertical line of half the height
                        new VLineTo(height / 2),
                        // Draw arrow to the right
                        new LineTo(width, 0.0),
                        // Draw back to the opposite side of the base
                        new LineTo(0.0, -(height / 2)),
                        new ClosePath()
                }
                );
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }
}

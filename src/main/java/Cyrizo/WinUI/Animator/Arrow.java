package Cyrizo.WinUI.Animator;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.shape.ClosePathBuilder;
import javafx.scene.shape.LineToBuilder;
import javafx.scene.shape.MoveToBuilder;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.VLineToBuilder;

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
                        MoveToBuilder.create().
                                x(0.0).
                                y(0.0).
                                build(),
                        // Vertical line of half the height
                        VLineToBuilder.create().
                                y(height / 2).
                                build(),
                        // Draw arrow to the right
                        LineToBuilder.create().
                                x(width).
                                y(0.0).
                                build(),
                        // Draw back to the opposite side of the base
                        LineToBuilder.create().
                                x(0.0).
                                y(-((height / 2) - 1)).
                                build(),
                        ClosePathBuilder.create().
                                build()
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

/*
 * Draws an analog gauge needle as a filled triangle whose length and direction follow bindable
 * properties. The path is built once. Its tip's x is bound to magnitude, so later length changes
 * reshape it in place. The group's transforms move the needle's base, the local origin, to
 * positionX/positionY and turn it by angle degrees.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Analog;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.VLineTo;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;

public class Pointer extends Group {
    /**
     * Keeps the tip short of magnitude: with magnitude 50 the tip sits at x 48.
     */
    static final int MARGIN = 2;

    SimpleDoubleProperty positionX = new SimpleDoubleProperty();
    SimpleDoubleProperty positionY = new SimpleDoubleProperty();

    SimpleDoubleProperty magnitude = new SimpleDoubleProperty();
    SimpleDoubleProperty angle = new SimpleDoubleProperty();

    public Pointer() {
        super();

        Path pointerPath = createPointerPath();
        pointerPath.setFill(Color.BLACK);

        Translate translate = new Translate();
        translate.xProperty().bind(positionX);
        translate.yProperty().bind(positionY);

        Rotate rotate = new Rotate();
        rotate.angleProperty().bind(angle);

        // The list's transforms reach the node's points last to first, so the needle turns about
        // its own base before it is moved to the position.
        getTransforms().addAll(new Transform[]{translate, rotate});
        getChildren().add(pointerPath);
    }

    private Path createPointerPath() {
        Path path = new Path();

        // The base is 3 units wide, from (0, 1.5) to (0, -1.5), and the tip lies on the x axis;
        // the fill closes the open path.
        path.getElements().add(new MoveTo(0, 0));
        path.getElements().add(new VLineTo(1.5));
        LineTo lineTo = new LineTo();
        lineTo.xProperty().bind(magnitude.subtract(MARGIN));
        lineTo.setY(0);
        path.getElements().add(lineTo);
        path.getElements().add(new LineTo(0, -1.5));

        return path;
    }

    public SimpleDoubleProperty positionXProperty() {
        return positionX;
    }

    public SimpleDoubleProperty positionYProperty() {
        return positionY;
    }

    public SimpleDoubleProperty angleProperty() {
        return angle;
    }

    public SimpleDoubleProperty magnitudeProperty() {
        return magnitude;
    }
}

/*
 * Draws a component as one of four shapes: a line segment, an infinite line, a circle or a point.
 * All four are built once in init and bound to the component's scaled position, color and stroke
 * width. Only the shape chosen by setGeometricObjectType is a child at any time, and that shape is
 * also held in currentGeometricObject, which the stroboscopy receives. A new object starts dark
 * gray as a LINE, with a rectangle selection and max/min axes. Duplication copies the stroke width
 * and shape type after the base classes copy their own settings.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.ComponentMaxAndMinAxes;
import Cyrizo.WinUI.Animator.ISnapable;
import Cyrizo.WinUI.Animator.InfiniteLine;
import Cyrizo.WinUI.Animator.Persister.GeometricObjectPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.util.ResourceBundle;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;
import javafx.scene.transform.Transform;

import cyrizo.core.IPersister;
import cyrizo.core.model.IModel;

public class GeometricObject extends ComponentWithOrigin implements IGeometricObject, ISnapable {
    final static ResourceBundle GeometricObjectBundle = LocaleInformation.instance().getBundle( "Cyrizo/WinUI/geometricObjectPropertiesTask");

    /**
     * All four shapes bind to this value, so a single set changes every shape; it starts at 1.
     */
    SimpleIntegerProperty strokeWidth = new SimpleIntegerProperty();

    Line lineSegment;
    Circle circle;
    InfiniteLine line;
    Circle point;

    SimpleObjectProperty<Node> currentGeometricObject;
    GeometricObjectType currentGeometricObjectType;

    IStroboscopy stroboscopy;

    public GeometricObject(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    public GeometricObject(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        init();
    }

    private void init() {
        this.strokeWidth.set(1);

        lineSegment = new Line();
        lineSegment.setStartX(0);
        lineSegment.setStartY(0);

        // The segment runs from the local origin to the scaled position; for a scaled position of
        // (30, 40) it ends at (30, 40) and is 50 long.
        lineSegment.endXProperty().bind(position.xScaledPositionProperty());
        lineSegment.endYProperty().bind(position.yScaledPositionProperty());
        lineSegment.strokeProperty().bind(colorProperty());
        lineSegment.strokeWidthProperty().bind(strokeWidth);

        // circle
        circle = new Circle();
        circle.setCenterX(0);
        circle.setCenterY(0);
        circle.setFill(Color.TRANSPARENT);
        circle.strokeProperty().bind(colorProperty());
        // The radius is the distance from the origin to the scaled position, so the circle passes
        // through that point; for (3, 4) the radius is sqrt(9 + 16) = 5.
        circle.radiusProperty().bind(new DoubleBinding() {
            {
                super.bind(position.xScaledPositionProperty(), position.yScaledPositionProperty());
            }

            @Override
            public double computeValue() {
                return Math.sqrt(Math.pow(position.getXScaledPosition(), 2) + Math.pow(position.getYScaledPosition(), 2));
            }
        });
        circle.strokeWidthProperty().bind(strokeWidth);

        // line
        line = new InfiniteLine();
        // The line passes through the origin and the scaled position.
        line.setFirstPoint(0, 0);
        line.x2Property().bind(position.xScaledPositionProperty());
        line.y2Property().bind(position.yScaledPositionProperty());
        line.colorProperty().bind(colorProperty());
        line.strokeWidthProperty().bind(strokeWidth);

        // point
        point = new Circle();
        point.centerXProperty().bind(position.xScaledPositionProperty());
        point.centerYProperty().bind(position.yScaledPositionProperty());
        point.fillProperty().bind(colorProperty());
        point.strokeProperty().bind(colorProperty());
        // The point's radius follows the stroke width, so a width of 1 draws a dot 2 across.
        point.radiusProperty().bind(strokeWidth);

        setSelection(new RectangleSelection(this));

        // Assigned here, after the parent constructor has attached its isAxesVisible listener,
        // which writes to this axes object from now on.
        axes = new ComponentMaxAndMinAxes(model, valueFormatter, this, position.getXPositionPropertyProxy(), position.getYPositionPropertyProxy());
        setColor(CyrizoColorPallete.DARK_GRAY);
        // Must exist before setGeometricObjectType runs, because that method stores the chosen
        // shape in it.
        currentGeometricObject = new SimpleObjectProperty<Node>();
        setGeometricObjectType(GeometricObjectType.LINE);

        // hit testing
        selectableContent.getChildren().add(
                createHitArea()
        );

        positionGroup.getChildren().add(getSelection());

        // Created last, so it receives the property already holding the LINE shape.
        stroboscopy = new Stroboscopy(currentGeometricObject, animationScene);
    }

    @Override
    public void setGeometricObjectType(GeometricObjectType type) {
        // Setting the current type again does nothing; the first call goes through because the
        // type starts as null.
        if (currentGeometricObjectType == type)
            return;

        Node geometricObject = null;
        if (type == GeometricObjectType.CIRCLE)
            geometricObject = circle;
        else if (type == GeometricObjectType.LINE)
            geometricObject = line;
        else if (type == GeometricObjectType.LINE_SEGMENT)
            geometricObject = lineSegment;
        else if (type == GeometricObjectType.POINT)
            geometricObject = point;

        currentGeometricObjectType = type;

        // Removes the shape shown so far; on the first call the property does not yet hold a
        // shape.
        if (currentGeometricObject != null)
            getChildren().remove(currentGeometricObject.get());

        getChildren().add(geometricObject);
        // Set after the child is added, so observers of the property see a shape that is already
        // in the scene graph.
        currentGeometricObject.set(geometricObject);
    }

    @Override
    public GeometricObjectType getGeometricObjectType() {
        return currentGeometricObjectType;
    }

    @Override
    public String getDefaultName() {
        return GeometricObjectBundle.getString( "Default_Name");
    }

    @Override
    public void setStrokeWidth( int width ) {
        strokeWidth.set(width);
    }

    @Override
    public int getStrokeWidth() {
        return strokeWidth.get();
    }

    @Override
    public void setIsHighlighted(boolean isHighlighted) {
    }

    @Override
    public boolean getIsHighlighted() {
        return false;
    }

    @Override
    public IPersister getPersister() {
        return new GeometricObjectPersister(this);
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        super.performDuplication(duplicatedObject);

        IGeometricObject duplicatedGeometricObject = (IGeometricObject)duplicatedObject;

        duplicatedGeometricObject.setStrokeWidth(getStrokeWidth());
        duplicatedGeometricObject.setGeometricObjectType(getGeometricObjectType());
    }

    @Override
    public IGeometricObject duplicate() {
        // Uses the explicit-position constructor, so the copy keeps the duplicated position
        // instead of moving to 30, 30; the child argument is null.
        IGeometricObject geometricObject = new GeometricObject(null, model, animationScene, position.duplicate(), rotation.duplicate());

        performDuplication(geometricObject);

        return geometricObject;
    }

    @Override
    public WritableImage getSnapshot() {
        // Returns null while the infinite line is shown, and no image is taken of it.
        if (currentGeometricObject.get() == line)
            return null;

        SnapshotParameters snapshotParameters = new SnapshotParameters();
        snapshotParameters.setFill(Color.TRANSPARENT);

        Transform viewTransform = currentGeometricObject.get().getLocalToSceneTransform();
        Transform scaleTransform = Transform.scale(1, -1);
        // The node's local-to-scene transform is applied first, then scale(1, -1) mirrors y; the
        // transparent fill leaves the area around the shape empty.
        Transform result = scaleTransform.createConcatenation(viewTransform);
        snapshotParameters.setTransform(result);

        return currentGeometricObject.get().snapshot(snapshotParameters, null);
    }

    @Override
    public IStroboscopy getStroboscopy() {
        return stroboscopy;
    }
}

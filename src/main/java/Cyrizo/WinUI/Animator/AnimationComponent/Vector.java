/*
 * Draws a vector as a filled arrow whose length and direction come from a
 * CartesianAndPolarPosition. The path is laid out along the x axis from the magnitude and from
 * sizes derived from the thickness, and a Rotate bound to the angle turns the enclosing group.
 * Thickness is the one stored size: arrow width, arrow height and tail height are bindings on it,
 * so changing thickness reshapes the arrow live. Highlighting sets a glow on that group, the
 * stroboscopy receives the group as its view, and getSnapshot renders the path with its scene
 * transform followed by a vertical flip.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.VectorAxes;
import Cyrizo.WinUI.Animator.CartesianAndPolarPosition;
import Cyrizo.WinUI.Animator.ComponentRotation;
import Cyrizo.WinUI.Animator.ISnapable;
import Cyrizo.WinUI.Animator.Persister.VectorPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.util.ResourceBundle;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.effect.Glow;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.VLineTo;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Scale;
import javafx.scene.transform.Transform;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public class Vector extends ComponentWithOrigin implements IVector, ISnapable {
    public static final CoordinateType DEFAULT_COORDINATE_TYPE = CoordinateType.CARTESIAN;

    static ResourceBundle VectorBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/vectorPropertiesTask");
    Glow glowEffect;
    SimpleIntegerProperty vectorThickness = new SimpleIntegerProperty();
    SimpleIntegerProperty arrowWidth = new SimpleIntegerProperty();
    SimpleIntegerProperty arrowHeight = new SimpleIntegerProperty();
    SimpleIntegerProperty tailHeight = new SimpleIntegerProperty();
    SimpleIntegerProperty tailWidth = new SimpleIntegerProperty();
    Path vector;
    Group vectorObjectGroup;
    CartesianAndPolarPosition cartesianAndPolarPosition;
    IStroboscopy stroboscopy;
    /**
     * Wraps vectorObjectGroup so the stroboscopy gets the rotated, glowing arrow as its view.
     */
    SimpleObjectProperty<? extends Node> view;

    /**
     * The position passed here must be a CartesianAndPolarPosition, because init casts it.
     * duplicate relies on this by passing position.duplicate().
     */
    public Vector(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    public Vector(BaseComponent child, IModel model, AnimationScene animationScene) {
        // Builds a Cartesian position and a rotation on the model. After init, it places the
        // vector at (30, 30).
        super(child, model, animationScene, new CartesianAndPolarPosition(model, DEFAULT_COORDINATE_TYPE), new ComponentRotation(model));

        init();
        setPosition(30.0, 30.0);
    }

    private void init() {
        // Kept as a typed alias of position, so the magnitude and angle properties can be bound
        // below.
        cartesianAndPolarPosition = (CartesianAndPolarPosition) position;
        glowEffect = new Glow(0.0);

        // With thickness 1, arrowWidth is 1*2+8 = 10 and arrowHeight is 1*1.5+10 = 11.5, truncated
        // to 11 when bound into an IntegerProperty. tailHeight equals the thickness.
        vectorThickness.set(1);
        arrowWidth.bind(vectorThickness.multiply(2).add(8));
        arrowHeight.bind(vectorThickness.multiply(1.5).add(10));
        tailHeight.bind(vectorThickness);
        tailWidth.bind(cartesianAndPolarPosition.magnitudeProperty().subtract(arrowWidth));

        // Arrow outline along the x axis: the tail bar, then the triangular head ending at the magnitude
        vector = new Path();
        MoveTo moveTo;
        LineTo lineTo;
        VLineTo vLineTo;
        HLineTo hLineTo;
        moveTo = new MoveTo();
        moveTo.setX(0);
        // The halving is integer division. For thickness 1 and magnitude 100, tailHeight/2 is 0,
        // so the points are (0,-1), (0,1), (90,1), (90,5), (100,0), (90,-5), (90,-1). That is a
        // 2-high tail up to x 90, then a 10-long head whose base spans y -5 to 5.
        moveTo.yProperty().bind(tailHeight.divide(2).multiply(-1).subtract(1));
        vector.getElements().add(moveTo);
        vLineTo = new VLineTo();
        vLineTo.yProperty().bind(tailHeight.divide(2).add(1));
        vector.getElements().add(vLineTo);
        hLineTo = new HLineTo();
        hLineTo.xProperty().bind(cartesianAndPolarPosition.magnitudeProperty().subtract(arrowWidth));
        vector.getElements().add(hLineTo);
        vLineTo = new VLineTo();
        vLineTo.yProperty().bind(arrowHeight.divide(2));
        vector.getElements().add(vLineTo);
        lineTo = new LineTo();
        lineTo.xProperty().bind(cartesianAndPolarPosition.magnitudeProperty());
        lineTo.setY(0);
        vector.getElements().add(lineTo);
        lineTo = new LineTo();
        lineTo.xProperty().bind(cartesianAndPolarPosition.magnitudeProperty().subtract(arrowWidth));
        lineTo.yProperty().bind(arrowHeight.divide(2).multiply(-1));
        vector.getElements().add(lineTo);
        vLineTo = new VLineTo();
        vLineTo.yProperty().bind(tailHeight.divide(2).multiply(-1).subtract(1));
        vector.getElements().add(vLineTo);
        vector.getElements().add(new ClosePath());
        vector.fillProperty().bind(colorProperty());
        // Hidden at zero magnitude. There the head's base would sit at x = -arrowWidth, behind the
        // origin.
        vector.visibleProperty().bind(cartesianAndPolarPosition.magnitudeProperty().isNotEqualTo(0));

        setSelection(new RectangleSelection(this));
        setColor(CyrizoColorPallete.RED);
        // The axes follow the same x and y position proxies that place the vector.
        axes = new VectorAxes(getModel(), valueFormatter, this, position.getXPositionPropertyProxy(), position.getYPositionPropertyProxy());

        vectorObjectGroup = new Group();
        // The glow goes on the group, so highlighting brightens the whole arrow path.
        vectorObjectGroup.setEffect(glowEffect);

        // Rotate pivots at (0,0), the start of the tail, so the arrow turns about its origin as
        // the angle changes.
        Rotate rotate = new Rotate();
        rotate.angleProperty().bind(cartesianAndPolarPosition.angleInDegreesProperty());
        vectorObjectGroup.getTransforms().add(rotate);
        vectorObjectGroup.getChildren().add(vector);

        getChildren().add(vectorObjectGroup);
        positionGroup.getChildren().add(getSelection());
        // Every construction resets the type to Cartesian, including through duplicate. This is
        // why performDuplication copies the coordinate type afterwards.
        setCoordinateType(CoordinateType.CARTESIAN);
        setIsTrajectoryVisible(false);

        view = new SimpleObjectProperty(vectorObjectGroup);
        stroboscopy = new Stroboscopy(view, animationScene);
    }

    public String getDefaultName() {
        return VectorBundle.getString("Default_Name");
    }


    public void setIsHighlighted(boolean isHighlighted) {
        // Level 1.0 marks highlighted and 0.0 clears it.
        if (isHighlighted) {
            glowEffect.setLevel(1.0);
        } else {
            glowEffect.setLevel(0.0);
        }
    }

    @Override
    public boolean getIsHighlighted() {
        // Only an exact 1.0 reads as highlighted.
        return glowEffect.getLevel() == 1.0;
    }

    /**
     * The only stored size; the arrow sizes rebind from it. Thickness 3, for example, gives arrow
     * width 3*2+8 = 14 and arrow height 3*1.5+10 = 14.5, truncated to 14.
     */
    public void setThickness(int value) {
        vectorThickness.set(value);
    }

    public int getThickness() {
        return vectorThickness.get();
    }

    /**
     * Both proxies come from the position, so they describe the same vector that the path and
     * rotation draw.
     */
    public IPropertyProxy getMagnitudeProperty() {
        return cartesianAndPolarPosition.getMagnitudeProperty();
    }

    public IPropertyProxy getAngleProperty() {
        return cartesianAndPolarPosition.getAngleProperty();
    }

    @Override
    public void setCoordinateType(CoordinateType coordinateType) {
        cartesianAndPolarPosition.setCoordinateType(coordinateType);
    }

    @Override
    public CoordinateType getCoordinateType() {
        return cartesianAndPolarPosition.getCoordinateType();
    }

    @Override
    public IPersister getPersister() {
        return new VectorPersister(this);
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        // Copies thickness, then the coordinate type, which the duplicate's own init had reset to
        // Cartesian.
        super.performDuplication(duplicatedObject);
        IVector duplicatedVector = (IVector) duplicatedObject;

        duplicatedVector.setThickness(getThickness());
        duplicatedVector.setCoordinateType(getCoordinateType());
    }

    @Override
    public IVector duplicate() {
        // Passes a null child and duplicates of position and rotation. The new Vector's init runs
        // before performDuplication applies thickness and coordinate type.
        IVector duplicatedVector = new Vector(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(duplicatedVector);
        return duplicatedVector;
    }


    @Override
    public WritableImage getSnapshot() {
        // A transparent fill leaves the area around the arrow clear in the image.
        SnapshotParameters snapshotParameters = new SnapshotParameters();
        snapshotParameters.setFill(Color.TRANSPARENT);

        Transform viewTransform = vector.getLocalToSceneTransform();
        Transform scaleTransform = Scale.scale(1.0, -1.0);
        // createConcatenation applies viewTransform first and then the y flip. The image therefore
        // shows the path rotated and placed as in the scene, mirrored vertically.
        Transform result = scaleTransform.createConcatenation(viewTransform);
        snapshotParameters.setTransform(result);
        // Passing null lets snapshot allocate a new image of the needed size.
        return vector.snapshot(snapshotParameters, null);
    }

    @Override
    public IStroboscopy getStroboscopy() {
        // Created once in init around the arrow group, so every call returns the same instance.
        return stroboscopy;
    }
}

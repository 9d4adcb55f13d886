/*
 * Draws an origin marker made of two axis lines and a centre dot, all coloured by the component's
 * colour property. The marker's group carries a glow for highlighting, serves as the selection
 * content and is watched by a stroboscopy. init also creates axes over the position's x and y
 * properties, sets a dark gray colour and hides the trajectory and projection lines. The flip
 * settings live in the inherited flipVertically and flipHorizontally fields and are copied along
 * with the position and rotation when the origin is duplicated.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Origin;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IOriginComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;
import Cyrizo.WinUI.Animator.AnimationComponent.IRotation;
import Cyrizo.WinUI.Animator.AnimationComponent.IStroboscopy;
import Cyrizo.WinUI.Animator.AnimationComponent.Stroboscopy;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.ComponentMaxAndMinAxes;
import Cyrizo.WinUI.Animator.ISnapable;
import Cyrizo.WinUI.Animator.Persister.OriginPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.effect.Glow;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;

import cyrizo.core.IPersister;
import cyrizo.core.model.IModel;

/**
 * The "origin" object: a movable, rotatable and flippable frame that other objects are attached to.
 */
public class OriginComponent extends ComponentWithOrigin implements IOriginComponent, ISnapable {
    static final ResourceBundle OriginBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");
    /**
     * This is the drawn length of each axis line, measured from the centre along positive x and
     * positive y.
     */
    static final int AXIS_LENGTH = 20;

    Group frame;
    Glow glowEffect;
    IStroboscopy stroboscopy;

    public OriginComponent(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    public OriginComponent(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        init();
    }

    private void init() {
        cursorToUse = Cursor.MOVE;
        // The axes use the position's x and y proxies, so they show where the origin is.
        axes = new ComponentMaxAndMinAxes(model, valueFormatter, this, position.getXPositionPropertyProxy(), position.getYPositionPropertyProxy());
        glowEffect = new Glow(0.0);

        Line xAxis = new Line(0, 0, AXIS_LENGTH, 0);
        Line yAxis = new Line(0, 0, 0, AXIS_LENGTH);
        Circle center = new Circle(3);
        // The strokes and the fill are bound to the colour property, so the setColor call below
        // recolours all three shapes.
        xAxis.strokeProperty().bind(colorProperty());
        yAxis.strokeProperty().bind(colorProperty());
        center.fillProperty().bind(colorProperty());
        frame = new Group(xAxis, yAxis, center);
        frame.setEffect(glowEffect);

        setSelection(new RectangleSelection(this));
        setSelectionContent(frame);
        positionGroup.getChildren().add(getSelection());
        // The stroboscopy receives the frame through a property that always holds this same group,
        // since the frame is built only once.
        stroboscopy = new Stroboscopy(new SimpleObjectProperty<Group>(frame), animationScene);
        setColor(Color.DARKGRAY);
        setIsTrajectoryVisible(false);
        // An origin starts without a trajectory or projection lines.
        setIsProjectionLinesVisible(false);
    }

    @Override
    public String getDefaultName() {
        return OriginBundle.getString("Origin_Button_Label");
    }

    @Override
    public void setIsFlippingVertically(boolean isFlipping) {
        flipVertically.set(isFlipping);
    }

    @Override
    public boolean getIsFlippingVertically() {
        return flipVertically.get();
    }

    @Override
    public void setIsFlippingHorizontally(boolean isFlipping) {
        flipHorizontally.set(isFlipping);
    }

    @Override
    public boolean getIsFlippingHorizontally() {
        return flipHorizontally.get();
    }

    @Override
    public IStroboscopy getStroboscopy() {
        return stroboscopy;
    }

    @Override
    public void setIsHighlighted(boolean isHighlighted) {
        // Highlighting uses a full glow of 1.0, and the getter reports highlighted only for
        // exactly that level.
        glowEffect.setLevel(isHighlighted ? 1.0 : 0.0);
    }

    @Override
    public boolean getIsHighlighted() {
        return glowEffect.getLevel() == 1.0;
    }

    @Override
    public IPersister getPersister() {
        return new OriginPersister(this);
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        super.performDuplication(duplicatedObject);
        IOriginComponent duplicatedOrigin = (IOriginComponent) duplicatedObject;
        // The flips are copied after the base duplication has copied the shared values.
        duplicatedOrigin.setIsFlippingHorizontally(getIsFlippingHorizontally());
        duplicatedOrigin.setIsFlippingVertically(getIsFlippingVertically());
    }

    @Override
    public IOriginComponent duplicate() {
        // The copy gets duplicated position and rotation objects and no child.
        IOriginComponent duplicatedOrigin = new OriginComponent(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(duplicatedOrigin);
        return duplicatedOrigin;
    }
}

/*
 * A pen object on the animation scene whose trajectory stays visible as its ink. init builds a tip
 * circle coloured by the component colour and a vertically flipped pen picture, wraps both in a
 * rectangle selection, and turns the trajectory on. A position listener adds the world position to
 * the trajectory painter on the FX thread, but only while writing with the model stopped is on and
 * the controller is in its reset state. Highlighting maps to the glow level, and duplicate copies
 * picture visibility and the writing flag onto a new pen.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.PencilAxes;
import Cyrizo.WinUI.Animator.ISnapable;
import Cyrizo.WinUI.Animator.Persister.PencilPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;

import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.effect.Glow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.transform.Transform;

import cyrizo.core.IPersister;
import cyrizo.core.controller.Controller;
import cyrizo.core.model.IModel;

/**
 * The "pen" object: its trajectory is the ink, also when it is moved with the model stopped; the pencil picture
 * marks its tip.
 */
public class Pencil extends ComponentWithOrigin implements IPencil, ISnapable {
    static final ResourceBundle PencilBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");

    ImageView pencilView;
    Circle tip;
    Glow glowEffect;
    /**
     * Set to true by init, so a new pen writes when moved with the model stopped until this is
     * turned off.
     */
    boolean isWritingWithModelStopped;
    /**
     * Last point handed to the painter; null at first, so the first move always writes, because a
     * point never equals null.
     */
    Point2D lastWrittenPoint;

    public Pencil(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    public Pencil(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        init();
    }

    private void init() {
        cursorToUse = Cursor.HAND;
        axes = new PencilAxes(model, valueFormatter, this, position.getXPositionPropertyProxy(), position.getYPositionPropertyProxy());
        glowEffect = new Glow(0.0);

        tip = new Circle(3);
        tip.fillProperty().bind(colorProperty());

        // the picture's lower left corner is the pencil's tip
        Image pencilImage = new Image(AnimationObjectResource.instance().getPencilImageURL().toString());
        pencilView = new ImageView(pencilImage);
        // After the flip and the shift, row y of the picture ends at height - y, so its bottom row
        // sits at y = 0 and its lower-left corner at the origin.
        pencilView.getTransforms().add(Transform.scale(1, -1));
        pencilView.setTranslateY(pencilImage.getHeight());
        pencilView.setEffect(glowEffect);

        setSelection(new RectangleSelection(this));
        setSelectionContent(tip, pencilView);
        positionGroup.getChildren().add(getSelection());
        setColor(Color.BLACK);
        setIsAxesVisible(false);
        setIsProjectionLinesVisible(false);
        setIsTrajectoryVisible(true);
        setIsWritingWithModelStopped(true);

        // with the model stopped, moving the pen writes
        position.addListener(new IPositionListener() {
            @Override
            public void positionChanged() {
                // In any other controller state this listener writes nothing.
                if (isWritingWithModelStopped && model.getController().getCurrentState() == Controller.RESET_STATE) {
                    // The position is read when the runnable runs, so several changes queued
                    // before it may yield the same point twice; the check below drops such
                    // repeats.
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            Point2D point = getWorldPosition();
                            if (!point.equals(lastWrittenPoint))
                                getTrajectoryPainter().addPoint(point);
                            lastWrittenPoint = point;
                        }
                    });
                }
            }
        });
    }

    @Override
    public String getDefaultName() {
        return PencilBundle.getString("Pen_Button_Label");
    }

    @Override
    public void setIsPencilVisible(boolean value) {
        pencilView.setVisible(value);
    }

    @Override
    public boolean getIsPencilVisible() {
        return pencilView.isVisible();
    }

    @Override
    public void setIsWritingWithModelStopped(boolean value) {
        isWritingWithModelStopped = value;
    }

    @Override
    public boolean getIsWritingWithModelStopped() {
        return isWritingWithModelStopped;
    }

    @Override
    public void setIsHighlighted(boolean isHighlighted) {
        glowEffect.setLevel(isHighlighted ? 1.0 : 0.0);
    }

    @Override
    public boolean getIsHighlighted() {
        // True only at level 1.0, the value setIsHighlighted uses for on.
        return glowEffect.getLevel() == 1.0;
    }

    @Override
    public IPersister getPersister() {
        return new PencilPersister(this);
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        super.performDuplication(duplicatedObject);
        IPencil duplicatedPencil = (IPencil) duplicatedObject;
        duplicatedPencil.setIsPencilVisible(getIsPencilVisible());
        duplicatedPencil.setIsWritingWithModelStopped(getIsWritingWithModelStopped());
    }

    @Override
    public IPencil duplicate() {
        // The constructor's init resets the pen to its defaults, so performDuplication must run
        // afterwards to copy this pen's settings over them.
        IPencil duplicatedPencil = new Pencil(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(duplicatedPencil);
        return duplicatedPencil;
    }
}

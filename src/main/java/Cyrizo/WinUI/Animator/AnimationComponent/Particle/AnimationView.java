/*
 * Shows a particle as an image view that steps through a list of frames, sized and centred on the
 * particle and glowing while it is highlighted. A frame advances on one of two triggers, chosen by
 * the particle's animation type: a change to the particle's scaled x or y position for POSITION,
 * or each step of the controller for CONTROLLER. Both triggers call positionChanged, which moves
 * to the next frame and wraps around. The controller listener is removed when the particle is
 * removed.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Animator.AnimationComponent.AnimationType;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IRemovedListener;

import java.util.List;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.effect.Glow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;

import cyrizo.core.controller.ControllerListenerAdapter;
import cyrizo.core.model.IModel;

/**
 * A particle drawn by a sequence of pictures: the next one shows when the particle moves, or at each controller
 * step when the particle is animated through the controller.
 */
public class AnimationView extends ImageView {
    protected Particle particle;
    protected List<Image> frames;
    protected IModel model;
    protected ObjectProperty<Image> currentImage = new SimpleObjectProperty<Image>();
    /**
     * This is the index of the frame on show. It starts at 0, which matches the first frame set in
     * the constructor.
     */
    int currentFrameIndex;
    /**
     * This guard stays true until a queued task clears it, so that one move yields one frame.
     */
    boolean isFrameShown;

    public AnimationView(final Particle particle, List<Image> frames, final IModel model) {
        this.particle = particle;
        this.frames = frames;
        this.model = model;

        imageProperty().bind(currentImage);
        // The frame list must hold at least one image, because an empty list fails here.
        currentImage.set(frames.get(0));
        fitWidthProperty().bind(particle.componentWidthProperty());
        fitHeightProperty().bind(particle.componentHeightProperty());
        setPreserveRatio(false);
        setSmooth(true);
        Translate translate = new Translate();
        // The picture is centred on the particle's position; for example, a width of 40 gives a
        // shift of -20.
        translate.xProperty().bind(particle.componentWidthProperty().divide(-2));
        translate.yProperty().bind(particle.componentHeightProperty().divide(-2));
        getTransforms().addAll(Transform.scale(1, -1), translate);

        Glow glowEffect = new Glow();
        // The glow is 0.2 while the particle is highlighted and 0.0 otherwise.
        glowEffect.levelProperty().bind(Bindings.when(particle.isHighlightProperty()).then(0.2).otherwise(0.0));
        setEffect(glowEffect);

        ChangeListener<Number> positionListener = new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                // one frame for a move, though a move that changes x and y in one turn of the JavaFX thread tells of each
                if (particle.getAnimationType() == AnimationType.POSITION && !isFrameShown) {
                    // The flag is cleared only in a later runLater task, so x and y changes that
                    // arrive before it runs produce one frame rather than two.
                    isFrameShown = true;
                    positionChanged();
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            isFrameShown = false;
                        }
                    });
                }
            }
        };
        // A single listener watches both coordinates, and the flag above merges their changes.
        particle.getPosition().xScaledPositionProperty().addListener(positionListener);
        particle.getPosition().yScaledPositionProperty().addListener(positionListener);

        final ControllerListenerAdapter controllerListener = new ControllerListenerAdapter() {
            @Override
            public void controllerOneStepPlayed() {
                if (particle.getAnimationType() == AnimationType.CONTROLLER) {
                    // The frame change is queued on the JavaFX thread, where the image property is
                    // used for drawing.
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            positionChanged();
                        }
                    });
                }
            }
        };
        model.getController().addListener(controllerListener);
        particle.addRemovedListener(new IRemovedListener() {
            @Override
            public void componentRemoved(IBaseComponent component) {
                // Removing the particle detaches this listener, so the removed particle's view
                // stops stepping on controller steps.
                model.getController().removeListener(controllerListener);
            }
        });
    }

    /** Shows the next motion frame. */
    protected void positionChanged() {
        // With 3 frames, index 2 moves to (2 + 1) % 3 = 0, so the sequence repeats.
        currentFrameIndex = (currentFrameIndex + 1) % frames.size();
        currentImage.set(frames.get(currentFrameIndex));
    }
}

/*
 * Adds two timelines to an animated particle view. An idle loop shows a frame every 50 ms. A
 * single pass of selection frames shows one every 33 ms. Both write into the inherited
 * currentImage. Selecting the particle stops idle, plays the selection frames once, then restarts
 * idle. A change of position stops both timelines, and hasMoved, never cleared, keeps selection
 * from restarting them. Removal detaches the listeners and stops both.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponentListenerAdapter;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IRemovedListener;

import java.util.List;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.image.Image;

import cyrizo.core.model.IModel;

public class GiraffeView extends AnimationView {

    List<Image> selectedFrames;
    List<Image> idleFrames;
    /**
     * Kept between runs, so a later selection resumes stepping from the last value.
     */
    int currentSelectedFramesIndex;
    int currentIdleFramesIndex;
    /**
     * Becomes true on the first position change and stays true, which blocks every later selection
     * run.
     */
    boolean hasMoved;

    Timeline selectedAnimation;
    Timeline idleAnimation;

    public GiraffeView(final Particle particle, List<Image> imageFrames, IModel model, List<Image> selectedFrames, List<Image> idleFrames) {
        super(particle, imageFrames, model);
        this.selectedFrames = selectedFrames;
        this.idleFrames = idleFrames;

        hasMoved = false;
        currentIdleFramesIndex = 0;
        currentSelectedFramesIndex = 0;

        // Fires on any selection change; deselection is ignored, since particleSelected acts only
        // when selected.
        BaseComponentListenerAdapter selectionListener = new BaseComponentListenerAdapter() {
            @Override
            public void componentSelectionChanged(IBaseComponent component) {
                particleSelected(particle);
            }
        };

        particle.addComponentListener(selectionListener);
        IRemovedListener removedListener = new IRemovedListener() {
            @Override
            public void componentRemoved(IBaseComponent component) {
                // Unregisters both listeners and stops both timelines, so the removed particle no
                // longer drives this view.
                particle.removeComponentListener(selectionListener);
                particle.removeRemovedListener(this);
                idleAnimation.stop();
                selectedAnimation.stop();
            }
        };

        particle.addRemovedListener(removedListener);

        //Creates the animation for the selection, one frame every 33 ms
        this.selectedAnimation = new Timeline(new KeyFrame(javafx.util.Duration.millis(33),
                        new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                // update animation by stepping through frames
                                currentSelectedFramesIndex = (currentSelectedFramesIndex + 1) % selectedFrames.size();
                                // update current frame
                                currentImage.set(selectedFrames.get(currentSelectedFramesIndex));

                                // With 3 frames this fires at index 2 and switches to idle; the
                                // index stays 2, so the next run starts at (2 + 1) % 3 = 0.
                                if (currentSelectedFramesIndex == selectedFrames.size() - 1) {
                                    selectedAnimation.stop();
                                    idleAnimation.playFromStart();
                                }


                            }
                        }));
        this.selectedAnimation.setCycleCount(Timeline.INDEFINITE);

        //Creates the 20 fps animation for the idling
        this.idleAnimation = new Timeline(new KeyFrame(javafx.util.Duration.millis(50),
                        new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                // update animation by stepping through frames
                                currentIdleFramesIndex = (currentIdleFramesIndex + 1) % idleFrames.size();
                                // update current frame
                                currentImage.set(idleFrames.get(currentIdleFramesIndex));
                                if (currentIdleFramesIndex == idleFrames.size() - 1) {
                                    // The next tick computes (-1 + 1) % size = 0, so idle cycles
                                    // through frames 0 to size - 1.
                                    currentIdleFramesIndex = -1;
                                }
                            }
                        }));
        this.idleAnimation.setCycleCount(Timeline.INDEFINITE);

        idleAnimation.playFromStart();

        // Called after idle has started, so an already-selected particle begins with the selection
        // frames.
        particleSelected(particle);
    }

    private void particleSelected(Particle particle) {
        if (particle.isSelected()) {
            if (!hasMoved) {
                idleAnimation.stop();
                selectedAnimation.playFromStart();
            }
        }
    }

    /**
     * Stops both timelines so neither overwrites currentImage once the particle moves; the move
     * itself is handled by AnimationView.
     */
    protected void positionChanged() {
        hasMoved = true;
        idleAnimation.stop();
        selectedAnimation.stop();
        super.positionChanged();
    }
}

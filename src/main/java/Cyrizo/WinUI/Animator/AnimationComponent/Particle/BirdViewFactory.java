/*
 * Builds bird particle views from three frame lists loaded once in the constructor: flying frames
 * become the motion frames, and there are separate selected and idle lists. Each call to
 * createNodeRepresentation passes all three lists and the model to a new CatView. Every bird view
 * therefore shares the same frame lists.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import cyrizo.core.model.IModel;

public class BirdViewFactory extends AnimationViewFactory {
    /**
     * Frames played once when a bird view is selected.
     */
    List<Image> selectedFrames;
    /**
     * Frames looped while a bird view is neither moving nor playing its selection frames.
     */
    List<Image> idleFrames;

    public BirdViewFactory(IModel model) {
        super(model);
        setMotionFrames(ParticleObjectResource.instance().getBirdFlying());

        selectedFrames = AnimationViewFactory.createImageFrames(
                ParticleObjectResource.instance().getBirdSelected()
        );

        idleFrames = AnimationViewFactory.createImageFrames(
                ParticleObjectResource.instance().getBirdIdle()
        );
    }

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getBirdIconImage();
    }

    public String getIdentifier() {
        return "Bird";
    }

    public String getCategoryIdentifier() {
        return "Living_Things_Category";
    }

    public boolean isFlippingAutomaticallySupported() {
        return true;
    }

    @Override
    public Node createNodeRepresentation(Particle particle) {
        return new CatView(particle, motionFrames, model, selectedFrames, idleFrames); // the same idle and selection animations
    }
}

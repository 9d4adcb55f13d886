/*
 * Builds cat particle views. The constructor loads walking frames as the motion frames, plus
 * selected and idle frame lists. createNodeRepresentation gives the same three lists and the model
 * to each new CatView, which switches between them on selection, idle and movement.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import cyrizo.core.model.IModel;

public class CatViewFactory extends AnimationViewFactory {
    List<Image> selectedFrames;
    List<Image> idleFrames;

    public CatViewFactory(IModel model) {
        super(model);
        // Fills the inherited motionFrames field that createNodeRepresentation passes on, so views
        // created later get these walking frames.
        setMotionFrames(ParticleObjectResource.instance().getCatWalking());

        selectedFrames = AnimationViewFactory.createImageFrames(
                ParticleObjectResource.instance().getCatSelected()
        );

        idleFrames = AnimationViewFactory.createImageFrames(
                ParticleObjectResource.instance().getCatIdle()
        );
    }

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getCatIconImage();
    }

    public String getIdentifier() {
        return "Cat";
    }

    public String getCategoryIdentifier() {
        return "Living_Things_Category";
    }

    public boolean isFlippingAutomaticallySupported() {
        return true;
    }

    @Override
    public Node createNodeRepresentation(Particle particle) {
        // Every view gets the same list objects; no frames are loaded per view.
        return new CatView(particle, motionFrames, model, selectedFrames, idleFrames);
    }
}

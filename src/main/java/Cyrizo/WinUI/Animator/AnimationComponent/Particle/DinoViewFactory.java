/*
 * Supplies dinosaur motion frames loaded at construction, with an icon, identifier and
 * living-things category; views come from the inherited createNodeRepresentation.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import cyrizo.core.model.IModel;

public class DinoViewFactory extends AnimationViewFactory {

    public DinoViewFactory(IModel model) {
        super(model);
        // Stored through setMotionFrames, the inherited field that views are created from.
        setMotionFrames(ParticleObjectResource.instance().getDinosaur());
    }

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getDinosaurIconImage();
    }

    public String getIdentifier() {
        return "Animated_Dinossaur";
    }

    public String getCategoryIdentifier() {
        return "Living_Things_Category";
    }

    public boolean isFlippingAutomaticallySupported() {
        return true;
    }
}

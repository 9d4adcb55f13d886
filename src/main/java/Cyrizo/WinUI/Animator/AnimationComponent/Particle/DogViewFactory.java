/*
 * Supplies dog motion frames loaded at construction, with an icon, identifier and living-things
 * category; it relies on the inherited createNodeRepresentation.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import cyrizo.core.model.IModel;

public class DogViewFactory extends AnimationViewFactory {

    public DogViewFactory(IModel model) {
        super(model);
        // Stored through setMotionFrames, the inherited field that views are built from.
        setMotionFrames(ParticleObjectResource.instance().getDog());
    }

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getDogIconImage();
    }

    public String getIdentifier() {
        return "Animated_Dog";
    }

    public String getCategoryIdentifier() {
        return "Living_Things_Category";
    }

    public boolean isFlippingAutomaticallySupported() {
        return true;
    }

}

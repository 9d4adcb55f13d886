/*
 * Supplies one static top-view boat image, loaded at construction, together with its palette icon,
 * the "BoatUp" identifier and the vehicles category key.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class BoatTopViewFactory extends ImageViewFactory {

    public BoatTopViewFactory() {
        // The resource's string form is passed to the JavaFX Image constructor, which loads it as
        // a URL once, here.
        setImage(new Image(ParticleObjectResource.instance().getBoatUp().toString()));
    }

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getBoatUpIconImage();
    }

    public String getIdentifier() {
        return "BoatUp";
    }

    public String getCategoryIdentifier() {
        return "Vehicles_Category";
    }

    public boolean isFlippingAutomaticallySupported() {
        return true;
    }

}

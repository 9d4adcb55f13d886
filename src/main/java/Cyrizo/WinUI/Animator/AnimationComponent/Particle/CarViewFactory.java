/*
 * Supplies one static right-facing car image, loaded once at construction, together with its
 * palette icon, the "Car" identifier and the vehicles category key.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class CarViewFactory extends ImageViewFactory {    
    public CarViewFactory() {
        // The resource's string form serves as the URL from which JavaFX loads the image.
        setImage(new Image(ParticleObjectResource.instance().getCarRight().toString()));
    }

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getCarRightIconImage();
    }

    public String getIdentifier() {
        return "Car";
    }


    public String getCategoryIdentifier() {
        return "Vehicles_Category";
    }

    public boolean isFlippingAutomaticallySupported() {
        return true;
    }
}

/*
 * Supplies one static top-view car image, loaded once at construction, together with its palette
 * icon, the "CarTopView" identifier and the vehicles category key.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class CarTopViewFactory extends ImageViewFactory {

    public CarTopViewFactory() {
        // The resource's string form serves as the URL from which JavaFX loads the image.
        setImage(new Image(ParticleObjectResource.instance().getCarTopView().toString()));
    }

    public String getIdentifier() {
        return "CarTopView";
    }

    public String getCategoryIdentifier() {
        return "Vehicles_Category";
    }

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getCarTopViewIconImage();
    }

    public boolean isFlippingAutomaticallySupported() {
        return true;
    }


}

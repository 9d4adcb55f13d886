/*
 * Supplies one static Earth image, loaded once at construction, with its palette icon, identifier
 * and astronomy category key; the flipping flag is not overridden.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class EarthViewFactory extends ImageViewFactory {

    public EarthViewFactory() {
        // The resource's string form serves as the image URL.
        setImage(new Image(ParticleObjectResource.instance().getEarth().toString()));
    }

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getEarthIconImage();
    }

    public String getIdentifier() {
        return "Earth";
    }

    public String getCategoryIdentifier() {
        return "Astronomy_Category";
    }

}

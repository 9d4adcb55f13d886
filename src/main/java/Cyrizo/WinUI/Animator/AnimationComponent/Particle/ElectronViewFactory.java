/*
 * Supplies one static negative-charge image with its icon, identifier and miscellaneous category.
 * It overrides the preferred size to 16 × 16.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class ElectronViewFactory extends ImageViewFactory {

    public ElectronViewFactory() {
        // The resource's string form serves as the image URL, loaded once here.
        setImage(new Image(ParticleObjectResource.instance().getNegativeCharge().toString()));
    }
    
    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getNegativeChargeIconImage();
    }

    public String getIdentifier() {
        return "NegativeCharge";
    }

    public String getCategoryIdentifier() {
        return "Miscelaneous_Category";
    }

    public Dimension getPreferredDimension() {
        return new Dimension(16, 16);
    }

}

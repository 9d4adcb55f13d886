/*
 * Supplies one static bungee jumper image, loaded at construction, with its palette icon,
 * identifier and sports category key; it does not override the flipping flag.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class BungeeJumperViewFactory extends ImageViewFactory {

    public BungeeJumperViewFactory() {
        // The resource's string form is passed to the JavaFX Image constructor, which loads it as
        // a URL.
        setImage(new Image(ParticleObjectResource.instance().getBungeeJumper().toString()));
    }

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getBungeeJumperIconImage();
    }

    public String getIdentifier() {
        return "Bungee_Jumper";
    }

    public String getCategoryIdentifier() {
        return "Sports_Category";
    }

}

/*
 * Turns a user-supplied image into a particle factory. It keeps the image for views and builds a
 * 32 × 32 bilinear-scaled copy once, as the palette icon.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Utils.SwingUtils;

import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class CustomImageViewFactory extends ImageViewFactory {

    /**
     * Built once in the constructor and returned unchanged by getIcon.
     */
    BufferedImage icon;

    public CustomImageViewFactory(Image image) {

        setImage(image);

        icon = SwingUtils.getFasterScaledInstance(SwingUtils.convertToAwtImage(image), 32, 32, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);

    }

    public BufferedImage getIcon() {
        return icon;
    }

    public String getIdentifier() {
        return "Custom";
    }

    public String getCategoryIdentifier() {
        return "Added_By_User_Category";
    }

    public boolean isFlippingAutomaticallySupported() {
        return true;
    }
}

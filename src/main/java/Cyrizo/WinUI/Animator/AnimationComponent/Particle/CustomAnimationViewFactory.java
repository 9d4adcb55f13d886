/*
 * Turns user-supplied animation frames into a particle factory. The first frame sets the preferred
 * width and height. That frame, scaled to 32 × 32 with bilinear interpolation, also becomes the
 * palette icon.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Utils.SwingUtils;

import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.List;

import javafx.scene.image.Image;

import cyrizo.core.model.IModel;

public class CustomAnimationViewFactory extends AnimationViewFactory {

    BufferedImage icon;

    public CustomAnimationViewFactory(IModel model, AnimationFrames animationFrames) {
        // Converts the frames with the inherited helper and then uses the list constructor.
        this(model, createImageFramesFromAnimationFrames(animationFrames));
    }

    public CustomAnimationViewFactory(IModel model, List<Image> motionFrames) {
        super(model);
        // Assigned directly; the list needs at least one image, since get(0) below throws
        // IndexOutOfBoundsException when it is empty.
        this.motionFrames = motionFrames;

        preferredWidth.set(motionFrames.get(0).getWidth());
        preferredHeight.set(motionFrames.get(0).getHeight());

        icon = SwingUtils.getFasterScaledInstance(SwingUtils.convertToAwtImage(motionFrames.get(0)), 32, 32, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);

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

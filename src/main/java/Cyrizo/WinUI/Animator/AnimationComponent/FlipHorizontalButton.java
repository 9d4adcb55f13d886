/*
 * A toggle command button whose label comes from the localized common property bundle and whose
 * icon is the flip-horizontal image.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;

import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;

public class FlipHorizontalButton extends JCommandToggleButton {
    /**
     * Loaded once, when the class is first used, and shared by every instance.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public FlipHorizontalButton() {
        super( Bundle.getString("Flip_Horizontally_Label"),
                new ResizableBufferedImage16(AnimationObjectResource.instance().getFlipHorizontal16Image()));
    }
}

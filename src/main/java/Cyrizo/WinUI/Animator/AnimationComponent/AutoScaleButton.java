/*
 * Ribbon command button labelled from the Auto_Scale_Label entry of the common animation-object
 * bundle, with the 16-pixel auto-scale image from the common resources as its icon.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;

import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandButton;

public class AutoScaleButton extends JCommandButton {
    /**
     * Loaded once, when the class is first initialised, and shared by every button.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public AutoScaleButton() {
        super(Bundle.getString("Auto_Scale_Label"),
                new ResizableBufferedImage16(CommonResource.instance().getAutoScale16Image()));
    }
}

/*
 * Defines a toggle menu button labelled with the localized Enable_Trajectory text and showing the
 * trajectory icon wrapped as a resizable image.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

public class TrajectoryVisibleButton extends JCommandToggleMenuButton
{
    static ResourceBundle Bundle =
    		LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

	public TrajectoryVisibleButton()
	{
		// The label and icon are fixed at construction; the bundle is loaded once per class.
		super(Bundle.getString("Enable_Trajectory"), new ResizableBufferedImage(AnimationObjectResource.instance().getTrajectoryIconImage()));
    }
}

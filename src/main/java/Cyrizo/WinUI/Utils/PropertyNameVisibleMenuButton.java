/*
 * A toggle menu button labelled by Enable_Property_Name from the commonAnimationObjectProperties
 * bundle, showing the image from getVariableNameIconImage as a resizable icon.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;

import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

public class PropertyNameVisibleMenuButton extends JCommandToggleMenuButton {

	public PropertyNameVisibleMenuButton() {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties").getString("Enable_Property_Name"),
				new ResizableBufferedImage(AnimationObjectResource.instance().getVariableNameIconImage()));
	}
}

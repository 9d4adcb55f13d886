/*
 * A toggle menu button labelled by Enable_Property_Value from the commonAnimationObjectProperties
 * bundle, showing the image from getValueIconImage as a resizable icon.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;

import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

public class PropertyValueVisibleMenuButton extends JCommandToggleMenuButton {

	public PropertyValueVisibleMenuButton() {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties").getString("Enable_Property_Value"),
				new ResizableBufferedImage(AnimationObjectResource.instance().getValueIconImage()));
	}
}

/*
 * A toggle menu button labelled by Enable_Projection_Lines, taken from the
 * commonAnimationObjectProperties bundle rather than lineChartTask, with the image from
 * getProjectionLinesIconImage as a resizable icon.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;

import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

public class ProjectionLinesVisibleMenuButton extends JCommandToggleMenuButton {

	public ProjectionLinesVisibleMenuButton() {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties").getString("Enable_Projection_Lines"),
				new ResizableBufferedImage(CommonResource.instance().getProjectionLinesIconImage()));
	}
}

/*
 * A toggle command button labelled from the lineChartTask key Enable_Projection_Lines, with the
 * image from getProjectionLinesIconImage wrapped as a resizable icon.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;

public class ProjectionLinesVisibleButton extends JCommandToggleButton {

	public ProjectionLinesVisibleButton() {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask").getString("Enable_Projection_Lines"),
				new ResizableBufferedImage(CommonResource.instance().getProjectionLinesIconImage()));
	}
}

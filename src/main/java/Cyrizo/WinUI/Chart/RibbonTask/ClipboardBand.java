/*
 * Builds a ribbon band with a single copy-image button that runs a CopyImageCommand bound to the
 * given chart control, labelled from the graphTask resource bundle.
 */
package Cyrizo.WinUI.Chart.RibbonTask;

import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Commands.CopyImageCommand;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

public class ClipboardBand extends ExtendedRibbonBand {

	/**
	 * Resolved once, at class initialisation, and shared by every instance.
	 */
	static ResourceBundle ChartTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");

	public ClipboardBand(ChartControl chartControl) {
		super(ChartTaskBundle.getString("Clipboard_Band_Title"));

		List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
		resizePolicies.add(new CoreRibbonResizePolicies.Mirror(getControlPanel()));
		resizePolicies.add(new CoreRibbonResizePolicies.Mid2Low(getControlPanel()));
		setResizePolicies(resizePolicies);

		// The image is given in two sizes, the regular copy image and a 16-pixel one, so the
		// button can be drawn at either size.
		ResizableBufferedImage resizableImage = new ResizableBufferedImage(CommonResource.instance().getCopyImage(), CommonResource.instance().getCopy16Image());
		addJRibbonCommandButton(resizableImage, ChartTaskBundle.getString("Copy_Image_Button_Label"), new CopyImageCommand(chartControl));

	}
}

/*
 * Ribbon band with an empty title holding one help button, labelled from the modelTask bundle of
 * the current locale and drawn from the home resource's large and 16-pixel help images. Clicking
 * it opens the help dialog centered, resizable and non-modal.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Editor.CyrizoHelpDialog;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandButton;

public class HelpBand extends ExtendedRibbonBand {

	public HelpBand() {
		super("");

		
		// The label is read when the band is built, so a later locale change does not relabel this
		// button.
		ResourceBundle modelTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelTask");
		JCommandButton helpButton = addJRibbonButton(
				new ResizableBufferedImage(HomeRibbonTaskResource
						.getInstance().getHelpImage(),
						HomeRibbonTaskResource.getInstance().getHelp16Image()),
				modelTaskBundle.getString("Help_Button_Label"));
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CyrizoHelpDialog cyrizoHelpDialog = CyrizoHelpDialog.getInstance();
				cyrizoHelpDialog.show(1);
				cyrizoHelpDialog.setResizable(true);
				cyrizoHelpDialog.center();
				cyrizoHelpDialog.setModal(false);
				cyrizoHelpDialog.setVisible(true);
				cyrizoHelpDialog.setResizable(true);
			}
		});
	}

}

/*
 * Builds a ribbon band with three help-related buttons, each wired to its own local listener
 * class. One opens the fixed web address in CYRIZO_URL through HyperLinker. One centers and shows
 * the splash screen returned by CyrizoSplashScreen.getInstance(). One opens the help dialog as a
 * resizable non-modal window. Button labels come from locale resource bundles, and the icons come
 * in a large and a 16-pixel size.
 */
package Cyrizo.WinUI.HomeRibbonTask;

import Cyrizo.WinUI.Editor.CyrizoHelpDialog;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.CyrizoSplashScreen;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Utils.HyperLinker;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandButton;

public class AboutBand extends ExtendedRibbonBand {

    /**
     * Loaded once when the class initializes, so its strings follow the locale that was active at
     * that moment.
     */
    static ResourceBundle HomeTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask");
    final static String CYRIZO_URL = "http://product-home.example";

    public AboutBand() {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask").
                getString("Help_Band_Title"));

        class HelpButtonActionListener implements ActionListener {

            public void actionPerformed(ActionEvent e) {
                // Uses the constant address, so the button always opens the same page whatever
                // locale is active.
                HyperLinker.displayURL(CYRIZO_URL);
            }
        }

        JCommandButton helpButton = addJRibbonButton(
                new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getHelpThroughNetImage(),
                HomeRibbonTaskResource.getInstance().getHelpThroughNetImage16()),
                HomeTask.getString("Help_Button_Label"));

        helpButton.addActionListener(new HelpButtonActionListener());

        class AboutButtonActionListener implements ActionListener {

            public void actionPerformed(ActionEvent e) {
                // The window comes from getInstance(), so every click centers and shows whatever
                // instance that returns rather than building a new one.
                CyrizoSplashScreen cyrizoSplashScreen = CyrizoSplashScreen.getInstance();
                cyrizoSplashScreen.center();
                cyrizoSplashScreen.setVisible(true);
            }
        }

        JCommandButton aboutButton = addJRibbonButton(
                new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getAboutImage(),
                HomeRibbonTaskResource.getInstance().getAboutImage16()),
                HomeTask.getString("About_Band_Button_Title"));

        aboutButton.addActionListener(new AboutButtonActionListener());

        class HelpManualButtonActionListener implements ActionListener {

            public void actionPerformed(ActionEvent e) {
                CyrizoHelpDialog cyrizoHelpDialog = CyrizoHelpDialog.getInstance();
                cyrizoHelpDialog.show(0);
                cyrizoHelpDialog.setResizable(true);
                cyrizoHelpDialog.center();
                // Modality is turned off before setVisible(true), so the rest of the window can
                // still be used while the manual is open.
                cyrizoHelpDialog.setModal(false);
                cyrizoHelpDialog.setVisible(true);
                cyrizoHelpDialog.setResizable(true);

            }
        }

        // This label uses the modelTask bundle, while the first button reads the same key,
        // Help_Button_Label, from homeTask, so the two help buttons can show different texts.
        ResourceBundle modelTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelTask");
        JCommandButton helpManualButton = addJRibbonButton(
                new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getHelpImage(),
                HomeRibbonTaskResource.getInstance().getHelp16Image()),
                modelTaskBundle.getString("Help_Button_Label"));

        helpManualButton.addActionListener(new HelpManualButtonActionListener());
    }
}

/*
 * Builds the Home ribbon task. The constructor stores the main panel and persistence data and
 * creates the file and preferences bands. It then fills the file band with four command buttons
 * (Open, New, Save, Save As) and adds an about band. The preferences band receives the model, and
 * the file commands receive the main panel and the panel's persistence data. Getters expose the
 * four command objects, so other code can trigger the same actions as the buttons.
 */
package Cyrizo.WinUI.HomeRibbonTask;

import Cyrizo.WinUI.Commands.LoadCommand;
import Cyrizo.WinUI.Commands.NewCommand;
import Cyrizo.WinUI.Commands.SaveAsCommand;
import Cyrizo.WinUI.Commands.SaveCommand;
import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonBand;

import java.util.ResourceBundle;

import cyrizo.core.PersistanceData;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class HomeRibbonTask extends ExtendedRibbonTask  {

    IExtendedRibbonBand workSpaceConfigurationBand;
    IExtendedRibbonBand fileBand;
    HomePreferencesBand preferencesBand;
    NewCommand newCommand;
    SaveCommand saveCommand;
    SaveAsCommand saveAsCommand;
    LoadCommand loadCommand;
    ICyrizoMainPanel mainPanel;
    PersistanceData persistanceData;
    static ResourceBundle HomeTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask");

    public HomeRibbonTask(ICyrizoMainPanel mainPanel, PersistanceData persistanceData, IModel model) {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").
                getString("Home"));

        this.mainPanel = mainPanel;
        // Kept as a field, but fillFileBand gives the commands mainPanel.getPersistanceData()
        // instead of this value.
        this.persistanceData = persistanceData;
        fileBand = new ExtendedRibbonBand(HomeTaskBundle.getString("File_Band_Title"));
        workSpaceConfigurationBand = new ExtendedRibbonBand(HomeTaskBundle.getString("Workspace_Band_Title"));
        preferencesBand = new HomePreferencesBand(model);

        // Has to run after mainPanel and fileBand are assigned, because it reads both.
        fillFileBand();

        AboutBand aboutBand = new AboutBand();
        // The "none" resize policies stop the about band from collapsing when the ribbon narrows.
        aboutBand.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(aboutBand.getRibbonBand()));

        // The bands are passed to init in this order: file, preferences, about.
        init(fileBand, preferencesBand, aboutBand);
    }

    private void fillFileBand() {
        // This local variable shadows the field of the same name.
        PersistanceData persistanceData = mainPanel.getPersistanceData();

        // All four commands share the same panel and persistence data, so they act on the same
        // document state.
        newCommand = new NewCommand(mainPanel, persistanceData);
        loadCommand = new LoadCommand(mainPanel, persistanceData);
        saveAsCommand = new SaveAsCommand(mainPanel, persistanceData);
        saveCommand = new SaveCommand(mainPanel, persistanceData);

        ResourceBundle homeTaskResourceBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask");

        ResizableBufferedImage resizableBufferedImage = new ResizableBufferedImage(
                HomeRibbonTaskResource.getInstance().getOpenFileImage(),
                HomeRibbonTaskResource.getInstance().getOpenFile16Image());

        // The order of the addJRibbonCommandButton calls sets the button order, so Open comes
        // before New.
        fileBand.addJRibbonCommandButton(resizableBufferedImage,
                homeTaskResourceBundle.getString("Open_Button"), loadCommand);


        resizableBufferedImage = new ResizableBufferedImage(
                HomeRibbonTaskResource.getInstance().getNewImage(), HomeRibbonTaskResource.getInstance().getNew16Image());

        fileBand.addJRibbonCommandButton(resizableBufferedImage,
                homeTaskResourceBundle.getString("New_Button"), newCommand);


        resizableBufferedImage = new ResizableBufferedImage(
                HomeRibbonTaskResource.getInstance().getSaveFileImage(), HomeRibbonTaskResource.getInstance().getSaveFile16Image());

        fileBand.addJRibbonCommandButton(resizableBufferedImage,
                homeTaskResourceBundle.getString("Save_Button"), saveCommand);


        resizableBufferedImage = new ResizableBufferedImage(
                HomeRibbonTaskResource.getInstance().getSaveAsFileImage(), HomeRibbonTaskResource.getInstance().getSaveAsFile16Image());

        fileBand.addJRibbonCommandButton(resizableBufferedImage,
                homeTaskResourceBundle.getString("Save_As_Button"), saveAsCommand);

        // The resize policy is set after all four buttons are added, and it keeps the file band at
        // full size.
        fileBand.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(fileBand.getRibbonBand()));
    }

    public NewCommand getNewCommand() {
        // Commands are created during construction, so each getter returns the same instance that
        // its button uses.
        return newCommand;
    }

    public LoadCommand getLoadCommand() {
        return loadCommand;
    }

    public SaveAsCommand getSaveAsCommand() {
        return saveAsCommand;
    }

    public SaveCommand getSaveCommand() {
        return saveCommand;
    }
}

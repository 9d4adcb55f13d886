/*
 * Shows a single Auto Play toggle in its own ribbon band and keeps it in step with the controller.
 * Clicking the toggle sends its selected state to the controller. The controller's auto-play event
 * sets the toggle back from the controller's value, so both sides show the same flag.
 */
package Cyrizo.WinUI.Controller.ControllerConfiguration;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Controller.ControllerResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import cyrizo.core.controller.ControllerListenerAdapter;
import cyrizo.core.controller.IController;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

/**
 * Options ribbon band with controller options.
 * Namely: Auto Play
 */
public class OptionsBand extends ExtendedRibbonBand {
    static ResourceBundle IndependentTaskResourceBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/independentTask");
    IController _controller;
    boolean _isInitializing;
    private JCommandToggleButton autoPlayButton;

    public OptionsBand(IModel model) {
        super(IndependentTaskResourceBundle.getString("Options_Band_Title"));
        _controller = model.getController();

        // The core "none" resize policies are installed for this band.
        this.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this.getRibbonBand()));

        ResizableBufferedImage resizableBufferedImage = new ResizableBufferedImage(ControllerResource.getInstance().getAutoPlayImageIcon());
        // The button must exist before createUI runs, because createUI only adds this instance to
        // the band.
        autoPlayButton = new JCommandToggleButton(IndependentTaskResourceBundle.getString("Auto_Play"), resizableBufferedImage);

        createUI(model);
        setupListeners();

        // The first sync runs before the controller listener is registered, so the toggle starts
        // from the controller's current auto-play value.
        _isInitializing = true;
        updateUI();
        _isInitializing = false;

        _controller.addListener(new ControllerListenerAdapter() {

            @Override
            public void controllerAutoPlayChanged() {
                updateUI();
            }
        });
    }

    private void createUI(IModel model) {
        this.addCommandButton(autoPlayButton, RibbonElementPriority.MEDIUM);
    }

    private void setupListeners() {
        autoPlayButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The toggle's selection has already changed when the action fires, so its current
                // selected state is the new auto-play value.
                _controller.setAutoPlay(autoPlayButton.getActionModel().isSelected());
            }
        });
    }

    private void updateUI() {
        // Only the selection is set here; the action listener is not invoked.
        autoPlayButton.getActionModel().setSelected(_controller.getAutoPlay());
    }
}

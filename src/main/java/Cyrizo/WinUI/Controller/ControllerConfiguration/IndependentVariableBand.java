/*
 * Edits the simulation's independent variable in a ribbon band: its name, minimum, maximum and
 * step. Each field's change listener writes its value to the model's controller. Controller events
 * write the controller's values back into the fields through updateUI. The isInitializing flag,
 * raised while updateUI runs, keeps the minimum and maximum listeners from treating those writes
 * as user edits. While the controller plays, the name, minimum and step fields are disabled; they
 * are enabled again on reset.
 */
package Cyrizo.WinUI.Controller.ControllerConfiguration;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Controller.ControllerResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JFiresChangeTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

import cyrizo.core.controller.ControllerListenerAdapter;
import cyrizo.core.controller.IController;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

/**
 * Ribbon band that controls the time independent that controls the simulation.
 * The Available information is:
 * Minimum Independent Value, Maximum Independent Value, Name, Step.
 */
public class IndependentVariableBand extends ExtendedRibbonBand {
    /**
     * Localized labels and the band title come from this bundle, loaded once for every instance.
     */
    static ResourceBundle IndependentTaskResourceBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/independentTask");
    JFiresChangeTextField independentVariable;
    ExponentialNotationTextField step;
    ExponentialNotationTextField minimum;
    ExponentialNotationTextField maximum;
    /**
     * Taken from the model in the constructor; read and written by every listener in this band.
     */
    IController controller;

    // flag to indicate if the ui is being updated programatically or
    // if the user triggered the change event.
    boolean isInitializing;

    /**
     * Listeners are attached before the first updateUI, so the isInitializing guard is already
     * needed for that first fill of the fields.
     */
    public IndependentVariableBand(IModel model) {
        super(IndependentTaskResourceBundle.getString("Independent_Band_Title"));

        this.controller = model.getController();

        createUI(model);
        setupListeners();

        // Range and step events only refresh the fields. Play and reset also change which fields
        // accept input.
        controller.addListener(new ControllerListenerAdapter() {
            @Override
            public void controllerMinIndependentValueChanged() {
                updateUI();
            }

            @Override
            public void controllerMaxIndependentValueChanged() {
                updateUI();
            }

            @Override
            public void controllerStepChanged() {
                updateUI();
            }

            @Override
            public void controllerPlayed() {
            	step.setEnabled(false);
            	minimum.setEnabled(false);
            	independentVariable.setEnabled(false);
            }

            @Override
            public void controllerReset() {
                step.setEnabled(true);
            	minimum.setEnabled(true);
            	independentVariable.setEnabled(true);
            	// Reset re-reads every value, since the controller may report different values
            	// after a reset.
            	updateUI();
            }
        });

        ((AbstractDocument) independentVariable.getDocument())
                .setDocumentFilter(new IndependentVariableFilter());

        isInitializing = true;
        updateUI();
        isInitializing = false;
    }

    private void createUI(IModel model) {
        independentVariable = new JFiresChangeTextField();
        step = new ExponentialNotationTextField(model);
        minimum = new ExponentialNotationTextField(model);
        maximum = new ExponentialNotationTextField(model);

        minimum.setColumns(5);
        maximum.setColumns(5);
        step.setColumns(5);
        // The three numeric fields get 5 columns; the name field gets 3.
        independentVariable.setColumns(3);

        ResizableIcon icon = new ResizableBufferedImage(ControllerResource.getInstance().getIndependentImageIcon());
        addRibbonComponent(new JRibbonComponent(icon,
                IndependentTaskResourceBundle.getString("Independent_Variable_Label"),
                independentVariable));

        // The name field sits alone in the first group; maximum, minimum and step form a second
        // group, in that order.
        this.startGroup();
        icon = new ResizableBufferedImage(ControllerResource.getInstance().getMaximumImageIcon());
        addRibbonComponent(new JRibbonComponent(icon,
                IndependentTaskResourceBundle.getString("Max_Label"),
                maximum));

        icon = new ResizableBufferedImage(ControllerResource.getInstance().getMinimumImageIcon());
        addRibbonComponent(new JRibbonComponent(icon,
                IndependentTaskResourceBundle.getString("Min_Label"),
                minimum));

        icon = new ResizableBufferedImage(ControllerResource.getInstance().getStepImageIcon());
        addRibbonComponent(new JRibbonComponent(icon,
                IndependentTaskResourceBundle.getString("Step_Label") + ":",
                step));
    }

    /**
     * Sets up the controller and UI listeners
     */
    private void setupListeners() {
        step.addPropertyChangeListener("value",
                new PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {

                // This listener has no isInitializing check, so any change to the step value is
                // sent to the controller, including values written by updateUI.
                controller.setStep(((Number) step.getValue()).doubleValue());
            }
        });

        minimum.addPropertyChangeListener("value",
                new PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {

                if (isInitializing) {
                    return;
                }

                // The minimum may not exceed the current maximum. Example: with a maximum of 50,
                // entering 60 restores the previous minimum and nothing is sent to the controller.
                // Entering 50 is accepted, because the comparison is strict.
                if (((Number) evt.getNewValue()).doubleValue() > ((Number)maximum.getValue()).doubleValue()) {
                    minimum.setValue(evt.getOldValue());
                } else {
                    controller.setMinIndependentValue(((Number) minimum.getValue()).doubleValue());
                }
            }
        });

        maximum.addPropertyChangeListener("value",
                new PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {

                if (isInitializing) {
                    return;
                }

                // Mirror of the minimum check. With a minimum of 10, entering 5 reverts the field,
                // while entering 10 is accepted and sent to the controller.
                if (((Number) evt.getNewValue()).doubleValue() < ((Number)minimum.getValue()).doubleValue()) {
                    maximum.setValue(evt.getOldValue());
                } else {
                    controller.setMaxIndependentValue(((Number) maximum.getValue()).doubleValue());
                }
            }
        });

        independentVariable.addTextFieldChangeListener(new ITextFieldChangeListener() {
            public void textFieldChanged(JTextField textField) {
                // The whole current text is sent as the independent variable's name each time the
                // field reports a change.
                controller.setIndependentName(independentVariable.getText());
            }
        });
    }

    /**
     * Updates the UI with the new information
     */
    private void updateUI() {
        // The flag stays raised across all four writes, so the minimum and maximum listeners
        // return early instead of validating or echoing values that came from the controller.
        isInitializing = true;
        minimum.setValue(controller.getMinIndependentValue());
        maximum.setValue(controller.getMaxIndependentValue());
        independentVariable.setText(controller.getIndependentName());
        step.setValue(controller.getStep());
        isInitializing = false;
    }
}

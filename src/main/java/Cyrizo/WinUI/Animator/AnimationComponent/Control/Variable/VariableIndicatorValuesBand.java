/*
 * Ribbon band for editing one variable indicator's colour, situation, font size, property and
 * value, and whether the property name is shown. The constructor builds the controls, attaches
 * their listeners, sets the checkbox text and lays the controls out. Call init with an indicator
 * before any control is used, because every listener writes to the stored indicator. init copies
 * the indicator's current settings into the controls. Each listener posts the changed control
 * value back to the indicator on the JavaFX application thread through Platform.runLater.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable;

import Cyrizo.WinUI.Animator.AnimationComponent.IVariableIndicator;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.PropertyPicker;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.RibbonSituationPicker;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class VariableIndicatorValuesBand extends ExtendedRibbonBand {
    private ColorPickerComboBox colorPicker;
    private RibbonSituationPicker situationPickerWrapper;
    private JCyrizoCheckBox isPropertyNameVisible;
    private PropertyPicker propertyPicker;
    private JSpinner fontSize;
    private ExponentialNotationTextField variableValueField;
    private IModel model;

    /**
     * Indicator being edited; it is null until init is first called and is replaced on each later
     * init.
     */
    private IVariableIndicator variableIndicator;
    /**
     * VariableBundle supplies the texts specific to variables; Bundle supplies those shared by all
     * animation objects, such as the band title.
     */
    private static ResourceBundle VariableBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/variablePropertiesTask");
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public VariableIndicatorValuesBand(final IAnimationPanel animationPanel, final IModel model) {
        super(Bundle.getString("Values_Band_Title"));
        this.model = model;

        colorPicker = new ColorPickerComboBox();
        isPropertyNameVisible = new JCyrizoCheckBox();
        situationPickerWrapper = new RibbonSituationPicker(model);
        propertyPicker = new PropertyPicker();
        fontSize = new JSpinner();
        variableValueField = new ExponentialNotationTextField(model);

        initControls();
        setupListeners();
        localizeLabels();
        layoutComponents();
    }

    private void initControls() {
    }

    private void setupListeners() {
        // color
        colorPicker.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The indicator and the colour are read on the Swing event thread when the event
                // fires. The runnable therefore applies this colour to this indicator even if init
                // switches to another indicator before it runs.
                final IVariableIndicator selectedVariableIndicator = variableIndicator;
                final java.awt.Color selectedColor = colorPicker.getSelectedColor();
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        selectedVariableIndicator.setColor(selectedColor);
                    }
                });
            }
        });
        // situation picker
        situationPickerWrapper.getSituationPicker().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Unlike the colour listener, this runnable reads variableIndicator and the
                // selected situation only when it runs on the JavaFX thread. It uses whichever
                // indicator and selection are current at that moment.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        variableIndicator.setSituation(situationPickerWrapper.getSituationPicker().getSelectedSituation());
                    }
                });
            }
        });
        // property name display
        isPropertyNameVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        variableIndicator.setIsPropertyNameVisible(isPropertyNameVisible.isSelected());
                    }
                });
            }
        });
        // font size
        fontSize.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is built with its default number model, which holds Integer
                        // values, so this cast succeeds.
                        variableIndicator.setFontSize((Integer) fontSize.getValue());
                    }
                });
            }
        });
        // modify variable's value
        variableValueField.addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The field's value is taken as any Number and stored as a double; for
                        // example, an Integer 5 becomes 5.0.
                        variableIndicator.getProperty().setValue(((Number)variableValueField.getValue()).doubleValue());
                    }
                });
            }
        });
    }

    private void layoutComponents() {

        JRibbonComponent ribbonComponent;
        ribbonComponent = new JRibbonComponent(colorPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        ribbonComponent = situationPickerWrapper;
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        addRibbonComponent(new JRibbonComponent(fontSize));
        // startGroup separates the colour, situation and font size controls from the property
        // picker, value field and name checkbox that follow.
        startGroup();
        addRibbonComponent(new JRibbonComponent(propertyPicker));
        addRibbonComponent(new JRibbonComponent(null, VariableBundle.getString("Value_Label"), variableValueField));
        addRibbonComponent(new JRibbonComponent(isPropertyNameVisible));
    }

    private void localizeLabels() {
        isPropertyNameVisible.setText(VariableBundle.getString("Enable_Variable_Name"));
    }

    public void init(IVariableIndicator variableIndicator) {
        // The field is set before the controls are filled, so any listener fired by the setters
        // below targets the new indicator rather than the previous one or null.
        this.variableIndicator = variableIndicator;

        colorPicker.setSelectedColor(this.variableIndicator.getColor());
        situationPickerWrapper.getSituationPicker().init(this.variableIndicator.getSituation());

        isPropertyNameVisible.setSelected(this.variableIndicator.getIsPropertyNameVisible());

        propertyPicker.init(model, this.variableIndicator.getProperty());

        // JSpinner.setValue notifies change listeners when the value differs, so this queues a
        // setFontSize with the same value back to the indicator.
        fontSize.setValue(this.variableIndicator.getFontSize());

        variableValueField.setValue(this.variableIndicator.getProperty().getValue());
    }


}

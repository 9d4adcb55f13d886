/*
 * Ribbon band that edits a vector's look and attachment: name, color, situation, a visibility menu
 * of six toggles, auto-scale, attach target, line thickness and stroboscopy step. The constructor
 * creates the controls, fills the thickness list, registers handlers and lays everything out in
 * three groups. init stores the chosen vector and loads it into every control. The handlers then
 * write each user change back to that stored vector, most of them deferring the write through
 * Platform.runLater so it runs on the JavaFX application thread rather than the Swing thread that
 * delivered the event.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Vector;

import Cyrizo.WinUI.Animator.AnimationComponent.AutoScaleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.AxesVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.NameVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.StroboscopyVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.IVector;
import Cyrizo.WinUI.Animator.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.RibbonSituationPicker;
import Cyrizo.WinUI.Utils.ProjectionLinesVisibleMenuButton;
import Cyrizo.WinUI.Utils.PropertyNameVisibleMenuButton;
import Cyrizo.WinUI.Utils.PropertyValueVisibleMenuButton;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.JNameTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.VisibilityCommandButton;

import java.util.ResourceBundle;

import javafx.application.Platform;

import javax.swing.JTextField;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class VectorValuesBand extends ExtendedRibbonBand {
    private ColorPickerComboBox colorPicker;
    private JNameTextField nameTextField;
    private RibbonSituationPicker situationPickerWrapper;
    private JCommandToggleMenuButton isPropertyValueVisible;
    private JCommandToggleMenuButton isPropertyNameVisible;
    private JCommandToggleMenuButton isAxesVisible;
    private JCommandToggleMenuButton isProjectionLinesVisible;
    private JCommandToggleMenuButton isNameVisible;
    private JCommandToggleMenuButton isStroboscopyVisible;
    /**
     * A single command button that gathers the six visibility toggles into one menu; the toggles
     * stay fields here so handlers and init can use them directly.
     */
    private JCommandButton visibilityButton;
    private JCommandButton autoScaleButton;
    private ExponentialNotationTextField stroboscopyStep;
    /**
     * Ribbon wrapper around the step field, kept so the whole labelled entry can be enabled or
     * disabled along with stroboscopy visibility; layoutComponents creates it.
     */
    private JRibbonComponent stroboscopyStepRibbonComponent;
    private AttachToChooserComboBox attachComboBox;
    private JCyrizoComboBox thicknessChooser;

    private IModel model;
    private IVector vector;
    static ResourceBundle VectorBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/vectorPropertiesTask");
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public VectorValuesBand(IAnimationPanel animationPanel, IModel model) {
        super(Bundle.getString("Values_Band_Title"));
        this.model = model;
        colorPicker = new ColorPickerComboBox();
        isPropertyValueVisible = new PropertyValueVisibleMenuButton();
        isPropertyNameVisible = new PropertyNameVisibleMenuButton();
        isAxesVisible = new AxesVisibleButton();
        isProjectionLinesVisible = new ProjectionLinesVisibleMenuButton();
        isNameVisible = new NameVisibleButton();
        isStroboscopyVisible = new StroboscopyVisibleButton();
        stroboscopyStep = new ExponentialNotationTextField(model);
        visibilityButton = new VisibilityCommandButton(isPropertyValueVisible, isPropertyNameVisible,
                isAxesVisible, isProjectionLinesVisible, isNameVisible, isStroboscopyVisible);
        autoScaleButton = new AutoScaleButton();
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
        nameTextField = new JNameTextField();
        situationPickerWrapper = new RibbonSituationPicker(model);
        attachComboBox = new AttachToChooserComboBox(animationPanel);
        thicknessChooser = new JCyrizoComboBox();
        // initControls runs before setupListeners, so adding the thickness items cannot reach the
        // thickness handler, which needs a vector that only init supplies. layoutComponents runs
        // last and creates the step wrapper that the stroboscopy handler and init use.
        initControls();
        setupListeners();
        localizeLabels();
        layoutComponents();
    }

    private void initControls() {
        // Offers thicknesses 1 through 5 as boxed Integer items, which the thickness handler casts
        // back to Integer.
        for (int i = 1; i <= 5; i++)
            thicknessChooser.addItem(i);
    }

    /**
     * Every handler reads its control's state when it fires and writes it to the vector field, so
     * init must have set that field before the user touches any control.
     */
    private void setupListeners() {
        colorPicker.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // The color is read inside the deferred task, so the value used is the selection
                // current when the JavaFX thread runs it.
                Platform.runLater( new Runnable() {
                    public void run() {
                        vector.setColor(colorPicker.getSelectedColor());
                    }
                } );
            }
        });
        // Fires on each text change the name field reports, sending the whole current text as the
        // new name.
        nameTextField.addTextFieldChangeListener(new ITextFieldChangeListener() {
            public void textFieldChanged(JTextField textField) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        vector.setName(nameTextField.getText());
                    }
                } );
            }
        });
        // Listens on the inner situation picker, not the ribbon wrapper, and sends that picker's
        // selected situation.
        situationPickerWrapper.getSituationPicker().addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        vector.setSituation(situationPickerWrapper.getSituationPicker().getSelectedSituation());
                    }
                } );
            }    
        });
        isNameVisible.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Unlike the other handlers, this one calls the vector directly on the thread that
                // delivered the event, without Platform.runLater.
                vector.setIsNameVisible(isNameVisible.getActionModel().isSelected());
            }
        });
        isAxesVisible.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        vector.setIsAxesVisible(isAxesVisible.getActionModel().isSelected());
                    }
                } );
            }
        });
        isPropertyNameVisible.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        vector.setIsPropertyNameVisible(isPropertyNameVisible.getActionModel().isSelected());
                    }
                } );
            }
        });
        isPropertyValueVisible.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        vector.setIsPropertyValueVisible(isPropertyValueVisible.getActionModel().isSelected());
                    }
                } );
            }
        });
        isProjectionLinesVisible.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        vector.setIsProjectionLinesVisible(isProjectionLinesVisible.getActionModel().isSelected());
                    }
                } );
            }
        });
        // Attaches the vector to whatever component the attach combo currently reports as
        // selected.
        attachComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        vector.attachToComponent(attachComboBox.getSelectedComponent());
                    }
                } );
            }
        });
        thicknessChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        // The cast holds because the list only contains the Integer items added in
                        // initControls.
                        vector.setThickness((Integer)thicknessChooser.getSelectedItem());
                    }
                } );
            }
        });
        autoScaleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        // Auto-scale is a one-shot action that reads no state from the button.
                        vector.autoScale();
                    }
                } );
            }
        });
        // Turning stroboscopy on or off also enables or disables the step entry, so a step can be
        // edited only while stroboscopy is shown.
        isStroboscopyVisible.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        vector.getStroboscopy().setIsVisible(isStroboscopyVisible.getActionModel().isSelected());
                        stroboscopyStepRibbonComponent.setEnabled(isStroboscopyVisible.getActionModel().isSelected());
                    }
                } );
            }
        });
        stroboscopyStep.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Platform.runLater( new Runnable() {
                    public void run() {
                        // The field's value is taken as a Number and truncated to int; for
                        // example, 2.7 held as a Double gives a step of 2.
                        vector.getStroboscopy().setStep(((Number)stroboscopyStep.getValue()).intValue());
                    }
                } );
            }
        });
    }

    /**
     * Lays out three groups: first name, color and situation, each filling the column width; then
     * the auto-scale and visibility buttons at medium priority; then attach target, thickness and
     * the stroboscopy step.
     */
    private void layoutComponents() {
        addRibbonComponent(new JRibbonComponent(nameTextField));
        JRibbonComponent ribbonComponent = new JRibbonComponent(colorPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        ribbonComponent = situationPickerWrapper;
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        startGroup();
        addCommandButton(autoScaleButton, RibbonElementPriority.MEDIUM);
        addCommandButton(visibilityButton, RibbonElementPriority.MEDIUM);
        startGroup();
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Attach_To_Label"), attachComboBox));
        addRibbonComponent(new JRibbonComponent(null, VectorBundle.getString("Thickness_Label"), thicknessChooser));
        // Two columns keep the step field narrow.
        stroboscopyStep.setColumns(2);
        stroboscopyStepRibbonComponent = new JRibbonComponent(null, Bundle.getString("Stroboscopy_Step_Label"), stroboscopyStep);
        addRibbonComponent(stroboscopyStepRibbonComponent);
    }

    private void localizeLabels() {
    }

    /**
     * Stores the vector before touching any control, so any handler fired while the controls are
     * updated already has a target. Each control is then set from the matching vector getter.
     */
    public void init(IVector vector) {
        this.vector = vector;
        colorPicker.setSelectedColor(this.vector.getColor());
        nameTextField.setText(this.vector.getName());
        situationPickerWrapper.getSituationPicker().init(this.vector.getSituation());
        isNameVisible.getActionModel().setSelected(this.vector.getIsNameVisible());
        isAxesVisible.getActionModel().setSelected(this.vector.getIsAxesVisible());
        isPropertyNameVisible.getActionModel().setSelected(this.vector.getIsPropertyNameVisible());
        isPropertyValueVisible.getActionModel().setSelected(this.vector.getIsPropertyValueVisible());
        isProjectionLinesVisible.getActionModel().setSelected(this.vector.getIsProjectionLinesVisible());
        // The attach combo receives the vector itself rather than its current attach target.
        attachComboBox.setComponent(this.vector);
        thicknessChooser.setSelectedItem(this.vector.getThickness());
        // Shows the stored int step as plain decimal text; for example, 3 becomes "3".
        stroboscopyStep.setText(Integer.toString(vector.getStroboscopy().getStep()));
        // The stroboscopy toggle and the step entry's enabled state both follow the vector's
        // stroboscopy visibility, the same rule the stroboscopy handler applies.
        isStroboscopyVisible.getActionModel().setSelected(vector.getStroboscopy().getIsVisible());
        stroboscopyStepRibbonComponent.setEnabled(isStroboscopyVisible.getActionModel().isSelected());
    }
}

/*
 * Builds a ribbon band whose controls edit one pencil, and sends each edit to that pencil on the
 * JavaFX thread. The constructor creates the controls and attaches their listeners, then lays them
 * out in three groups. init points the band at a pencil and loads that pencil's values into the
 * controls. Each listener reads its control's value when the event fires and queues the matching
 * setter with Platform.runLater. Because the listeners use the pencil field, init has to run
 * before the user can change any control.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Pencil;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IPencil;
import Cyrizo.WinUI.Animator.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.RibbonSituationPicker;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.JNameTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.util.ResourceBundle;

import javafx.application.Platform;

import cyrizo.core.model.IModel;
import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

/**
 * The pen's name, ink colour and width, case, attachment, and whether its picture shows and it writes while
 * the model is stopped.
 */
public class PencilValuesBand extends ExtendedRibbonBand {
    /**
     * The same localized bundle is shared by every instance and supplies the band title and the
     * control labels.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private JNameTextField nameTextField = new JNameTextField();
    private ColorPickerComboBox colorPicker = new ColorPickerComboBox();
    private RibbonSituationPicker situationPickerWrapper;
    private JCyrizoComboBox strokeWidthChooser = new JCyrizoComboBox();
    private JCommandToggleButton isPencilVisible;
    private JCommandToggleButton isWritingWithModelStopped;
    private AttachToChooserComboBox attachComboBox;
    private IPencil pencil;

    public PencilValuesBand(IAnimationPanel animationPanel, IModel model) {
        super(Bundle.getString("Values_Band_Title"));
        situationPickerWrapper = new RibbonSituationPicker(model);
        attachComboBox = new AttachToChooserComboBox(animationPanel);
        isPencilVisible = new JCommandToggleButton(Bundle.getString("Pencil_Visible_Label"),
                new ResizableBufferedImage16(AnimationObjectResource.instance().getPencilIcon16Image()));
        isWritingWithModelStopped = new JCommandToggleButton(Bundle.getString("Write_With_Model_Stopped_Label"),
                new ResizableBufferedImage16(AnimationObjectResource.instance().getPencilWriting16Image()));
        // The widths 1 to 5 are added as Integer items, and the stroke width listener casts the
        // selected item back to Integer.
        for (int i = 1; i <= 5; i++)
            strokeWidthChooser.addItem(i);

        colorPicker.addActionListener(e -> {
            // The pencil is captured now, so the queued colour change still reaches the pencil
            // that was shown when the colour was picked, even if init switches the band to another
            // pencil before the task runs.
            IPencil selectedPencil = pencil;
            // The colour is read when the event fires, so the queued task applies the colour
            // chosen at that moment.
            java.awt.Color color = colorPicker.getSelectedColor();
            Platform.runLater(() -> selectedPencil.setColor(color));
        });
        nameTextField.addTextFieldChangeListener(textField -> {
            // As with the colour, the pencil and the text are captured before the setter is
            // queued.
            IPencil selectedPencil = pencil;
            String name = nameTextField.getText();
            Platform.runLater(() -> selectedPencil.setName(name));
        });
        situationPickerWrapper.getSituationPicker().addActionListener(e -> {
            int situation = situationPickerWrapper.getSituationPicker().getSelectedSituation();
            // This lambda reads the pencil field when it runs on the JavaFX thread, not when the
            // event fired, so the setting goes to whichever pencil is current at that time.
            Platform.runLater(() -> pencil.setSituation(situation));
        });
        strokeWidthChooser.addActionListener(e -> {
            // The cast and unboxing rely on the combo box holding only the Integer items 1 to 5
            // added above.
            int strokeWidth = (Integer) strokeWidthChooser.getSelectedItem();
            Platform.runLater(() -> pencil.setTrajectoryStrokeWidth(strokeWidth));
        });
        isPencilVisible.addActionListener(e -> {
            // The toggle states are read from the action model on the event thread before the
            // setters are queued.
            boolean isVisible = isPencilVisible.getActionModel().isSelected();
            Platform.runLater(() -> pencil.setIsPencilVisible(isVisible));
        });
        isWritingWithModelStopped.addActionListener(e -> {
            boolean isWriting = isWritingWithModelStopped.getActionModel().isSelected();
            Platform.runLater(() -> pencil.setIsWritingWithModelStopped(isWriting));
        });
        attachComboBox.addActionListener(e -> {
            // Both the pencil and the chosen component are captured before the task is queued.
            IPencil selectedPencil = pencil;
            IAnimationComponent attachTo = attachComboBox.getSelectedComponent();
            Platform.runLater(() -> selectedPencil.attachToComponent(attachTo));
        });

        // Only the "none" core resize policy is given, so the band does not get a set of policies
        // for shrinking its layout.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this.getRibbonBand()));
        addRibbonComponent(new JRibbonComponent(nameTextField));
        JRibbonComponent ribbonComponent = new JRibbonComponent(colorPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        situationPickerWrapper.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(situationPickerWrapper);
        // startGroup divides the band into columns: first name, colour and situation, then the two
        // toggles, then thickness and attachment.
        startGroup();
        addCommandButton(isPencilVisible, RibbonElementPriority.MEDIUM);
        addCommandButton(isWritingWithModelStopped, RibbonElementPriority.MEDIUM);
        startGroup();
        // A null icon with a label puts the localized caption next to the chooser.
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Thickness_Label"), strokeWidthChooser));
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Attach_To_Label"), attachComboBox));
    }

    public void init(IPencil pencil) {
        // The pencil is assigned before the controls are filled, so any listener that the setters
        // below happen to fire works on this pencil and not on the previous one or on null.
        this.pencil = pencil;
        nameTextField.setText(pencil.getName());
        colorPicker.setSelectedColor(pencil.getColor());
        situationPickerWrapper.getSituationPicker().init(pencil.getSituation());
        // The width is matched against the Integer items 1 to 5, so a width outside that range may
        // leave the chooser unchanged.
        strokeWidthChooser.setSelectedItem(pencil.getTrajectoryStrokeWidth());
        isPencilVisible.getActionModel().setSelected(pencil.getIsPencilVisible());
        isWritingWithModelStopped.getActionModel().setSelected(pencil.getIsWritingWithModelStopped());
        attachComboBox.setComponent(pencil);
    }
}

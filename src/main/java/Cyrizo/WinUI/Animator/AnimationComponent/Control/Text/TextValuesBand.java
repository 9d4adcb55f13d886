/*
 * Ribbon band that shows and edits one text component's values: name, colour, situation, four
 * visibility toggles, font family and size, attach target, and an edit command. The constructor
 * builds the Swing controls, fills the font list from the animation scene, wires the listeners and
 * lays the controls out. init then binds a text and copies its values into the controls. Each
 * listener hands its change to the JavaFX application thread through Platform.runLater and reads
 * the control's value only when that runnable runs, so the listeners change the text only on the
 * FX thread.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Text;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.AxesVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.IText;
import Cyrizo.WinUI.Animator.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.Animator.IFXAnimationScene;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.RibbonSituationPicker;
import Cyrizo.WinUI.Utils.ProjectionLinesVisibleMenuButton;
import Cyrizo.WinUI.Utils.PropertyNameVisibleMenuButton;
import Cyrizo.WinUI.Utils.PropertyValueVisibleMenuButton;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.JNameTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.VisibilityCommandButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.substance.api.combo.WidestComboPopupPrototype;

public class TextValuesBand extends ExtendedRibbonBand {
    private ColorPickerComboBox colorPicker;
    private JNameTextField nameTextField;
    private RibbonSituationPicker situationPickerWrapper;
    private JCommandToggleMenuButton isPropertyValueVisible;
    private JCommandToggleMenuButton isPropertyNameVisible;
    private JCommandToggleMenuButton isAxesVisible;
    private JCommandToggleMenuButton isProjectionLinesVisible;
    private JCommandButton visibilityButton;
    private JCyrizoComboBox textFont;
    private JSpinner fontSize;
    private AttachToChooserComboBox attachComboBox;
    private JCommandButton editText;

    private IModel model;
    /**
     * Text being edited, set only by init. Every listener acts on whichever text the latest init
     * stored at the moment its runnable runs, not when the event fired.
     */
    private IText text;
    /**
     * Scene taken from the panel at construction, used only as the source of the font family list.
     */
    private IFXAnimationScene fxAnimationScene;

    /**
     * Text-specific labels (edit button, font captions). Bundle below holds the labels shared with
     * other object bands.
     */
    private static ResourceBundle TextBundle = LocaleInformation.instance().getBundle(
            "Cyrizo/WinUI/textPropertiesTask");
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle(
            "Cyrizo/WinUI/commonAnimationObjectProperties");

    public TextValuesBand(IAnimationPanel animationPanel, IModel model) {
        super(Bundle.getString("Values_Band_Title"));
        this.model = model;
        fxAnimationScene = animationPanel.getAnimationScene();

        colorPicker = new ColorPickerComboBox();

        // Create visibility menu buttons
        isPropertyValueVisible = new PropertyValueVisibleMenuButton();
        isPropertyNameVisible = new PropertyNameVisibleMenuButton();
        isAxesVisible = new AxesVisibleButton();
        isProjectionLinesVisible = new ProjectionLinesVisibleMenuButton();

        // Command button that groups the visibility toggle buttons
        visibilityButton = new VisibilityCommandButton(isPropertyValueVisible, isPropertyNameVisible, isAxesVisible, isProjectionLinesVisible);

        // Applies the core 'none' resize policies to this band, so the ribbon keeps it in its full
        // layout rather than a reduced one.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));

        nameTextField = new JNameTextField();
        situationPickerWrapper = new RibbonSituationPicker(model);

        // The no-argument JSpinner uses an integer number model starting at 0, which the (int)
        // cast in the size listener relies on.
        fontSize = new JSpinner();
        textFont = new JCyrizoComboBox();
        attachComboBox = new AttachToChooserComboBox(animationPanel);

        // Adjust the popup prototype instance
        textFont.setPrototypeDisplayValue("Times New Roman");
        // The Substance client property lets the open popup widen to its longest font name, while
        // the prototype above fixes the closed combo's width to that sample string.
        textFont
                .putClientProperty("substancelaf.comboPopupPrototype", new WidestComboPopupPrototype());

        // Edit button with a 16-pixel edit icon; its listener calls text.edit() on the FX thread.
        editText = new JCommandButton(TextBundle.getString("Edit_Button_Label"),
                new ResizableBufferedImage16(AnimationObjectResource.instance().getEdit16Image()));

        // Set up font related controls
        initializeTextFonts();

        // Order matters here. The font list is filled before any listener exists, so selection
        // events raised while adding fonts reach no listener and do not touch text, which stays
        // null until init.
        setupListeners();
        localizeLabels();
        layoutComponents();
    }

    /**
     * Adds every font family the scene reports, in the order the scene returns them; an empty list
     * leaves the combo empty.
     */
    private void initializeTextFonts() {
        for (String fontFamily : fxAnimationScene.getAvailableFontFamilies())
            textFont.addItem(fontFamily);
    }

    private void setupListeners() {
        colorPicker.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Swing events arrive on the event dispatch thread, but the text is changed on the
                // JavaFX thread, so the update is queued there. Several quick picks each apply
                // whatever colour is selected when their runnable runs.
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        text.setColor(colorPicker.getSelectedColor());
                    }
                });
            }
        });

        nameTextField.addTextFieldChangeListener(new ITextFieldChangeListener() {
            @Override
            public void textFieldChanged(JTextField textField) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        text.setName(nameTextField.getText());
                    }
                });
            }
        });

        // Listens on the inner picker returned by getSituationPicker and reads the selected
        // situation from it when the runnable runs.
        situationPickerWrapper.getSituationPicker().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        text.setSituation(situationPickerWrapper.getSituationPicker()
                                .getSelectedSituation());
                    }
                });
            }
        });

        isAxesVisible.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        // Each toggle passes the selected state of its action model, so the text
                        // gets true when the button is checked and false when cleared. The three
                        // toggles below follow the same pattern.
                        text.setIsAxesVisible(isAxesVisible.getActionModel().isSelected());
                    }
                });
            }

        });

        isPropertyNameVisible.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        text.setIsPropertyNameVisible(isPropertyNameVisible.getActionModel()
                                .isSelected());
                    }
                });
            }

        });

        isPropertyValueVisible.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        text.setIsPropertyValueVisible(isPropertyValueVisible.getActionModel()
                                .isSelected());
                    }
                });
            }

        });

        isProjectionLinesVisible.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        text.setIsProjectionLinesVisible(isProjectionLinesVisible.getActionModel()
                                .isSelected());
                    }
                });
            }

        });

        // A ChangeListener is used because a spinner reports typed edits and arrow steps as state
        // changes. Setting the value in init also fires it whenever the value differs.
        fontSize.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        // getValue returns an Object; the cast unboxes the Integer held by the
                        // spinner's number model.
                        text.setFontSize((int) fontSize.getValue());
                    }
                });
            }
        });

        attachComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        // init points the attach combo at the current text through setComponent,
                        // and the combo's selection is passed on here as the new attach target.
                        text.attachToComponent(attachComboBox.getSelectedComponent());
                    }
                });
            }
        });

        textFont.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        // The selected item is cast to String because initializeTextFonts fills
                        // the combo only with family name strings.
                        text.setFontFamily((String) textFont.getSelectedItem());
                    }
                });
            }
        });

        editText.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        text.edit();
                    }
                });
            }
        });
    }

    /**
     * startGroup splits the band into four groups: name, colour and situation; the edit and
     * visibility buttons at medium priority; font family and size; and the attach chooser.
     */
    private void layoutComponents() {
        addRibbonComponent(new JRibbonComponent(nameTextField));

        JRibbonComponent ribbonComponent;
        ribbonComponent = new JRibbonComponent(colorPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        // The situation wrapper is already a JRibbonComponent, so it is added directly instead of
        // being wrapped again.
        ribbonComponent = situationPickerWrapper;
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        startGroup();
        addCommandButton(editText, RibbonElementPriority.MEDIUM);
        addCommandButton(visibilityButton, RibbonElementPriority.MEDIUM);

        startGroup();
        // This row has a null icon and a caption from TextBundle, while the attach caption below
        // comes from the shared Bundle.
        addRibbonComponent(new JRibbonComponent(null, TextBundle.getString("Font_Label"), textFont));
        ribbonComponent = new JRibbonComponent(null, TextBundle.getString("Font_Size"), fontSize);
        // TRAILING aligns the size spinner to the group's trailing edge instead of stretching it
        // like the fill-aligned rows above.
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.TRAILING);
        addRibbonComponent(ribbonComponent);

        startGroup();
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Attach_To_Label"), attachComboBox));
    }

    private void localizeLabels() {
    }

    /**
     * Must run before any listener acts, since each one dereferences text. Calling it again
     * rebinds the band to another text and refreshes every control.
     */
    public void init(IText text) {
        // Stored first because setting the controls below can fire their listeners, whose
        // runnables then write the same values back to this text.
        this.text = text;

        colorPicker.setSelectedColor(this.text.getColor());
        nameTextField.setText(this.text.getName());
        situationPickerWrapper.getSituationPicker().init(this.text.getSituation());
        isAxesVisible.getActionModel().setSelected(this.text.getIsAxesVisible());
        isPropertyNameVisible.getActionModel().setSelected(this.text.getIsPropertyNameVisible());
        isPropertyValueVisible.getActionModel().setSelected(this.text.getIsPropertyValueVisible());
        isProjectionLinesVisible.getActionModel()
                .setSelected(this.text.getIsProjectionLinesVisible());
        // A spinner change event fires here when the size differs from the shown one, which queues
        // a setFontSize with the same value.
        fontSize.setValue(this.text.getFontSize());
        attachComboBox.setComponent(this.text);
        textFont.setSelectedItem(this.text.getFontFamily());
    }
}

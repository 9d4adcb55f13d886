/*
 * Ribbon band that shows and edits one image's name, situation, grow form, position lock,
 * visibility flags, attached component and image file. The constructor creates the controls, fills
 * the grow-form choices, registers listeners, sets labels and lays out the band, in that order.
 * init(image) binds the band to an image and loads its values into the controls. Each listener
 * reads the control on the Swing event thread and applies the change through Platform.runLater, so
 * the image is modified on the JavaFX application thread.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Image;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.AxesVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.NameVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.GrowForm;
import Cyrizo.WinUI.Animator.AnimationComponent.IImage;
import Cyrizo.WinUI.Animator.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.Animator.Utils.ImageFileChooser;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.RibbonSituationPicker;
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

import javax.swing.JTextField;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ImageValuesBand extends ExtendedRibbonBand {
    private RibbonSituationPicker situationPickerWrapper;
    private AttachToChooserComboBox attachComboBox;
    private JNameTextField nameTextField;
    private JCommandButton browseButton;
    private ImageFileChooser imageFileChooser;
    private JCyrizoComboBox growForm;
    /**
     * These four toggles are not placed in the band directly; they appear as the menu of
     * visibilityButton.
     */
    private JCommandToggleMenuButton isPropertyValueVisible;
    private JCommandToggleMenuButton isPropertyNameVisible;
    private JCommandToggleMenuButton isAxesVisible;
    private JCommandToggleMenuButton isNameVisible;

    private JCommandToggleButton isPositionLocked;

    private JCommandButton visibilityButton;

    private IModel model;

    /**
     * Stays null until init is called, and every listener task dereferences it.
     */
    private IImage image;

    static ResourceBundle ImagePropertiesBundle = LocaleInformation.instance()
            .getBundle("Cyrizo/WinUI/imagePropertiesTask");

    private static ResourceBundle CommonPropertiesBundle =
            LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    /**
     * These localized strings are both the combo box items and the keys the grow-form listener
     * compares against. If the two bundle entries were equal, the lower-left branch would always
     * win.
     */
    static final String FROM_LOWER_LEFT = ImagePropertiesBundle.getString("From_Lower_Left_Option");
    static final String FROM_CENTER = ImagePropertiesBundle.getString("From_Center_Option");

    /**
     * Supplies only the band title passed to the superclass constructor.
     */
    static ResourceBundle Bundle =
            LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public ImageValuesBand(IAnimationPanel animationPanel, IModel model) {
        super(Bundle.getString("Values_Band_Title"));

        this.model = model;

        this.situationPickerWrapper = new RibbonSituationPicker(model);

        this.imageFileChooser = new ImageFileChooser();

        nameTextField = new JNameTextField();

        this.attachComboBox = new AttachToChooserComboBox(animationPanel);

        this.browseButton = new JCommandButton(ImagePropertiesBundle.getString("Select_Image_Button_Label"),
                new ResizableBufferedImage16(CommonResource.instance().getOpenFromFile16Image()));

        this.growForm = new JCyrizoComboBox();

        this.isPropertyValueVisible = new PropertyValueVisibleMenuButton();

        this.isPropertyNameVisible = new PropertyNameVisibleMenuButton();

        this.isAxesVisible = new AxesVisibleButton();

        this.isNameVisible = new NameVisibleButton();

        this.isPositionLocked = new JCommandToggleButton(ImagePropertiesBundle.getString("Lock_Position_Checkbox"),
                        new ResizableBufferedImage16(CommonResource.instance().getLockImage()));

        this.visibilityButton = new VisibilityCommandButton(isPropertyValueVisible, isPropertyNameVisible,
                isAxesVisible, isNameVisible);

        // The band gets only the "none" resize policy, so the ribbon never shrinks it into reduced
        // layouts.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));

        // Items are added before any listener exists, so an action event raised while the combo
        // box fills cannot reach the grow-form task, which would dereference the still-null image.
        initControls();
        setupListeners();
        // Sets the browse button text again from the same bundle key used when the button was
        // created.
        localizeLabels();
        layoutComponents();
    }

    private void initControls() {
        growForm.addItem(FROM_LOWER_LEFT);
        growForm.addItem(FROM_CENTER);
    }

    private void setupListeners() {
        this.situationPickerWrapper.getSituationPicker()
                .addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // The image and the situation are captured on the event thread. The
                        // deferred task therefore applies the values current at the click, even if
                        // init rebinds the band before JavaFX runs it.
                        final IImage selectedImage = image;
                        final int selectedSituation = situationPickerWrapper.getSituationPicker().getSelectedSituation();
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                selectedImage.setSituation(selectedSituation);
                            }
                        });
                    }
                });

        this.browseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                browseFile();
            }
        });

        isPropertyNameVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Unlike the situation listener, this task and the ones below read the image field
                // and the toggle state only when the JavaFX thread runs them. They therefore act
                // on whichever image is bound at that moment.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        image.setIsPropertyNameVisible(isPropertyNameVisible.getActionModel().isSelected());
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
                        image.setIsPropertyValueVisible(isPropertyValueVisible.getActionModel().isSelected());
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
                        image.setIsAxesVisible(isAxesVisible.getActionModel().isSelected());
                    }
                });
            }
        });

        isNameVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        image.setIsNameVisible(isNameVisible.getActionModel().isSelected());
                    }
                });
            }
        });

        nameTextField.addTextFieldChangeListener(new ITextFieldChangeListener() {
            @Override
            public void textFieldChanged(JTextField textField) {
                // Fires on each text change, and the task reads the field's text only when it
                // runs, so several quick edits can all apply the latest text.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        image.setName(nameTextField.getText());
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
                        // Attaches the bound image to whatever component the combo box reports as
                        // selected when the task runs.
                        image.attachToComponent(attachComboBox.getSelectedComponent());
                    }
                });
            }
        });

        growForm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The selection is read on the event thread. The cast holds because initControls
                // adds only strings.
                final String selectedGrowForm = (String)growForm.getSelectedItem();
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // Mapping goes back through the localized labels. A selection matching
                        // neither label leaves the image's grow form unchanged.
                        if (selectedGrowForm.equals(FROM_LOWER_LEFT))
                            image.setGrowForm(GrowForm.GROW_FROM_LOWER_LEFT);
                        else if (selectedGrowForm.equals(FROM_CENTER))
                            image.setGrowForm(GrowForm.GROW_FROM_CENTER);
                    }
                });
            }
        });

        isPositionLocked.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The lock flag lives on the image's position object, not on the image
                        // itself.
                        image.getPosition().setIsLocked(isPositionLocked.getActionModel().isSelected());
                    }
                });
            }
        });
    }

    private void layoutComponents() {
        // Layout order is the name field, the situation picker stretched to the band width, and
        // the labelled grow-form combo box. Then one group holds the three medium buttons, and a
        // last group holds the attach combo box.
        addRibbonComponent(new JRibbonComponent(nameTextField));

        JRibbonComponent ribbonComponent = new JRibbonComponent(situationPickerWrapper);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        addRibbonComponent(new JRibbonComponent(null, ImagePropertiesBundle.getString("Grow_From_Label"),
                growForm));

        startGroup();
        addCommandButton(browseButton, RibbonElementPriority.MEDIUM);
        addCommandButton(isPositionLocked, RibbonElementPriority.MEDIUM);
        addCommandButton(visibilityButton, RibbonElementPriority.MEDIUM);

        startGroup();
        addRibbonComponent(new JRibbonComponent(null, CommonPropertiesBundle.getString("Attach_To_Label"),
                attachComboBox));
    }

    private void localizeLabels() {
        browseButton.setText(ImagePropertiesBundle.getString("Select_Image_Button_Label"));
    }

    /**
     * Must run before the user touches any control; it also replaces the image that pending
     * listener tasks will modify.
     */
    public void init(IImage image) {
        this.image = image;

        situationPickerWrapper.getSituationPicker()
                .init(this.image.getSituation());


        isAxesVisible.getActionModel().setSelected(this.image.getIsAxesVisible());
        isPropertyNameVisible.getActionModel().setSelected(this.image.getIsPropertyNameVisible());
        isPropertyValueVisible.getActionModel().setSelected(this.image.getIsPropertyValueVisible());
        isNameVisible.getActionModel().setSelected(this.image.getIsNameVisible());

        nameTextField.setText(this.image.getName());

        // The attach combo box receives the image itself rather than a value read from it.
        attachComboBox.setComponent(this.image);

        // Only the two known grow forms select an item. For any other value, the combo box keeps
        // the selection left from the previously bound image.
        if (this.image.getGrowForm() == GrowForm.GROW_FROM_LOWER_LEFT)
            growForm.setSelectedItem(FROM_LOWER_LEFT);
        else if (this.image.getGrowForm() == GrowForm.GROW_FROM_CENTER)
            growForm.setSelectedItem(FROM_CENTER);

        // The lock toggle mirrors the flag stored on the image's position.
        isPositionLocked.getActionModel().setSelected(this.image.getPosition().getIsLocked());
    }

    private void browseFile() {
        // The callback given to the chooser hops to the JavaFX thread. There it reads the chosen
        // image from the chooser and sets it on the image bound at that moment.
        imageFileChooser.showAndExecute(new Runnable() {
            @Override
            public void run() {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        image.setImage(imageFileChooser.getChoosenImage());
                    }
                });
            }
        });
    }
}

/*
 * Builds a ribbon band that edits the animation scene's background: a combo of localized image
 * positions, a browse button for a background image, and a fill-color picker. Edits in the
 * controls reach the scene on the JavaFX thread through Platform.runLater. Changes to the scene's
 * background properties are copied back into the controls on the Swing thread through
 * SwingUtilities.invokeLater. Two static maps translate between the position labels shown in the
 * combo and Background.Position values. The constructor fills the controls from the scene, lays
 * them out, and only then attaches the control listeners, so the starting values are not written
 * back to the scene.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import Cyrizo.WinUI.Animator.Background;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.Animator.IFXAnimationScene;
import Cyrizo.WinUI.Animator.Utils.ImageFileChooser;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.SwingUtils;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class BackgroundBand extends ExtendedRibbonBand {

    private static ResourceBundle AddObjectProperties
            = LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");


    IModel model;
    IAnimationPanel animationPanel;
    JButton backgroundButton;
    JComboBox positionComboBox;
    JRibbonComponent ribbonPositionComboBox;
    ColorPickerComboBox fillColorComboBox;
    private ImageFileChooser imageFileChooser;

    /**
     * Filled once by the static block from the addObjects bundle. If two position labels had the
     * same translated text, the later put would replace the earlier one, and that position would
     * drop out of the combo.
     */
    static HashMap<String, Background.Position> LocalizedNameToPosition = new HashMap<>();
    static HashMap<Background.Position, String> PositionToLocalizedName = new HashMap<>();

    static {
        LocalizedNameToPosition.put(AddObjectProperties.getString("Center_Choice"), Background.Position.CENTER);
        LocalizedNameToPosition.put(AddObjectProperties.getString("Stretch_Choice"), Background.Position.STRETCH);
        LocalizedNameToPosition.put(AddObjectProperties.getString("Tile_Choice"), Background.Position.TILE);
        LocalizedNameToPosition.put(AddObjectProperties.getString("None_Choice"), Background.Position.INVALID);

        // Builds the inverse from the forward map, so each position maps back to its label, e.g.
        // Background.Position.INVALID to the "None_Choice" text.
        for(String localizedName : LocalizedNameToPosition.keySet()){
            PositionToLocalizedName.put(LocalizedNameToPosition.get(localizedName), localizedName);
        }
    }


    public BackgroundBand(IModel model, IAnimationPanel animationPanel){

        super(AddObjectProperties.getString("Background_Band_Title"));
        this.model = model;
        this.animationPanel = animationPanel;

        imageFileChooser = new ImageFileChooser();

        backgroundButton = new JButton(AddObjectProperties.getString("Browse_Button_Label"));
        positionComboBox = new JComboBox();
        // Wraps the combo with its caption so the ribbon lays it out as one labeled item.
        // updateEnabledState enables and disables this wrapper.
        ribbonPositionComboBox = new JRibbonComponent(null,
                AddObjectProperties.getString("Image_Position_Label"), positionComboBox);
        fillColorComboBox = new ColorPickerComboBox();

        initControls();
        layoutComponents();
        setupListeners();
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
    }

    private void initControls() {

        // The scene is read once here, and the listeners below keep using this same scene object.
        final IFXAnimationScene animationScene = animationPanel.getAnimationScene();

        // Items appear in HashMap iteration order, not in the order of the puts in the static
        // block.
        for(String localizedName : LocalizedNameToPosition.keySet()){
            positionComboBox.addItem(localizedName);
        }

        // Selects the label of the scene's current position. A position missing from the map
        // yields null.
        positionComboBox.setSelectedItem(PositionToLocalizedName.get(animationScene.getBackgroundPosition()));
        fillColorComboBox.setSelectedColor(SwingUtils.toAWTColor(animationScene.getBackgroundFill()));

        Background background = animationScene.getBackground();


        //Listen to changes of Animation Scene property
        background.positionProperty().addListener(new ChangeListener<Background.Position>() {
            @Override
            public void changed(ObservableValue<? extends Background.Position> observableValue,
                                Background.Position oldPosition, final Background.Position newPosition) {
                // The JavaFX change is delivered on the JavaFX thread, so the Swing combo is
                // updated later on the event dispatch thread. It rereads the scene instead of
                // using newPosition, so it shows the value in force when it runs. This selection
                // also fires the combo's action listener, which sends the same position back to
                // the scene.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        positionComboBox.setSelectedItem(PositionToLocalizedName.get(animationScene.getBackground().getPosition()));
                    }
                });
            }
        });

        background.fillColorProperty().addListener(new ChangeListener<Color>() {
            @Override
            public void changed(ObservableValue<? extends Color> observableValue, Color oldColor,
                                Color newColor) {
                // As with the position, the fill is reread from the scene on the Swing thread and
                // converted to an AWT color.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        fillColorComboBox.setSelectedColor(SwingUtils.toAWTColor(animationScene.getBackgroundFill()));
                    }
                });
            }
        });

        // Sets the combo's starting enabled state from whether the scene already has a background
        // image.
        updateEnabledState();
    }

    private void setupListeners() {

        backgroundButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                backgroundButtonPressed();
            }
        });

        positionComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The scene is changed on the JavaFX thread, using the label selected at that
                // moment mapped back to its Background.Position.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        animationPanel.getAnimationScene().setBackgroundPosition(
                                LocalizedNameToPosition.get(positionComboBox.getSelectedItem()));
                    }
                });
            }
        });

        fillColorComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Converts the picked AWT color to a JavaFX Color before setting it as the scene's
                // fill.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        animationPanel.getAnimationScene().setBackgroundFill(
                                SwingUtils.fromAWTColor(fillColorComboBox.getSelectedColor()));
                    }
                });
            }
        });

    }

    private void layoutComponents() {

        // FILL stretches each control to the width of the band.
        ribbonPositionComboBox.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonPositionComboBox);

        JRibbonComponent ribbonComponent = new JRibbonComponent(null,
                AddObjectProperties.getString("Browse_Action_Label"), backgroundButton);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        ribbonComponent = new JRibbonComponent(null,
                AddObjectProperties.getString("Background_Color_Label"), fillColorComboBox);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
    }

    private void backgroundButtonPressed() {
        // The runnable passed here applies the chosen image. It hops to the JavaFX thread because
        // it changes the scene.
        imageFileChooser.showAndExecute(new Runnable() {
            @Override
            public void run() {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        animationPanel.getAnimationScene().setBackgroundImage(imageFileChooser.getChoosenImage());
                        Background.Position position = animationPanel.getAnimationScene().getBackgroundPosition();
                        // INVALID is the position behind the "None" label, and an image set under
                        // it is switched to STRETCH. For example, a first image chosen on a
                        // background set to None ends up stretched.
                        if (position == Background.Position.INVALID) {
                            animationPanel.getAnimationScene().setBackgroundPosition(Background.Position.STRETCH);
                        }
                        // Runs on the JavaFX thread after the image is set, so the image it reads
                        // is the new one.
                        updateEnabledState();
                    }
                });
            }
        });
    }

    private void updateEnabledState() {
        // The image is read on the calling thread before the hop, and only the Swing change runs
        // on the event dispatch thread.
        final Image image = animationPanel.getAnimationScene().getBackground().getImage();
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (image == null) {
                    ribbonPositionComboBox.setEnabled(false);
                } else {
                    ribbonPositionComboBox.setEnabled(true);
                }
            }
        });
    }

}

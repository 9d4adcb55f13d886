/*
 * Presents the user's model settings in a ribbon band and keeps each widget in step with an IModel
 * in both directions. The settings are angle unit, decimal places, exponential threshold and
 * protection, shown next to skin and locale choosers. The constructor registers the band as a
 * model listener, builds the widgets in three groups and then calls updateUI. updateUI loads each
 * widget from the model before attaching its listener. After that, edits in a widget call model
 * setters, and the model's *Changed callbacks write values back into the widgets. Picking a locale
 * stores it and asks the user to restart.
 */
package Cyrizo.WinUI.HomeRibbonTask;

import Cyrizo.WinUI.ChineseFontSet;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Utils.LocaleChooserComboBox;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;
import Cyrizo.WinUI.Utils.SkinChooserComboBox;
import Cyrizo.WinUI.Utils.UI.DecimalNumberTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;

import cyrizo.core.model.IModel;
import cyrizo.core.model.IModelListener;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.fonts.FontPolicy;
import org.pushingpixels.substance.api.fonts.FontSet;

public class HomePreferencesBand extends ExtendedRibbonBand implements IModelListener {

    /**
     * Its selected state is meant to mirror model.getIsProtected(), and the dialog handlers below
     * reset it when a protect or unprotect attempt is cancelled or fails.
     */
    JCommandToggleButton protectButton;
    private DecimalNumberTextField decimalPlacesTextField;
    private DecimalNumberTextField exponencialThresholdTextField;
    private JCyrizoComboBox anglesChooserComboBox;
    private LocaleChooserComboBox localeChooserComboBox;
    private SkinChooserComboBox skinChooser;
    private IModel model;
    static ResourceBundle HomeTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask");

    public HomePreferencesBand(IModel model) {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask").
                getString("Preferences_Band_Title"));

        this.model = model;
        // Registering makes the model call decimalPlacesChanged, isProtectedChanged and the other
        // callbacks further down.
        this.model.addListener(this);

        localeChooserComboBox = new LocaleChooserComboBox();

        skinChooser = new SkinChooserComboBox();
        anglesChooserComboBox = new JCyrizoComboBox();
        // The integer-only NumberFormat means values parsed from the field are whole numbers, so
        // the later intValue() calls lose nothing.
        decimalPlacesTextField = new DecimalNumberTextField(NumberFormat.getIntegerInstance());
        exponencialThresholdTextField = new DecimalNumberTextField(NumberFormat.getIntegerInstance());

        decimalPlacesTextField.setColumns(3);
        exponencialThresholdTextField.setColumns(3);

        // The "none" resize policies keep the band at full size when the ribbon narrows.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));

        //first group

        ResizableBufferedImage resizableImage = new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getSkinImage());
        addRibbonComponent(new JRibbonComponent(resizableImage, "", skinChooser));

        JRibbonComponent ribbonComponent = new JRibbonComponent(localeChooserComboBox);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        // Starts the group for the numeric settings, separate from the skin and locale choosers
        // above.
        startGroup();

        addRibbonComponent(new JRibbonComponent(
                new ResizableBufferedImage16(HomeRibbonTaskResource.getInstance().getAngles16Image()),
                HomeTaskBundle.getString("Angles"), anglesChooserComboBox));

        addRibbonComponent(new JRibbonComponent(
                new ResizableBufferedImage16(HomeRibbonTaskResource.getInstance().getDecimalPlaces16Image()),
                HomeTaskBundle.getString("Decimal_Places"), decimalPlacesTextField));

        addRibbonComponent(new JRibbonComponent(
                new ResizableBufferedImage16(HomeRibbonTaskResource.getInstance().getExponentialThreshold16Image()),
                HomeTaskBundle.getString("Exponential_Threshold"), exponencialThresholdTextField));

        startGroup();

        ResizableBufferedImage resizableBufferedImage = new ResizableBufferedImage(CommonResource.instance().getLockImageURL());
        protectButton = addJRibbonToggleButton(resizableBufferedImage,
                HomeTaskBundle.getString("Locked_Button_Label"),
                RibbonElementPriority.MEDIUM);

        // Must run last, because each setup method reads and wires widgets created above.
        updateUI();
    }

    private void updateUI() {
        Font originalFont = localeChooserComboBox.getFont();
        // Swaps in the logical "Dialog" font family and keeps the old style and size, so locale
        // names written in different scripts can be drawn.
        localeChooserComboBox.setFont(new Font("Dialog", originalFont.getStyle(), originalFont.getSize()));

        setupDegreesAndRadians();
        setupDecimalPlaces();
        setupExponentialThreshold();
        setupAvailableLocales();
        setupProtected();
    }

    private void setupAvailableLocales() {
        class LocaleItemListener implements ActionListener {

            public void actionPerformed(ActionEvent e) {

                // The font policy change is queued on the event thread rather than run inline, so
                // it may happen after the locale is stored and the dialog is shown.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        final FontSet fontSet = new ChineseFontSet();

                        // Returns the same ChineseFontSet for every look-and-feel name and
                        // defaults table.
                        SubstanceLookAndFeel.setFontPolicy(new FontPolicy() {
                            public FontSet getFontSet(String lafName, UIDefaults table) {
                                return fontSet;
                            }
                        });
                    }
                });

                // Only the stored locale changes; labels that already exist keep their text, and
                // the static bundles above were read at class load, hence the restart message.
                LocaleInformation.instance().setLocale(localeChooserComboBox.getChoosenLocale());
                // The message strings are fetched again after setLocale rather than taken from
                // HomeTaskBundle.
                JOptionPane.showMessageDialog(findActiveFrame(),
                        LocaleInformation.instance().getBundle( "Cyrizo/WinUI/homeTask" ).getString( "Please_Restart_Message" ),
                        LocaleInformation.instance().getBundle( "Cyrizo/WinUI/homeTask" ).getString( "Please_Restart_Dialog_Title" ),
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }
        localeChooserComboBox.addActionListener(new LocaleItemListener());
    }

    /**
     * Returns the first visible frame in getFrames() order, or null if none is visible, in which
     * case JOptionPane falls back to its default shared frame.
     */
    private static Frame findActiveFrame() {
        Frame[] frames = JFrame.getFrames();
        for (Frame frame : frames) {
            if (frame.isVisible()) {
                return frame;
            }
        }
        return null;
    }

    private void setupDegreesAndRadians() {
        final String degreesLocalizedString = HomeTaskBundle.getString("Degrees");
        final String radiansLocalizedString = HomeTaskBundle.getString("Radians");

        anglesChooserComboBox.addItem(degreesLocalizedString);
        anglesChooserComboBox.addItem(radiansLocalizedString);

        // The selection is set before the listener is attached, so this initial choice is not
        // written back to the model.
        if (model.getUseDegrees()) {
            anglesChooserComboBox.setSelectedItem(degreesLocalizedString);
        }
        else {
            anglesChooserComboBox.setSelectedItem(radiansLocalizedString);
        }

        class AnglesItemListener implements ActionListener {

            public void actionPerformed(ActionEvent e) {
                // Compares against the localized strings captured above, so selection depends on
                // text equality with the bundle's Degrees and Radians values.
                if (anglesChooserComboBox.getSelectedItem().equals(degreesLocalizedString)) {
                    model.setUseDegrees(true);
                }
                else
                if (anglesChooserComboBox.getSelectedItem().equals(radiansLocalizedString)) {
                    model.setUseDegrees(false);
                }
            }
        }
        anglesChooserComboBox.addActionListener(new AnglesItemListener());
    }

    private void setupExponentialThreshold() {

        // The initial value is set before the listener exists, so loading it does not echo back
        // into the model.
        exponencialThresholdTextField.setValue(model.getExponentialThreshold());

        exponencialThresholdTextField.addPropertyChangeListener("value",
                new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        int exponentialThreshold = ((Number) exponencialThresholdTextField.getValue()).intValue();

                        // A negative entry is undone by restoring the model's value, which fires
                        // this listener again with a valid number; for example, typing -3 while
                        // the model holds 6 resets the field to 6 and then calls
                        // setExponentialThreshold(6).
                        if (exponentialThreshold < 0) {
                            exponencialThresholdTextField.setValue(model.getExponentialThreshold());
                        }
                        else {
                            model.setExponentialThreshold(exponentialThreshold);
                        }
                    }
                });
    }

    private void setupDecimalPlaces() {
        decimalPlacesTextField.setValue(model.getDecimalPlaces());

        decimalPlacesTextField.addPropertyChangeListener("value",
                new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        int decimalPlaces = ((Number) decimalPlacesTextField.getValue()).intValue();

                        // The allowed range is 0 to 15: a negative value is replaced by the
                        // model's current value, and anything above 15 is clamped.
                        if (decimalPlaces < 0) {
                            decimalPlacesTextField.setValue(model.getDecimalPlaces());
                        }
                        else {
                            // at most 15 decimal places
                            if (decimalPlaces > 15) {
                                // This setValue fires the listener again, and the nested call
                                // stores 15; for example, typing 20 ends with the field and the
                                // model both at 15.
                                decimalPlacesTextField.setValue(15);
                            }
                            // Reads back from the field rather than the local variable, so the
                            // clamped value is stored.
                            model.setDecimalPlaces(((Number) decimalPlacesTextField.getValue()).intValue());
                        }
                    }
                });
    }

    private void setupProtected() {
        // The initial selection is set from the model before the listener is attached.
        protectButton.getActionModel().setSelected(model.getIsProtected());

        class ToggleButtonListener implements ActionListener {

            public void actionPerformed(ActionEvent e) {
                // By the time this listener runs, the click has already flipped the selection, so
                // "selected" means the user is trying to lock.
                if (protectButton.getActionModel().isSelected()) {
                    onProtectPressed();
                }
                else {
                    onUnProtectPressed();
                }
            }
        }
        protectButton.addActionListener(new ToggleButtonListener());
    }

    private void onUnProtectPressed() {
        UnProtectDialog dialog = new UnProtectDialog();
        dialog.pack();
        dialog.center();
        dialog.setVisible(true);

        // The password is read right after setVisible, which relies on the dialog blocking until
        // it is closed.
        String password = dialog.getPassword();
        // Short-circuit: a null password skips model.unprotect entirely, and any failure reselects
        // the button so it still shows the locked state.
        boolean sucess = password != null && model.unprotect(password);

        if(sucess)
            protectButton.getActionModel().setSelected(false);
        else
            protectButton.getActionModel().setSelected(true);
    }

    private void onProtectPressed() {
        ProtectDialog dialog = new ProtectDialog();
        dialog.pack();
        dialog.center();
        dialog.setVisible(true);

        String password = dialog.getPassword();


        // A null password leaves the model unchanged and reverts the toggle to unlocked.
        if (password != null) {
            model.protect(password);
            protectButton.getActionModel().setSelected(true);
        }
        else {
            protectButton.getActionModel().setSelected(false);
        }
    }

    /**
     * Empty callbacks: this band shows nothing that depends on these model events.
     */
    public void modelChanged() {
    }

    public void modelCleared() {
    }

    public void decimalPlacesChanged() {
        // If the value differs from the field's current one, setValue fires the value listener,
        // which passes the same number back to setDecimalPlaces.
        decimalPlacesTextField.setValue(model.getDecimalPlaces());
    }

    public void exponentialThresholdChanged() {
        exponencialThresholdTextField.setValue(model.getExponentialThreshold());
    }

    public void isProtectedChanged() {
        // Keeps the toggle matching the model when protection changes outside the button handlers.
        protectButton.getActionModel().setSelected(model.getIsProtected());
    }

    public void situationActiveChanged() {

    }

    public void useDegreesChanged() {
        if (model.getUseDegrees()) {
            // setSelectedItem also fires the combo box's action listener, which passes the same
            // choice back to setUseDegrees.
            anglesChooserComboBox.setSelectedItem(HomeTaskBundle.getString("Degrees"));
        }
        else {
            anglesChooserComboBox.setSelectedItem(HomeTaskBundle.getString("Radians"));
        }
    }

    private void createUIComponents() {
        // Points both fields at new integer-format instances; the listeners and ribbon placement
        // set up earlier stay on the previous instances.
        decimalPlacesTextField = new DecimalNumberTextField(NumberFormat.getIntegerInstance());
        exponencialThresholdTextField = new DecimalNumberTextField(NumberFormat.getIntegerInstance());
    }

    public void controllerReset() {
    }
}

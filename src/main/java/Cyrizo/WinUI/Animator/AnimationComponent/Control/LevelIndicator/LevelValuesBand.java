/*
 * Ribbon band that edits one level indicator's settings: colour, name, situation, orientation,
 * property, maximum, minimum, step, and four visibility toggles reached through one command
 * button. The constructor builds the controls, fills the orientation list, wires the listeners and
 * lays everything out. init then binds an indicator and copies its current values into the
 * controls. Each listener pushes its changed value to the bound indicator inside
 * Platform.runLater, so the update runs on the JavaFX application thread rather than on the Swing
 * thread that fires it.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.LevelIndicator;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.LimitsVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.NameVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.ILevelIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.Orientation;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.PropertyPicker;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.RibbonSituationPicker;
import Cyrizo.WinUI.Utils.PropertyNameVisibleMenuButton;
import Cyrizo.WinUI.Utils.PropertyValueVisibleMenuButton;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoNumberTextField;
import Cyrizo.WinUI.Utils.UI.JNameTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.VisibilityCommandButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.ResourceBundle;

import javafx.application.Platform;

import javax.swing.JPanel;
import javax.swing.JTextField;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class LevelValuesBand extends ExtendedRibbonBand  {
	private ColorPickerComboBox colorPicker;
	private JNameTextField nameTextField;
	private RibbonSituationPicker situationPickerWrapper;
	private JCyrizoNumberTextField maximum;
	private JCyrizoNumberTextField minimum;
	private JCyrizoNumberTextField step;
	private JCommandToggleMenuButton isPropertyValueVisible;
	private JCommandToggleMenuButton isPropertyNameVisible;
	private JCommandToggleMenuButton isNameVisible;
	private JCommandToggleMenuButton isLimitsVisible;
	private JCommandButton visibilityButton;
	private PropertyPicker propertyChooser;
	private JCyrizoComboBox orientation;
	private IModel model;
	/**
	 * Assigned by init and read by every listener's runnable. It stays null until init is first
	 * called.
	 */
	private ILevelIndicator levelIndicator;
	
	static ResourceBundle LevelIndicatorBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/levelIndicatorPropertiesTask");
	static ResourceBundle ParticleBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/particlePropertiesTask");
	static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");
	
	/**
	 * Keyed by localized label text, so the combo box items and the lookup in the orientation
	 * listener both depend on the same bundle strings.
	 */
	static HashMap<String, Orientation> StringToOrientation = new HashMap<String, Orientation>();
	/**
	 * Built from StringToOrientation in the static block, so the two maps stay inverse to each
	 * other. init uses it to find the label for the indicator's current orientation.
	 */
	static HashMap<Orientation, String> OrientationToString = new HashMap<Orientation, String>();

	static {
		StringToOrientation.put(LevelIndicatorBundle.getString("Horizontal_Orientation"), Orientation.HORIZONTAL);
		StringToOrientation.put(LevelIndicatorBundle.getString("Vertical_Orientation"), Orientation.VERTICAL);

		// If both localized labels were identical, the second put would replace the first, and
		// each map would then hold only one orientation.
		for (String orientationString : StringToOrientation.keySet()) {
			OrientationToString.put(StringToOrientation.get(orientationString), orientationString);
		}
	}

	/**
	 * The model is passed to the situation picker and the three number fields, and it is kept for
	 * propertyChooser.init.
	 */
	public LevelValuesBand(IAnimationPanel animationPanel, IModel model) {
		super(Bundle.getString("Values_Band_Title"));
		this.model = model;
		this.colorPicker = new ColorPickerComboBox();
		this.nameTextField = new JNameTextField();
		this.situationPickerWrapper = new RibbonSituationPicker(model);
		this.maximum = new JCyrizoNumberTextField(model);
		this.minimum = new JCyrizoNumberTextField(model);
		this.step = new JCyrizoNumberTextField(model);
		this.isPropertyValueVisible = new PropertyValueVisibleMenuButton();
		this.isPropertyNameVisible = new PropertyNameVisibleMenuButton();
		this.isLimitsVisible = new LimitsVisibleButton();
		this.isNameVisible = new NameVisibleButton();
		// The four toggles are handed to this button, and only the button is added to the band in
		// layoutComponents; the toggles themselves are never added directly.
		this.visibilityButton = new VisibilityCommandButton(
				this.isPropertyValueVisible, 
				this.isPropertyNameVisible, 
				this.isLimitsVisible, 
				this.isNameVisible);
		// The core "none" policies keep the band at its full layout instead of letting it collapse
		// as the ribbon narrows.
		setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
		this.propertyChooser = new PropertyPicker();
		this.orientation = new JCyrizoComboBox();
		initComponents();
		setupListeners();
		localizeLabels();
		layoutComponents();
	}
	
	private void initComponents() {
		// Items are added in HashMap key order, which does not follow insertion order, so
		// Horizontal is not guaranteed to be listed first.
		for (String orientationString : StringToOrientation.keySet()) {
			orientation.addItem(orientationString);
		}

	}
	
	/**
	 * Each runnable reads its control's value when it runs on the JavaFX thread, not when the
	 * event fired. Several quick changes can therefore each push whatever value is current at run
	 * time.
	 */
	private void setupListeners() {
		this.colorPicker.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Platform.runLater(new Runnable(){public void run(){levelIndicator.setColor(colorPicker.getSelectedColor());}});
			}});
		
		this.nameTextField.addTextFieldChangeListener(new ITextFieldChangeListener() {
			public void textFieldChanged(JTextField textField) {
				Platform.runLater(new Runnable(){public void run(){levelIndicator.setName(nameTextField.getText());}});
			}});

		this.situationPickerWrapper.getSituationPicker().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Platform.runLater(new Runnable(){public void run(){levelIndicator.setSituation(situationPickerWrapper.getSituationPicker().getSelectedSituation());}});
			}});
		
		// Only changes to the "value" property are forwarded, so text edits reach the indicator
		// once they become the field's value.
		this.maximum.addPropertyChangeListener("value", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// The value is cast to Number and passed as a double, so whole and decimal entries
				// are handled alike. A null value would fail with a NullPointerException inside
				// the runnable.
				Platform.runLater(new Runnable() { public void run() {levelIndicator.setMaximum(((Number)maximum.getValue()).doubleValue());}});
			}});
		
		this.minimum.addPropertyChangeListener("value", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				Platform.runLater(new Runnable() { public void run() {levelIndicator.setMinimum(((Number)minimum.getValue()).doubleValue());}});
			}});
		
		this.step.addPropertyChangeListener("value", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				Platform.runLater(new Runnable() { public void run() {levelIndicator.setStep(((Number)step.getValue()).doubleValue());}});
			}});
		
		this.isPropertyNameVisible.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Selection is read from the toggle's action model, the same place init writes the
				// indicator's flag.
				Platform.runLater(new Runnable(){public void run(){levelIndicator.setIsPropertyNameVisible(isPropertyNameVisible.getActionModel().isSelected());}});
			}});
		
		this.isPropertyValueVisible.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Platform.runLater(new Runnable(){public void run(){levelIndicator.setIsPropertyValueVisible(isPropertyValueVisible.getActionModel().isSelected());}});
			}});

		this.isLimitsVisible.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Platform.runLater(new Runnable(){public void run(){levelIndicator.setIsLimitsVisible(isLimitsVisible.getActionModel().isSelected());}});
			}});

		this.isNameVisible.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Platform.runLater(new Runnable(){public void run(){levelIndicator.setIsNameVisible(isNameVisible.getActionModel().isSelected());}});
			}});

		this.orientation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				 // The selected label is looked up in StringToOrientation. An item that is not a
				 // key yields null, and that null is passed to setOrientation.
				 Platform.runLater(new Runnable(){public void run(){levelIndicator.setOrientation(StringToOrientation.get(orientation.getSelectedItem()));}});
			}});

	}

	/**
	 * Two startGroup calls split the band into three groups: name, colour and situation; then
	 * orientation, property and the three limits; then the visibility button.
	 */
	private void layoutComponents() {
		addRibbonComponent(new JRibbonComponent(this.nameTextField));
		JRibbonComponent ribbonComponent = new JRibbonComponent(this.colorPicker);
		ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
		addRibbonComponent(ribbonComponent);
		// RibbonSituationPicker is itself a JRibbonComponent, so it is added as it is instead of
		// being wrapped.
		ribbonComponent = this.situationPickerWrapper;
		ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
		addRibbonComponent(ribbonComponent);

		startGroup();
		
		// Each labelled control is a JRibbonComponent with no icon, a caption from the level
		// indicator bundle, and the control as its content.
		addRibbonComponent(new JRibbonComponent(null, LevelIndicatorBundle.getString("Orientation_Label"), this.orientation));
		addRibbonComponent(new JRibbonComponent(null, LevelIndicatorBundle.getString("Variable_Label"), this.propertyChooser));
		// Setting each number field to four columns before it is wrapped keeps it narrow in the
		// ribbon.
		this.maximum.setColumns(4);
		this.minimum.setColumns(4);
		this.step.setColumns(4);
		// An empty JPanel takes one slot between the property picker and the three limit fields.
		addRibbonComponent(new JRibbonComponent(new JPanel()));
		addRibbonComponent(new JRibbonComponent(null, LevelIndicatorBundle.getString("Maximum_Label"), this.maximum));
		addRibbonComponent(new JRibbonComponent(null, LevelIndicatorBundle.getString("Minimum_Label"), this.minimum));
		addRibbonComponent(new JRibbonComponent(null, LevelIndicatorBundle.getString("Step_Label"), this.step));
		startGroup();
		addCommandButton(this.visibilityButton, RibbonElementPriority.MEDIUM);
	}
	
	private void localizeLabels() {
	}
	
	/**
	 * The field is assigned before any control is updated. Any listener runnable triggered while
	 * the controls are set therefore targets the new indicator and not the previous one.
	 */
	public void init(ILevelIndicator levelIndicator) {
		this.levelIndicator = levelIndicator;
		colorPicker.setSelectedColor(this.levelIndicator.getColor());
		nameTextField.setText(this.levelIndicator.getName());
		situationPickerWrapper.getSituationPicker().init(this.levelIndicator.getSituation());
		maximum.setValue(this.levelIndicator.getMaximum());
		minimum.setValue(this.levelIndicator.getMinimum());
		step.setValue(this.levelIndicator.getStep());
		isPropertyNameVisible.getActionModel().setSelected(this.levelIndicator.getIsPropertyNameVisible());
		isPropertyValueVisible.getActionModel().setSelected(this.levelIndicator.getIsPropertyValueVisible());
		isLimitsVisible.getActionModel().setSelected(this.levelIndicator.getIsLimitsVisible());
		isNameVisible.getActionModel().setSelected(this.levelIndicator.getIsNameVisible());
		propertyChooser.init(model,this.levelIndicator.getProperty());
		// The indicator's Orientation is mapped back to its localized label, so the combo box is
		// given an item it actually contains.
		orientation.setSelectedItem(OrientationToString.get(this.levelIndicator.getOrientation()));
	}

}

/*
 * Provides the ribbon band that edits one analog component: its name, color, situation, linked
 * variable, maximum and minimum, four visibility flags and display type. The constructor builds
 * the controls, attaches their listeners and lays them out. init then binds the band to an analog
 * and copies that analog's current values into the controls. Each Swing listener hands its write
 * to Platform.runLater, so the analog changes on the JavaFX application thread, using the
 * control's value at the time the task runs. The static maps translate between analog types and
 * the localized labels shown in the type combo box.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Analog;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.LimitsVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.NameVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnalog;
import Cyrizo.WinUI.Animator.AnimationObject.AnalogType;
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

import javax.swing.JTextField;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class AnalogValuesBand extends ExtendedRibbonBand
{
    private ColorPickerComboBox colorPicker;
    private JNameTextField nameTextField;
    private RibbonSituationPicker situationPickerWrapper;
    private JCyrizoNumberTextField maximum;
    private JCyrizoNumberTextField minimum;
    private JCommandToggleMenuButton isPropertyValueVisible;
    private JCommandToggleMenuButton isPropertyNameVisible;
    private JCommandToggleMenuButton isNameVisible;
    private JCommandToggleMenuButton isLimitsVisible;
    private JCommandButton _visibilityButton;
    private PropertyPicker _propertyChooser;
    private JCyrizoComboBox _typeChooserComboBox;
	private IModel _model;
	/**
	 * The analog being edited. init sets it, and every listener task reads it when it runs, so
	 * edits go to whichever analog was bound most recently.
	 */
	private IAnalog _analog;

    static ResourceBundle AnalogBundle =
    		LocaleInformation.instance().getBundle("Cyrizo/WinUI/analogPropertiesTask");
    static ResourceBundle LevelBundle =
    		LocaleInformation.instance().getBundle("Cyrizo/WinUI/levelIndicatorPropertiesTask");
    static ResourceBundle ParticleBundle =
    		LocaleInformation.instance().getBundle("Cyrizo/WinUI/particlePropertiesTask");
    static ResourceBundle Bundle =
    		LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");
    

    /**
     * Maps each analog type to its localized label. It is filled once in the static block and used
     * by init to pick the combo item.
     */
    private static HashMap<AnalogType, String> AnalogTypeToString;

    /**
     * The reverse of AnalogTypeToString. The type listener uses it to turn the selected label back
     * into an AnalogType, and a label not in the map gives null.
     */
    private static HashMap<String, AnalogType> StringToAnalogType;

    /**
     * For example, GAUGE maps to the text of Analog_Type_Gauge, and that text maps back to GAUGE.
     * The reverse map is built from the forward map, so it holds three entries only while the
     * three labels differ; equal labels would leave fewer.
     */
    static
    {
    	AnalogTypeToString = new HashMap<AnalogType, String>();

    	AnalogTypeToString.put(AnalogType.GAUGE, AnalogBundle.getString("Analog_Type_Gauge"));
    	AnalogTypeToString.put(AnalogType.CLOCK, AnalogBundle.getString("Analog_Type_Clock"));
    	AnalogTypeToString.put(AnalogType.PROTACTOR, AnalogBundle.getString("Analog_Type_Protactor"));

    	StringToAnalogType = new HashMap<String, AnalogType>();

    	for(AnalogType analogType : AnalogTypeToString.keySet())
    	{
    		StringToAnalogType.put(AnalogTypeToString.get(analogType), analogType);
    	}
    }

    public AnalogValuesBand(IAnimationPanel animationPanel, IModel model)
    {
        // The band title comes from the common-properties bundle, while the field labels in
        // layoutComponents come from the analog bundle.
        super(Bundle.getString("Values_Band_Title"));
        
		_model = model;
        colorPicker = new ColorPickerComboBox();
        nameTextField = new JNameTextField();
        situationPickerWrapper = new RibbonSituationPicker(model);
        maximum = new JCyrizoNumberTextField(model);
        minimum = new JCyrizoNumberTextField(model);
        isPropertyValueVisible = new PropertyValueVisibleMenuButton();
        isPropertyNameVisible = new PropertyNameVisibleMenuButton();
        isLimitsVisible = new LimitsVisibleButton();
        isNameVisible = new NameVisibleButton();
        // The four visibility toggles are passed into this button and are not added to the band
        // themselves. The listeners in setupListeners still attach to each toggle.
        _visibilityButton = new VisibilityCommandButton(isPropertyValueVisible, isPropertyNameVisible, isLimitsVisible, isNameVisible);

        // The no-resize core policies keep the band in one layout instead of letting it collapse
        // as the ribbon narrows.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));

        _propertyChooser = new PropertyPicker();
        _typeChooserComboBox = new JCyrizoComboBox();
        // Items follow the value order of the HashMap, which HashMap leaves unspecified, so this
        // code does not fix the order of the three types.
        for(String analogType : AnalogTypeToString.values())
        {
        	_typeChooserComboBox.addItem(analogType);
        }

        // Listeners are attached before any analog is bound. They use _analog only inside their
        // deferred tasks, so init must bind an analog before the user edits anything.
        setupListeners();
        localizeLabels();
        layoutComponents();
    }

    /**
     * All ten listeners follow one pattern: on a Swing event they queue a JavaFX task, and that
     * task reads one control and writes one property of the analog.
     */
    private void setupListeners()
    {
    	colorPicker.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// The color is read inside the task, not when the event fires. If the user
						// picks again before the task runs, the later selection is the one
						// written.
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
		                        _analog.setColor(colorPicker.getSelectedColor());
							}});						
					}
    			});

    	// This fires through JNameTextField's own change interface, and each reported change
    	// schedules a separate name update.
    	nameTextField.addTextFieldChangeListener( new ITextFieldChangeListener()
    			{
					@Override
					public void textFieldChanged(JTextField textField)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
								_analog.setName(nameTextField.getText());
							}});
					}
    			});
    	situationPickerWrapper.getSituationPicker().addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
								_analog.setSituation(situationPickerWrapper.getSituationPicker().getSelectedSituation());
							}});
					}
    			});

    	// It listens only to the "value" property. The value is cast to Number and widened to
    	// double, so an Integer 100 becomes 100.0 on the analog.
    	maximum.addPropertyChangeListener("value", new PropertyChangeListener()
    			{
					@Override
					public void propertyChange(PropertyChangeEvent evt)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
								_analog.setMaximum(((Number)maximum.getValue()).doubleValue());
								}
							});
					}					
    			});
    	
    	// Mirrors the maximum listener, writing the minimum with the same Number-to-double
    	// conversion.
    	minimum.addPropertyChangeListener("value", new PropertyChangeListener()
    			{
					@Override
					public void propertyChange(PropertyChangeEvent evt)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
		                        _analog.setMinimum(((Number)minimum.getValue()).doubleValue());
								}
							});
					}					
    			});

    	// The toggle's selected state is read from its action model when the task runs and becomes
    	// the analog's true or false flag.
    	isPropertyNameVisible.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
		                        _analog.setIsPropertyNameVisible(isPropertyNameVisible.getActionModel().isSelected());
								}
							});						
					}
    			});
    	
    	isPropertyValueVisible.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
		                        _analog.setIsPropertyValueVisible(isPropertyValueVisible.getActionModel().isSelected());
								}
							});						
					}
    			});
    	
    	isLimitsVisible.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
		                        _analog.setIsLimitsVisible(isLimitsVisible.getActionModel().isSelected());
								}
							});						
					}
    			});
    	
    	isNameVisible.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
		                        _analog.setIsNameVisible(isNameVisible.getActionModel().isSelected());
								}
							});						
					}
    			});

    	// Looks up the selected label in the reverse map. A label the static block did not produce
    	// gives null as the type.
    	_typeChooserComboBox.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
		                        _analog.setType(StringToAnalogType.get(_typeChooserComboBox.getSelectedItem()));
								}
							});						
					}
    			});
    	
    }

    /**
     * Name, color and situation come first. Then come separate groups for the variable and its
     * limits, the visibility button, and the type chooser.
     */
    private void layoutComponents()
    {
        addRibbonComponent(new JRibbonComponent(nameTextField));
        JRibbonComponent ribbonComponent = new JRibbonComponent(colorPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        // The situation wrapper is already a JRibbonComponent, so it is added directly instead of
        // being wrapped.
        ribbonComponent = situationPickerWrapper;
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
		addRibbonComponent(ribbonComponent);

        startGroup();
        addRibbonComponent(new JRibbonComponent(null, AnalogBundle.getString("Variable_Label"),_propertyChooser));
        addRibbonComponent(new JRibbonComponent(null, AnalogBundle.getString("Maximum_Label"),maximum));
        addRibbonComponent(new JRibbonComponent(null, AnalogBundle.getString("Minimum_Label"),minimum));

        startGroup();
        addCommandButton(_visibilityButton, RibbonElementPriority.MEDIUM);

        startGroup();
        addRibbonComponent(new JRibbonComponent(null, AnalogBundle.getString("Type_Label"),_typeChooserComboBox));
    }

    private void localizeLabels()
    {
    }

    /**
     * _analog is assigned first, so any listener task queued while the controls are being set
     * writes to this analog. Then each property is copied into its control.
     */
    public void init(IAnalog analog)
    {
    	_analog = analog;
        colorPicker.setSelectedColor(_analog.getColor());
        nameTextField.setText(_analog.getName());
        situationPickerWrapper.getSituationPicker().init(_analog.getSituation());

        maximum.setValue(_analog.getMaximum());
        minimum.setValue(_analog.getMinimum());

        isPropertyNameVisible.getActionModel().setSelected(_analog.getIsPropertyNameVisible());
        isPropertyValueVisible.getActionModel().setSelected(_analog.getIsPropertyValueVisible());
        isLimitsVisible.getActionModel().setSelected(_analog.getIsLimitsVisible());
        isNameVisible.getActionModel().setSelected(_analog.getIsNameVisible());

        _propertyChooser.init(_model, _analog.getProperty());

        // The analog's type is translated to its label before selection; a type with no label
        // gives a null lookup.
        _typeChooserComboBox.setSelectedItem(AnalogTypeToString.get(_analog.getType()));
    }
}

/*
 * Provides the ribbon band that edits a component's rotation and flipping. The rotation is set
 * either by cartesian x and y properties or by a polar angle property, and two radio buttons in
 * one ButtonGroup choose between them. setComponent binds the band to a component and copies its
 * rotation and flip state into the controls. The flip and radio listeners then write changes back
 * through Platform.runLater on the JavaFX application thread.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.FlipHorizontalButton;
import Cyrizo.WinUI.Animator.AnimationComponent.FlipVerticalButton;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.Controls.PropertyPicker;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class OrientationBand extends ExtendedRibbonBand
{
    static ResourceBundle CommonAnimationObjectProperties =
    		LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    /**
     * This is read once when the class initializes, so the title uses the locale in effect when
     * the class loads.
     */
    static String BAND_TITLE = CommonAnimationObjectProperties.getString("Orientation_Band_Title");

    private PropertyPicker xPropertyPicker;
    private PropertyPicker yPropertyPicker;
    private PropertyPicker anglePicker;
    private JRadioButton angleChoice;
    private JRadioButton coordinatesChoice;
    private JCommandToggleButton flipHorizontally;
    private JCommandToggleButton flipVertically;
    private IModel model;
	/**
	 * The component being edited. Listener tasks read it when they run, so they act on the
	 * component most recently passed to setComponent.
	 */
	private IBaseComponent baseComponent;

	public OrientationBand(IModel model)
    {
        super(BAND_TITLE);
        this.model = model;
        xPropertyPicker = new PropertyPicker();
        yPropertyPicker = new PropertyPicker();
        anglePicker = new PropertyPicker();
        angleChoice = new JRadioButton();
        coordinatesChoice = new JRadioButton();
        flipHorizontally = new FlipHorizontalButton();
        flipVertically = new FlipVerticalButton();

        // The no-resize core policies keep the band in its full layout as the ribbon narrows.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
        // Putting both radio buttons in one group means selecting one deselects the other.
        // changeAngleType relies on this.
        ButtonGroup group = new ButtonGroup();
        group.add(angleChoice);
        group.add(coordinatesChoice);

        setupListeners();
        localizeLabels();
        layoutComponents();
    }

    private void layoutComponents()
    {
        // Three groups: the coordinates choice with its x and y pickers, the angle choice with its
        // picker, then the two flip buttons.
        startGroup();
        JRibbonComponent ribbonComponent = new JRibbonComponent(coordinatesChoice);
        addRibbonComponent(ribbonComponent);

    	ribbonComponent = new JRibbonComponent(null, CommonAnimationObjectProperties.getString("X_Coordinates_Label"),xPropertyPicker);
    	addRibbonComponent(ribbonComponent);

    	addRibbonComponent(new JRibbonComponent(null, CommonAnimationObjectProperties.getString("Y_Coordinates_Label"),yPropertyPicker));

        startGroup();
        ribbonComponent = new JRibbonComponent(angleChoice);
        addRibbonComponent(ribbonComponent);

    	addRibbonComponent(new JRibbonComponent(anglePicker));

        startGroup();
        addCommandButton(flipHorizontally, RibbonElementPriority.MEDIUM);
        addCommandButton(flipVertically,   RibbonElementPriority.MEDIUM);
    }

	/**
	 * The component's rotation must supply the x, y and angle properties and a coordinate type.
	 * The component must also implement IFlippable, or the cast below throws ClassCastException.
	 */
	public void setComponent(IBaseComponent baseComponent)
	{
		this.baseComponent = baseComponent;
		
        xPropertyPicker.init(model, this.baseComponent.getRotation().getCartesianXProperty());
        yPropertyPicker.init(model, this.baseComponent.getRotation().getCartesianYProperty());
        anglePicker.init(model,     this.baseComponent.getRotation().getPolarProperty());
        // Both radios are set from the coordinate type: POLAR selects the angle choice and
        // CARTESIAN the coordinates choice. setSelected fires no action event, so changeAngleType
        // does not run here.
        angleChoice.setSelected(    this.baseComponent.getRotation().getCoordinateType() == CoordinateType.POLAR);
        coordinatesChoice.setSelected(this.baseComponent.getRotation().getCoordinateType() == CoordinateType.CARTESIAN);
        IFlippable flipable = (IFlippable)this.baseComponent;
        flipHorizontally.getActionModel().setSelected(flipable.getIsFlippingHorizontally());
        flipVertically.getActionModel().setSelected(flipable.getIsFlippingVertically());
	}

	private void localizeLabels()
    {
        angleChoice.setText(CommonAnimationObjectProperties.getString("Angle_Choice_Label"));
        coordinatesChoice.setText(CommonAnimationObjectProperties.getString("Coordinates_Choice_Label"));
    }

    private void setupListeners()
    {
    	// The flip state is read from the toggle's action model inside the task and written
    	// through the component's IFlippable view.
    	flipHorizontally.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
		                        ((IFlippable)baseComponent).setIsFlippingHorizontally(flipHorizontally.getActionModel().isSelected());
							}});
						
					}
    			});
    	flipVertically.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						Platform.runLater(new Runnable() {
							@Override
							public void run() {
		                        ((IFlippable)baseComponent).setIsFlippingVertically(flipVertically.getActionModel().isSelected());
							}});
					}
    			});
    	// Both radio buttons share one handler, and it checks only angleChoice. That works because
    	// the button group keeps the two exclusive.
    	angleChoice.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						changeAngleType();
					}

    			});
    	coordinatesChoice.addActionListener(new ActionListener()
    			{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						changeAngleType();
					}
    			});
    }
	
	/**
	 * If angleChoice is selected when the task runs, the rotation becomes POLAR; otherwise it
	 * becomes CARTESIAN. For example, clicking the coordinates radio turns angleChoice off, so the
	 * rotation is set to CARTESIAN.
	 */
	private void changeAngleType()
	{
		Platform.runLater(new Runnable() {	    			
			@Override
			public void run() {
				if(angleChoice.isSelected())
					baseComponent.getRotation().setCoordinateType(CoordinateType.POLAR);
				else
					baseComponent.getRotation().setCoordinateType(CoordinateType.CARTESIAN);				
			}
		});
	}
}

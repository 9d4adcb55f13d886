/*
 * Ribbon band that shows and edits the display settings of one origin component: name, color,
 * situation, visibility toggles, attachment target, auto scaling and stroboscopy step. The
 * constructor builds every control, wires the listeners and then lays the controls out. init binds
 * a component and copies its current values into the controls. Each listener defers its write with
 * Platform.runLater, so the bound component is changed on the JavaFX application thread. The
 * control's value is also read at that later moment.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Origin;

import Cyrizo.WinUI.Animator.AnimationComponent.AutoScaleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.AxesVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.NameVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.StroboscopyVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.TrajectoryVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithOrigin;
import Cyrizo.WinUI.Animator.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.Animator.IStrobocopyEnabled;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.RibbonSituationPicker;
import Cyrizo.WinUI.Utils.ProjectionLinesVisibleMenuButton;
import Cyrizo.WinUI.Utils.PropertyNameVisibleMenuButton;
import Cyrizo.WinUI.Utils.PropertyValueVisibleMenuButton;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JNameTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.VisibilityCommandButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JTextField;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

/**
 * T must satisfy both IComponentWithOrigin and IStrobocopyEnabled. That is why the same reference
 * can take the origin setters and also getStroboscopy.
 */
public class OriginValuesBand<T extends IComponentWithOrigin & IStrobocopyEnabled> extends ExtendedRibbonBand {

    private ColorPickerComboBox colorPicker;
    private JNameTextField nameTextField;
    private RibbonSituationPicker situationPickerWrapper;

    private JCommandToggleMenuButton isPropertyValueVisible;
    private JCommandToggleMenuButton isPropertyNameVisible;
    private JCommandToggleMenuButton isTrajectoryVisible;
    private JCommandToggleMenuButton isAxesVisible;
    private JCommandToggleMenuButton isProjectionLinesVisible;
    private JCommandToggleMenuButton isNameVisible;
	private JCommandToggleMenuButton isStroboscopyVisible;

	/**
	 * Kept as a field so the stroboscopy toggle and init can enable or disable the step field
	 * together with its label.
	 */
	private JRibbonComponent stroboscopyStepRibbonComponent;
	private ExponentialNotationTextField stroboscopyStep;
	
    private JCommandButton visibilityButton;
    private JCommandButton autoScaleButton;

    private AttachToChooserComboBox attachComboBox;

    private IModel model;
    /**
     * This stays null until init is called. Every queued Runnable dereferences it, so init has to
     * run before any control fires.
     */
    private T originComponent;

    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public OriginValuesBand(final IAnimationPanel animationPanel, IModel model)
    {
        super(Bundle.getString("Values_Band_Title"));
        this.model = model;

        colorPicker = new ColorPickerComboBox();
        isPropertyValueVisible = new PropertyValueVisibleMenuButton();
        isPropertyNameVisible = new PropertyNameVisibleMenuButton();
        isTrajectoryVisible = new TrajectoryVisibleButton();
        isAxesVisible = new AxesVisibleButton();
        isProjectionLinesVisible = new ProjectionLinesVisibleMenuButton();
        isNameVisible = new NameVisibleButton();
        isStroboscopyVisible = new StroboscopyVisibleButton();
		stroboscopyStep = new ExponentialNotationTextField(model);

        // The seven toggles are gathered behind this one button. layoutComponents adds only this
        // button, not the toggles themselves.
        visibilityButton = new VisibilityCommandButton(
                isPropertyValueVisible,
                isPropertyNameVisible,
                isTrajectoryVisible,
                isAxesVisible,
                isProjectionLinesVisible,
                isNameVisible,
                isStroboscopyVisible);
        autoScaleButton = new AutoScaleButton();
        
        // The core "none" policy list gives the band no reduced layouts, so it keeps its full
        // layout when the ribbon narrows.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this.getRibbonBand()));
        
        nameTextField = new JNameTextField();
        situationPickerWrapper = new RibbonSituationPicker(model);

        attachComboBox = new AttachToChooserComboBox(animationPanel);
        
        // Listeners are added before layoutComponents creates stroboscopyStepRibbonComponent. This
        // works because the stroboscopy listener reads that field only when its Runnable runs.
        setupListeners();
        localizeLabels();
        layoutComponents();
    }

    private void setupListeners()
    {
    	colorPicker.addActionListener(new ActionListener()
			{
			    @Override
			    public void actionPerformed(ActionEvent e)
			    {
			    	 // The color is read from the picker when the Runnable runs, not when the
			    	 // event fires. A selection made in between is the one applied.
			    	 javafx.application.Platform.runLater(new Runnable(){
						 @Override
						 public void run()
				         {
							 originComponent.setColor(colorPicker.getSelectedColor());						     
				         }   	});
			    }
			});

        // Reacts to change notifications from JNameTextField. The name is taken from the field's
        // text at the moment the Runnable runs.
        nameTextField.addTextFieldChangeListener(new ITextFieldChangeListener()
			{
				@Override
				public void textFieldChanged(final JTextField textField)
				{		          
					javafx.application.Platform.runLater(new Runnable()
					{
						 @Override
						 public void run()
				         {
							 originComponent.setName(nameTextField.getText());						     
				         }   									
					});
				}
			});

        situationPickerWrapper.getSituationPicker().addActionListener(new ActionListener()
			{
				
				@Override
				public void actionPerformed(ActionEvent e)
				{				
					javafx.application.Platform.runLater(new Runnable()
					{
						 @Override
						 public void run()
				         {
							 // The situation is read from the picker inside the wrapper, the same
							 // object the listener was added to.
							 originComponent.setSituation(situationPickerWrapper.getSituationPicker().getSelectedSituation());				    
				         }   	
					});					
				}
			});

        isNameVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	javafx.application.Platform.runLater(new Runnable()
            		{
            		 @Override
            		 public void run()
            		 {
            			 // The toggle's selection state at run time becomes the flag. The same
            			 // pattern repeats below for axes, property name, property value,
            			 // projection lines and trajectory.
            			 originComponent.setIsNameVisible(isNameVisible.getActionModel().isSelected()); 					 
            		 }   					
            		});   
            }
        });

        isAxesVisible.addActionListener(new ActionListener()
			{
			    
			    @Override
			    public void actionPerformed(ActionEvent e)
			    {			
			    	javafx.application.Platform.runLater(new Runnable()
        		{
			    		@Override
			    		public void run()
			    		{
			    			originComponent.setIsAxesVisible(isAxesVisible.getActionModel().isSelected());					 
			    		}   					
        		});   				
			    }
			});

        isPropertyNameVisible.addActionListener( new ActionListener()
			{
			    
			    @Override
			    public void actionPerformed(ActionEvent e) 
			    {				
			    	javafx.application.Platform.runLater(new Runnable()
			    	{
			    		@Override
			    		public void run()
			    		{
			    			originComponent.setIsPropertyNameVisible(isPropertyNameVisible.getActionModel().isSelected());					 
			    		}   					
			    	});   
				}
			});

        isPropertyValueVisible.addActionListener(new ActionListener()
			{
			    
			    @Override
			    public void actionPerformed(ActionEvent e)
			    {
			    	javafx.application.Platform.runLater(new Runnable()
			    	{
			    		@Override
			    		public void run()
			    		{
			    			originComponent.setIsPropertyValueVisible(isPropertyValueVisible.getActionModel().isSelected());					 
			    		}   					
			    	});  
			    }
			});

        isProjectionLinesVisible.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				javafx.application.Platform.runLater(new Runnable(){
					@Override
					public void run()
				    {
						originComponent.setIsProjectionLinesVisible(isProjectionLinesVisible.getActionModel().isSelected());					 
				    }   					
				});  				
			}
		});

        isTrajectoryVisible.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				javafx.application.Platform.runLater(new Runnable(){
					@Override
					public void run() {
						originComponent.setIsTrajectoryVisible(isTrajectoryVisible.getActionModel().isSelected());					 
			    	}   					
				});  

				
			}
		});
                
        attachComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				javafx.application.Platform.runLater(new Runnable(){
					@Override
					public void run() {
						// Attaches the component to whatever the combo box reports as selected
						// when the Runnable runs.
						originComponent.attachToComponent(attachComboBox.getSelectedComponent());					 
					}   					
				});  	
			}
		});

        autoScaleButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	javafx.application.Platform.runLater(new Runnable(){
					@Override
					public void run() {
						// Auto scale reads no control value; the button only triggers the
						// component's own rescaling.
						originComponent.autoScale();					 
					}   					
				});  
            }
        });
        
        isStroboscopyVisible.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				javafx.application.Platform.runLater(new Runnable(){
					@Override
					public void run() {
						// Both the stroboscopy visibility and the step field's enabled state
						// follow the toggle. The step can thus be edited only while stroboscopy is
						// shown.
						originComponent.getStroboscopy().setIsVisible(isStroboscopyVisible.getActionModel().isSelected());
						stroboscopyStepRibbonComponent.setEnabled(isStroboscopyVisible.getActionModel().isSelected());					 
					}   					
				});  
			}			
		});
		
		stroboscopyStep.addActionListener(new ActionListener(){		
			@Override
			public void actionPerformed(ActionEvent e) {
				javafx.application.Platform.runLater(new Runnable(){
					@Override
					public void run() {
						// The field's value is cast to Number and truncated by intValue, so 2.7
						// becomes a step of 2. A value that is not a Number throws
						// ClassCastException inside the Runnable.
						originComponent.getStroboscopy().setStep(((Number)stroboscopyStep.getValue()).intValue());									 
					}   					
				});  								
			}
		});
    }

    private void layoutComponents()
    {        
        // Name, color and situation come first as single components.
        addRibbonComponent(new JRibbonComponent(nameTextField));

        JRibbonComponent ribbonComponent = new JRibbonComponent(colorPicker);
        // FILL stretches the picker across the band's column instead of keeping its preferred
        // width.
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        // The situation wrapper is itself a JRibbonComponent, so it is added directly without
        // wrapping.
        ribbonComponent = situationPickerWrapper;
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        
        // Each startGroup opens a new group. Auto scale and visibility go in the second group, and
        // the attach target and stroboscopy step go in the third.
        startGroup();
        addCommandButton(autoScaleButton, RibbonElementPriority.MEDIUM);
        addCommandButton(visibilityButton, RibbonElementPriority.MEDIUM);
        
        startGroup();
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Attach_To_Label"), attachComboBox));

        // Two columns size the field for about two characters, enough for a step such as 10.
        stroboscopyStep.setColumns(2);
		stroboscopyStepRibbonComponent = new JRibbonComponent(null,Bundle.getString("Stroboscopy_Step_Label"),stroboscopyStep);
		addRibbonComponent(stroboscopyStepRibbonComponent);
    }

    private void localizeLabels()
    {
    }

    /**
     * Rebinds the band to a component and refreshes every control from it. The toggles are set
     * through their action models, the same models the listeners read from.
     */
    public void init(T originComponent)
    {
        this.originComponent = originComponent;

        // A null component throws NullPointerException here, before any control changes.
        colorPicker.setSelectedColor(this.originComponent.getColor());
        nameTextField.setText(this.originComponent.getName());
        situationPickerWrapper.getSituationPicker().init(this.originComponent.getSituation());

        isNameVisible.getActionModel().setSelected(this.originComponent.getIsNameVisible());
        isAxesVisible.getActionModel().setSelected(this.originComponent.getIsAxesVisible());
        isPropertyNameVisible.getActionModel().setSelected(this.originComponent.getIsPropertyNameVisible());
        isPropertyValueVisible.getActionModel().setSelected(this.originComponent.getIsPropertyValueVisible());
        isProjectionLinesVisible.getActionModel().setSelected(this.originComponent.getIsProjectionLinesVisible());
        isTrajectoryVisible.getActionModel().setSelected(this.originComponent.getIsTrajectoryVisible());
        isStroboscopyVisible.getActionModel().setSelected(this.originComponent.getStroboscopy().getIsVisible());

        // The combo box is given the bound component before the stroboscopy values are loaded.
        attachComboBox.setComponent(this.originComponent);
        
        // The step is shown as plain integer text, so 3 becomes "3". The step field is then
        // enabled from the toggle set just above, so it matches the new component.
        stroboscopyStep.setText(Integer.toString(originComponent.getStroboscopy().getStep()));
		stroboscopyStepRibbonComponent.setEnabled(isStroboscopyVisible.getActionModel().isSelected());
    }
}

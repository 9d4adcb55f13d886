/*
 * Builds the animator's "add objects" ribbon task. It holds a band of buttons that each start
 * adding one kind of object to the animation panel, a band with two measuring tools, and the
 * background and grid bands built by their own classes. Each button's click handler selects the
 * animator frame, asks the panel to begin an add command for that button's type string, and leaves
 * only the clicked button pressed. A listener on the panel unpresses that button once the panel
 * reports an added component, so a button stays pressed only while its add is pending.
 * createContent runs from the constructor after the fields it reads are set.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.Animator.IComponentAddedListener;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.AddRibbonTask.AddRibbonTaskResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class AnimatorAddObjectsTask extends ExtendedRibbonTask {

    /**
     * createContent fills these band fields, and the addObjects, measurements, background and grid
     * bands go to init in that order.
     */
    IExtendedRibbonBand addObjectsBand;
    IExtendedRibbonBand clipboardBand;
    IExtendedRibbonBand measurementsBand;
    IExtendedRibbonBand backgroundBand;
    IExtendedRibbonBand gridBand;
    IAnimatorInternalFrame   animatorInternalFrame;
    /**
     * The button whose add command is pending or was last issued. It is null until the first click
     * and is set in the same handler as addCommandIssued.
     */
    JCommandButton currentSelectedButton;
    /**
     * Maps each ribbon button to the type string its click passes to issueAddCommand, e.g. the
     * Text button to "text".
     */
    Hashtable<JCommandButton, String> objects = new Hashtable<>();
    IAnimationPanel animationPanel;
    /**
     * Becomes true on the first button click and stays true. Until then the component-added
     * listener leaves currentSelectedButton alone, since that field is still null.
     */
    boolean addCommandIssued = false;
    /**
     * Shared by all instances and loaded once, for the current locale, when the class is loaded.
     */
    static ResourceBundle AnimatorAddObjectsBundle = LocaleInformation.instance().getBundle(
            "Cyrizo/WinUI/addObjects");

    private IModel model;

    /**
     * The fields are assigned before createContent because the bands and click handlers built
     * there read model, animationPanel and animatorInternalFrame.
     */
    public AnimatorAddObjectsTask(IModel model, IAnimatorInternalFrame animatorInternalFrame, IAnimationPanel animationPanel) {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("AddObjects"));

        this.model = model;
        this.animationPanel = animationPanel;
        this.animatorInternalFrame = animatorInternalFrame;

        this.animationPanel.addComponentAddedListener(new IComponentAddedListener() {
            @Override
            public void animationComponentAdded(IAnimationComponent animationComponent) {
                // Example: after a click on Vector, the panel adds a vector component and this
                // unpresses the Vector button. The pending type itself is not touched here.
                if(addCommandIssued)
                    currentSelectedButton.getActionModel().setSelected(false);
            }
        });

        createContent();
    }

    public void createContent(){

        addObjectsBand = new ExtendedRibbonBand(AnimatorAddObjectsBundle.getString("Animation_Objects_Band_Title"));
        measurementsBand = new ExtendedRibbonBand(AnimatorAddObjectsBundle.getString("Measurements_Band_Title"));
        clipboardBand = new ExtendedRibbonBand(AnimatorAddObjectsBundle.getString("Clipboard_Band_Title"));

        backgroundBand = new BackgroundBand(model, animationPanel);
        gridBand = new GridBand(model, animationPanel);

        // getCorePoliciesNone keeps these bands at full size rather than letting the ribbon shrink
        // them when space is short.
        measurementsBand.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(measurementsBand.getRibbonBand()));
        clipboardBand.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(clipboardBand.getRibbonBand()));

        // Each object button gets a single image and TOP priority through the four-argument
        // overload.
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddParticleImage()), AnimatorAddObjectsBundle.getString("Particle_Button_Label"), "particle", addObjectsBand);
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddVectorImage()), AnimatorAddObjectsBundle.getString("Vector_Button_Label"), "vector", addObjectsBand);
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddPencilImage()), AnimatorAddObjectsBundle.getString("Pen_Button_Label"),"pen", addObjectsBand);
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddTextImage()), AnimatorAddObjectsBundle.getString("Text_Button_Label"), "text", addObjectsBand);
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddLevelIndicatorImage()), AnimatorAddObjectsBundle.getString("Level_Indicator_Button_Label"), "bar",addObjectsBand);
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddAnalogImage()), AnimatorAddObjectsBundle.getString("Analog_Button_Label"), "circle", addObjectsBand);
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddVariableImage()), AnimatorAddObjectsBundle.getString("Variable_Button_Label"), "variableIndicator", addObjectsBand);
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddImageObjectImage()), AnimatorAddObjectsBundle.getString("Image_Button_Label"), "image", addObjectsBand);
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getAddGeometricObjectImage()), AnimatorAddObjectsBundle.getString("Geometric_Object_Button_Label"), "geometricObject", addObjectsBand);
        addButton(new ResizableBufferedImage(AddRibbonTaskResource.instance().getOriginImage()), AnimatorAddObjectsBundle.getString("Origin_Button_Label"), "origin", addObjectsBand);

        // Measuring buttons take two images, the second from the "16" getter, plus MEDIUM
        // priority, so the ribbon may show them smaller than the object buttons.
        ResizableBufferedImage resizableImage = new ResizableBufferedImage(
                AddRibbonTaskResource.instance().getAddCoordinateMeasurerImage(),
                AddRibbonTaskResource.instance().getAddCoordinateMeasurerImage16());
        addButton(resizableImage, AnimatorAddObjectsBundle.getString("Measure_Coordinates_Button_Label"),"measureCoordinates", measurementsBand, RibbonElementPriority.MEDIUM);
        resizableImage = new ResizableBufferedImage(
                AddRibbonTaskResource.instance().getAddDistanceMeasurerImage(),
                AddRibbonTaskResource.instance().getAddDistanceMeasurerImage16());
        addButton(resizableImage, AnimatorAddObjectsBundle.getString("Measure_Distance_Button_Label"), "measureDistance",measurementsBand, RibbonElementPriority.MEDIUM);

        init(addObjectsBand, measurementsBand, backgroundBand, gridBand);

    }

    public void isProtectedChanged(){

    }

    /**
     * Adds the button at TOP priority, the highest ribbon priority.
     */
    private JCommandButton addButton(ResizableBufferedImage resizableIcon, String title, String type, IExtendedRibbonBand band)
    {
        return addButton(resizableIcon, title, type, band, RibbonElementPriority.TOP);
    }

    /**
     * Creates the button in the given band, records its type in objects, and attaches the click
     * handler. The button is returned to the caller.
     */
    private JCommandButton addButton(ResizableBufferedImage resizableIcon, String title, String type, IExtendedRibbonBand band, RibbonElementPriority priority)
    {
        JCommandButton ribbonButton = band.addJRibbonButton(resizableIcon, title, priority);
        objects.put(ribbonButton, type);
        ribbonButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                try {
                    // The frame is selected first. If the frame vetoes this, the exception escapes
                    // as a RuntimeException, and no add command is issued and no selection
                    // changes.
                    animatorInternalFrame.setSelected(true);
                }
                catch (PropertyVetoException ex) {
                    throw new RuntimeException("Info: Exception - AnimatorAddObjectsTask - animatorInternalFrame.setSelected(true)", ex);
                }
                // Unpresses the previous button so that at most one object button looks pressed.
                // The field is null before the first click.
                if(currentSelectedButton != null)
                    currentSelectedButton.getActionModel().setSelected(false);
                // The command is sent before the new button is stored and pressed.
                animationPanel.issueAddCommand(type);
                addCommandIssued = true;
                // The event source is this same ribbonButton.
                currentSelectedButton = (JCommandButton)e.getSource();
                currentSelectedButton.getActionModel().setSelected(true);
            }
        });
        return ribbonButton;
    }


}

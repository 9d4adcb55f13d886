/*
 * Ribbon band that edits an image's width and height with property pickers and its width and
 * height scales with editable combo boxes, in two titled groups. Until setComponent supplies an
 * image, the editors are connected to no properties. Each call hands the image's four properties
 * and the model to the editors' init.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.Animator.AnimationComponent.IImage;
import Cyrizo.WinUI.Animator.Controls.PropertyPicker;
import Cyrizo.WinUI.Animator.PropertyEditorComboBox;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.util.ResourceBundle;

import javax.swing.JTextField;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ImageSizeBand extends ExtendedRibbonBand
{
    private PropertyPicker _widthPicker;
    private PropertyPicker _heightPicker;
    private PropertyEditorComboBox _widthScaleProperty;
    private PropertyEditorComboBox _heightScaleProperty;
    private IModel _model;
    /**
     * Image being edited; null until setComponent is called.
     */
    private IImage _image;

    /**
     * Reads from the image properties bundle, unlike the bands that use the common one; it loads
     * once for the class.
     */
    static ResourceBundle ImagePropertiesBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/imagePropertiesTask");

    public ImageSizeBand(IModel model)
    {
        super(ImagePropertiesBundle.getString("Size_Band_Title"));

        _model = model;

        _widthPicker = new PropertyPicker();
        _heightPicker = new PropertyPicker();
        _widthScaleProperty = new PropertyEditorComboBox();
        _heightScaleProperty = new PropertyEditorComboBox();

        localizeLabels();

        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this.getRibbonBand()));
        layoutComponents();
    }

    /**
     * The cast expects each combo box editor to be a JTextField; 3 columns keeps the scale fields
     * narrow.
     */
    private void layoutComponents()
    {
        // layout component
        ((JTextField) _widthScaleProperty.getEditor().getEditorComponent()).setColumns(3);
        ((JTextField) _heightScaleProperty.getEditor().getEditorComponent()).setColumns(3);

        // Each startGroup opens a titled group, so the size pickers and the scale boxes appear
        // under separate titles.
        startGroup(ImagePropertiesBundle.getString("Size_Coordinates_Title_Label"));
        JRibbonComponent ribbonComponent = new JRibbonComponent(null, ImagePropertiesBundle.getString("Width_Label"), _widthPicker);
        addRibbonComponent(ribbonComponent);
        addRibbonComponent(new JRibbonComponent(null, ImagePropertiesBundle.getString("Height_Label"), _heightPicker));

        startGroup(ImagePropertiesBundle.getString("Scale_Coordinates_Title_Label"));
        ribbonComponent = new JRibbonComponent(null, ImagePropertiesBundle.getString("Width_Label"), _widthScaleProperty);
        // FILL lets each scale combo box take the full width given to it.
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        ribbonComponent = new JRibbonComponent(null, ImagePropertiesBundle.getString("Height_Label"), _heightScaleProperty);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
    }

    private void localizeLabels()
    {
    }

    /**
     * May be called again for another image; each call passes that image's four properties to the
     * editors' init. A null argument throws at the first getter.
     */
    public void setComponent(IImage image)
    {
        _image = image;

        _widthPicker.init(_model, _image.getWidthProperty());
        _heightPicker.init(_model, _image.getHeightProperty());
        _widthScaleProperty.init(_model, _image.getWidthScaleProperty());
        _heightScaleProperty.init(_model, _image.getHeightScaleProperty());
    }
}

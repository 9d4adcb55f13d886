/*
 * Ribbon band that edits a positioned component's X and Y coordinates with property pickers and
 * its X and Y scales with editable combo boxes, in two titled groups. The editors are tied to no
 * data until setComponent passes them the component's properties along with the model.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithOrigin;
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

public class CoordinatesBand extends ExtendedRibbonBand {

	private PropertyPicker xPropertyPicker;
	private PropertyPicker yPropertyPicker;
	private PropertyEditorComboBox xScaleProperty;
	private PropertyEditorComboBox yScaleProperty;
	private IModel model;
	private IComponentWithOrigin componentWithPosition;

    /**
     * Loaded once for the class and shared by every instance for all titles and labels.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

	public CoordinatesBand(IModel model) {
		super(Bundle.getString("Coordinates_Band_Title"));

		this.model = model;

		xPropertyPicker = new PropertyPicker();
		yPropertyPicker = new PropertyPicker();
		xScaleProperty = new PropertyEditorComboBox();
		yScaleProperty = new PropertyEditorComboBox();

		localizeLabels();

		setResizePolicies(CoreRibbonResizePolicies
				.getCorePoliciesNone(getRibbonBand()));
		layoutComponents();
	}

	/**
	 * The cast expects each combo box editor to be a JTextField; 3 columns keeps the scale fields
	 * narrow.
	 */
	private void layoutComponents() {
		// layout component
		((JTextField) xScaleProperty.getEditor().getEditorComponent())
				.setColumns(3);
		((JTextField) yScaleProperty.getEditor().getEditorComponent())
				.setColumns(3);

		// Each startGroup opens a titled group, so the pickers and the scale boxes appear under
		// separate titles.
		startGroup(Bundle.getString("Coordinates_Title_Label"));
		JRibbonComponent ribbonComponent = new JRibbonComponent(null,
				Bundle.getString("X_Coordinates_Label"),
				xPropertyPicker);
		addRibbonComponent(ribbonComponent);
		addRibbonComponent(new JRibbonComponent(null,
				Bundle.getString("Y_Coordinates_Label"), yPropertyPicker));

		startGroup(Bundle.getString("Coordinates_Scales_Title_Label"));
		ribbonComponent = new JRibbonComponent(null,
				Bundle.getString("X_Coordinates_Label"),
				xScaleProperty);
		// FILL lets each scale combo box take the full width given to it.
		ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
		addRibbonComponent(ribbonComponent);

		ribbonComponent = new JRibbonComponent(null,
				Bundle.getString("Y_Coordinates_Label"),
				yScaleProperty);
		ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
		addRibbonComponent(ribbonComponent);

	}

	private void localizeLabels() {
	}

	/**
	 * May be called again for another component; each call passes that component's four properties
	 * to the editors' init. A null argument throws at the first getter.
	 */
	public void setComponent(IComponentWithOrigin componentWithPosition) {
		this.componentWithPosition = componentWithPosition;

		xPropertyPicker.init(model, this.componentWithPosition.getXPosition());
		yPropertyPicker.init(model, this.componentWithPosition.getYPosition());
		xScaleProperty.init(model, this.componentWithPosition.getXScale());
		yScaleProperty.init(model, this.componentWithPosition.getYScale());
	}
}

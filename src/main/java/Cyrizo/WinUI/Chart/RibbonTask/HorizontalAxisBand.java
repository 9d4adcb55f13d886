/*
 * Builds a ribbon band that edits the chart's horizontal term through a property picker and a
 * situation combo box. Changes in either widget are pushed into the ChartControl, and a listener
 * on the control pushes its horizontal term and situation back into both widgets, so edits made
 * elsewhere also show here. Both widgets must be created before setup and layout, which use them.
 */
package Cyrizo.WinUI.Chart.RibbonTask;

import Cyrizo.WinUI.Animator.Controls.ISimplePropertyPickerListener;
import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Chart.ChartControlListenerAdapter;
import Cyrizo.WinUI.InternalFrames.IChartInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.SituationPickerComboBox;
import Cyrizo.WinUI.Utils.SimplePropertyPicker;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class HorizontalAxisBand extends ExtendedRibbonBand {
	static ResourceBundle GraphBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");
	SimplePropertyPicker variablePicker;
	SituationPickerComboBox variableSituationPicker;
	ChartControl chartControl;
	IModel model;

	public HorizontalAxisBand(IChartInternalFrame chart, IModel model) {
		super(GraphBundle.getString("Horizontal_Axis_Band_Title"));
		this.chartControl = chart.getChartControl();
		this.model = model;

		// horizontal selector
		variablePicker = new SimplePropertyPicker();
		variableSituationPicker = new SituationPickerComboBox();

		// Registered before the widgets are initialised from the control, so any change reported
		// from then on is mirrored in the picker and combo box.
		chartControl.addListener(new ChartControlListenerAdapter() {
			@Override
			public void horizontalTermChanged() {
				variablePicker.setProperty(chartControl.getHorizontal());
				variableSituationPicker.setSelectedItem(chartControl.getHorizontalSituation());
			}
		});

		// setup controls
		setupVariable();
		setupSituation();

		// placement
		layoutComponents();

		setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
	}

	private void setupVariable() {
		variablePicker.init(model, chartControl.getHorizontal());
		variablePicker.addTermPickerListener(new ISimplePropertyPickerListener() {
			public void propertyChanged(SimplePropertyPicker source) {
				// The picker's getPropertyCopy result, not the picker's own property, becomes the
				// chart's horizontal term.
				chartControl.setHorizontal(variablePicker.getPropertyCopy());
			}
		});
	}

	private void setupSituation() {
		variableSituationPicker.setSelectedSituation(this.chartControl.getHorizontalSituation());
		variableSituationPicker.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The combo box's selected position is used directly as the situation number, e.g.
				// the third entry sets situation 2.
				chartControl.setHorizontalSituation(variableSituationPicker.getSelectedIndex());
			}
		});
	}

	private void layoutComponents() {
		JRibbonComponent ribbonComponent = new JRibbonComponent(variablePicker);
		ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
		addRibbonComponent(ribbonComponent);

		ribbonComponent = new JRibbonComponent(variableSituationPicker);
		ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
		addRibbonComponent(ribbonComponent);
	}
}

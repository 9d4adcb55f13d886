/*
 * Builds a ribbon band that chooses the variable and situation shown on the chart's horizontal
 * axis. Both widgets edit the single property proxy that the controller returns for that axis. The
 * picker is bound to it through init, and the situation combo writes back on every action.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Chart;

import Cyrizo.WinUI.FXChart.Controller.LineChartController;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.SituationPickerComboBox;
import Cyrizo.WinUI.Utils.SimplePropertyPicker;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class HorizontalAxisBand extends ExtendedRibbonBand {
    static ResourceBundle ChartBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");

    SimplePropertyPicker variablePicker;
    SituationPickerComboBox variableSituationPicker;

    IModel model;
    LineChartController chartController;

    public HorizontalAxisBand(IModel model, LineChartController chartController) {
        super(ChartBundle.getString("Horizontal_Axis_Band_Title"));

        this.model = model;
        this.chartController = chartController;

        variablePicker = new SimplePropertyPicker();
        variableSituationPicker = new SituationPickerComboBox();

        setupVariable();
        setupSituation();

        layoutComponents();

        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
    }

    private void setupVariable() {
        // The picker gets both the model and the controller's horizontal property, so choosing a
        // variable updates that axis property directly.
        variablePicker.init(model, chartController.getHorizontalProperty());
    }

    private void setupSituation() {
        final IPropertyProxy horizontalProperty = chartController.getHorizontalProperty();
        // Seeded from the property so the combo shows the axis's current situation when the band
        // opens.
        variableSituationPicker.setSelectedSituation(horizontalProperty.getSituation());
        variableSituationPicker.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The combo's selected index is passed straight to the property as its situation
                // value.
                horizontalProperty.setSituation(variableSituationPicker.getSelectedIndex());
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

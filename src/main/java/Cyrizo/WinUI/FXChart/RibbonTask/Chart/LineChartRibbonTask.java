/*
 * Assembles the line-chart ribbon task from six bands: axes, view, auto-scale, navigation and
 * mouse mode. Every band gets the same model and controller, so they all read and change one
 * chart's state. The bands are passed to init in the order they are listed.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Chart;

import Cyrizo.WinUI.FXChart.Controller.LineChartController;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class LineChartRibbonTask extends ExtendedRibbonTask {
    HorizontalAxisBand horizontalAxisBand;
    VerticalAxisBand verticalAxisBand;
    ViewBand viewBand;
    AutoScaleBand autoScaleBand;
    NavigationBand navigationBand;
    ModeBand modeBand;

    static ResourceBundle lineChartBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");

    public LineChartRibbonTask(IModel model, LineChartController chartController) {
        // The task title comes from the shared titles bundle, while the bands take their own
        // labels from the line-chart bundle.
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Line_Chart"));

        horizontalAxisBand = new HorizontalAxisBand(model, chartController);
        verticalAxisBand = new VerticalAxisBand(model, chartController);
        viewBand = new ViewBand(model, chartController);
        autoScaleBand = new AutoScaleBand(model, chartController);
        navigationBand = new NavigationBand(model, chartController);
        modeBand = new ModeBand(model, chartController);

        init(
                horizontalAxisBand,
                verticalAxisBand,
                viewBand,
                autoScaleBand,
                navigationBand,
                modeBand
        );
    }
}

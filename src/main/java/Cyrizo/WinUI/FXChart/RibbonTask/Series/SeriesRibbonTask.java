/*
 * Ribbon task made of the series appearance, view and delete bands, created from the model and
 * passed to init in that order.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Series;

import Cyrizo.WinUI.FXChart.Controller.LineChartSeriesController;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class SeriesRibbonTask extends ExtendedRibbonTask {
    AppearanceBand appearanceBand;
    ViewBand viewBand;
    DeleteBand deleteBand;
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");

    public SeriesRibbonTask(IModel model) {
        super(Bundle.getString("Series_Task_Title"));
        appearanceBand = new AppearanceBand(model);
        viewBand = new ViewBand(model);
        deleteBand = new DeleteBand(model);
        init(appearanceBand, viewBand, deleteBand);
    }

    /**
     * Fans one controller out to all three bands. The appearance and view bands load their
     * controls from it as part of this call.
     */
    public void setController(LineChartSeriesController controller) {
        appearanceBand.setController(controller);
        viewBand.setController(controller);
        deleteBand.setController(controller);
    }
}

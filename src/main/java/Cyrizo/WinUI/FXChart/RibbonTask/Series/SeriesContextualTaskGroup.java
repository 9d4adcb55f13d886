/*
 * Lazily created single holder of the series ribbon task, wrapped in a green contextual task group
 * titled from the commonAnimationObjectProperties bundle. setController passes a series controller
 * down to that task and its bands.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Series;

import Cyrizo.WinUI.FXChart.Controller.LineChartSeriesController;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class SeriesContextualTaskGroup {
    static SeriesContextualTaskGroup instance;
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");
    ExtendedRibbonContextualTaskGroup contextualTaskGroup;
    SeriesRibbonTask seriesTask;
    IModel model;

    private SeriesContextualTaskGroup(IModel model) {
        this.model = model;
        seriesTask = new SeriesRibbonTask(this.model);
        contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.GREEN, seriesTask);
    }

    /**
     * The model is used only by the first call, which builds the instance. Later calls return that
     * instance and ignore their argument.
     */
    static public SeriesContextualTaskGroup instance(IModel model) {
        if (instance == null)
            instance = new SeriesContextualTaskGroup(model);
        return instance;
    }

    public ExtendedRibbonContextualTaskGroup getContextualTaskGroup() {
        return contextualTaskGroup;
    }

    /**
     * Forwards to the one SeriesRibbonTask owned by this group.
     */
    public void setController(LineChartSeriesController controller) {
        seriesTask.setController(controller);
    }

    public IExtendedRibbonTask getMainTask() {
        return seriesTask;
    }

}

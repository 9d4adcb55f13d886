/*
 * Builds the general charting ribbon task with one band of XY chart buttons for line, points and
 * area charts. The band is created directly as a plain ExtendedRibbonBand, given the no-reduction
 * resize policy, filled with buttons and passed to init. The main panel passed in is stored on the
 * task.
 */
package Cyrizo.WinUI.FXChart.RibbonTask;

import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Graph.GraphResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonBand;

import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ChartingRibbonTask extends ExtendedRibbonTask {
    IExtendedRibbonBand xyChartsBand;
    IExtendedRibbonBand pieChartsBand;
    IExtendedRibbonBand barChartsBand;

    ICyrizoMainPanel mainPanel;
    static ResourceBundle ChartingTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/chartingTask");

    public ChartingRibbonTask(ICyrizoMainPanel mainPanel, IModel model) {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Charting"));

        this.mainPanel = mainPanel;

        xyChartsBand = new ExtendedRibbonBand(ChartingTaskBundle.getString("XY_Charts_Band_Title"));
        // The resize policies are built from the band's own underlying ribbon band, so they apply
        // to this band only.
        xyChartsBand.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(xyChartsBand.getRibbonBand()));
        initXYChartsBand();
        init(xyChartsBand);
    }

    private void initXYChartsBand()
    {
        // Each button gets a 32-pixel icon and a label from the charting bundle; this method does
        // not keep or wire the created buttons.
        xyChartsBand.addJRibbonButton(new ResizableBufferedImage(GraphResource.instance().getAreaChart32Image()), ChartingTaskBundle.getString("Line_Chart_Button_Label"));
        xyChartsBand.addJRibbonButton(new ResizableBufferedImage(GraphResource.instance().getAreaChart32Image()), ChartingTaskBundle.getString("Points_Chart_Button_Label"));
        xyChartsBand.addJRibbonButton(new ResizableBufferedImage(GraphResource.instance().getAreaChart32Image()), ChartingTaskBundle.getString("Area_Chart_Button_Label"));
    }
}

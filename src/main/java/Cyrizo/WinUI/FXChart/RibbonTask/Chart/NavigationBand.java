/*
 * Builds a ribbon band of six push buttons that pan the chart left, right, up and down and zoom it
 * in and out. Each button calls the matching controller method directly. The band keeps no state
 * of its own and does not listen for controller changes, since none of its buttons show a
 * selection.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Chart;

import Cyrizo.WinUI.FXChart.Controller.LineChartController;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.Graph.GraphResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class NavigationBand extends ExtendedRibbonBand
{
    /**
     * Resource bundle for the line-chart task; the band title and all six button labels are looked
     * up from it by key.
     */
    static ResourceBundle ChartBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");

    private IModel model;
    private LineChartController chartController;

    /**
     * Plain command buttons, not toggles: each click fires once and leaves no selected state.
     */
    private JCommandButton leftButton;
    private JCommandButton rightButton;
    private JCommandButton upButton;
    private JCommandButton downButton;
    private JCommandButton zoomOutButton;
    private JCommandButton zoomInButton;

    public NavigationBand(IModel model, LineChartController chartController)
    {
        super(ChartBundle.getString("Navigation_Band_Title"));

        this.model = model;
        this.chartController = chartController;

        // Zoom-in takes its icon from the common resources, and the other five take theirs from
        // the graph resources.
        zoomInButton = new JCommandButton(ChartBundle.getString("Zoom_In_Button_Label"), new ResizableBufferedImage(CommonResource.instance().getZoomIn16Image()));
        zoomOutButton = new JCommandButton(ChartBundle.getString("Zoom_Out_Button_Label"), new ResizableBufferedImage(GraphResource.instance().getZoomOut16Image()));
        leftButton = new JCommandButton(ChartBundle.getString("Left_Button_Label"), new ResizableBufferedImage(GraphResource.instance().getLeft16Image()));
        rightButton = new JCommandButton(ChartBundle.getString("Right_Button_Label"), new ResizableBufferedImage(GraphResource.instance().getRight16Image()));
        upButton = new JCommandButton(ChartBundle.getString("Up_Button_Label"), new ResizableBufferedImage(GraphResource.instance().getUp16Image()));
        downButton = new JCommandButton(ChartBundle.getString("Down_Button_Label"), new ResizableBufferedImage(GraphResource.instance().getDown16Image()));

        setupListeners();

        layoutComponents();
        // Resize policies are set after the buttons are added, and the no-reduction list keeps the
        // band in its full layout.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
    }

    private void layoutComponents()
    {
        // Medium-priority buttons in a band are stacked in columns of three. This order puts left,
        // right and zoom-in in one column and up, down and zoom-out in the next.
        addCommandButton(leftButton, RibbonElementPriority.MEDIUM);
        addCommandButton(rightButton, RibbonElementPriority.MEDIUM);
        addCommandButton(zoomInButton, RibbonElementPriority.MEDIUM);
        addCommandButton(upButton, RibbonElementPriority.MEDIUM);
        addCommandButton(downButton, RibbonElementPriority.MEDIUM);
        addCommandButton(zoomOutButton, RibbonElementPriority.MEDIUM);
    }

    /**
     * Each listener forwards one click to one controller method with no arguments. The step sizes
     * and zoom factors are decided entirely by the controller.
     */
    private void setupListeners()
    {
        zoomInButton.addActionListener(new ActionListener()
         {
             @Override
             public void actionPerformed(ActionEvent e)
             {
                 // Zoom in and zoom out act on the controller directly, independent of which mouse
                 // mode the mode band has selected.
                 chartController.zoomIn();
             }
         });
        zoomOutButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                chartController.zoomOut();
            }
        });
        leftButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                chartController.moveLeft();
            }
        });
        rightButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                chartController.moveRight();
            }
        });
        upButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                chartController.moveUp();
            }
        });
        downButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                chartController.moveDown();
            }
        });
    }
}

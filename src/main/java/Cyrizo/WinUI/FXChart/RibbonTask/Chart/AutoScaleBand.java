/*
 * Builds a ribbon band with two toggle buttons for the line chart controller's auto-scale and
 * equal-scales flags and keeps both sides in step. A click writes the button's selection into the
 * controller. A change listener on each controller property copies the value back into the button
 * on the Swing event thread. The equal-scales button is enabled only while the auto-scale button
 * is selected, and this is rechecked after every auto-scale change from either side.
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

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.swing.SwingUtilities;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class AutoScaleBand extends ExtendedRibbonBand
{
    /**
     * Bundle for the line-chart task's labels; the band title and both button labels are looked up
     * from it by key.
     */
    public static ResourceBundle ChartBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");

    private JCommandToggleButton isAutoScaling;
    private JCommandToggleButton hasEqualScales;

    IModel model;
    LineChartController chartController;

    public AutoScaleBand(IModel model, LineChartController chartController)
    {
        super(ChartBundle.getString("AutoScale_Band_Title"));

        this.chartController = chartController;

        hasEqualScales = new JCommandToggleButton(ChartBundle.getString("Enable_Equal_Scales_Label"), new ResizableBufferedImage(GraphResource.instance().getEqualScalesImage16Image()));
        isAutoScaling = new JCommandToggleButton(ChartBundle.getString("Enable_Auto_Scale_Label"), new ResizableBufferedImage(CommonResource.instance().getAutoScale16Image()));

        // The no-reduction policy list keeps this band in one full layout instead of collapsing it
        // when the ribbon gets narrow.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
        this.model = model;

        // Equal scales is set up first so its selection already matches the controller when
        // setupAutoScale ends by enabling or disabling it.
        setupEqualScales();
        setupAutoScale();

        layoutComponents();
    }

    private void layoutComponents()
    {
        addCommandButton(isAutoScaling, RibbonElementPriority.MEDIUM);
        addCommandButton(hasEqualScales, RibbonElementPriority.MEDIUM);
    }

    private void setupAutoScale()
    {
        isAutoScaling.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Enablement is refreshed right away rather than waiting for the property
                // listener, so the equal-scales button reacts in the same click.
                chartController.setIsAutoScalling(isAutoScaling.getActionModel().isSelected());
                updateHasEqualScales();
            }
        });
        chartController.isAutoScalingProperty().addListener(new ChangeListener<Boolean>()
        {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue)
            {
                // The property can change on a non-Swing thread, so the button update is queued
                // onto the event dispatch thread. The runnable reads the controller's current
                // value instead of newValue, so by the time it runs it applies the latest state.
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        isAutoScaling.getActionModel().setSelected(chartController.getIsAutoScaling());
                        updateHasEqualScales();
                    }
                });
            }
        });
        // Initial sync: the button shows the controller's state before any change event arrives.
        isAutoScaling.getActionModel().setSelected(chartController.getIsAutoScaling());
        updateHasEqualScales();
    }

    private void setupEqualScales()
    {
        // The selection is taken from the controller before the listeners are attached, so the
        // band opens matching the chart.
        hasEqualScales.getActionModel().setSelected(chartController.getHasEqualScales());
        hasEqualScales.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                chartController.setHasEqualScales(hasEqualScales.getActionModel().isSelected());
            }
        });
        chartController.hasEqualScalesProperty().addListener(new ChangeListener<Boolean>()
        {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hasEqualScales.getActionModel().setSelected(chartController.getHasEqualScales());
                    }
                });
            }
        });
    }

    /**
     * Equal scales can be changed only while auto-scaling is on. For example, when auto-scaling is
     * off the button is disabled but keeps whatever selection the controller last reported.
     */
    private void updateHasEqualScales()
    {
        hasEqualScales.setEnabled(isAutoScaling.getActionModel().isSelected());
    }
}

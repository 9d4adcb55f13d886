/*
 * Builds a ribbon band with three mutually exclusive toggle buttons for the chart's mouse mode:
 * zoom, pan and selection. Each button starts selected only if the controller's current mode
 * matches it. Clicking a button that becomes selected sets that mode on the controller. A listener
 * on the controller's mode property moves the selection back onto the buttons on the Swing event
 * thread, so changes made elsewhere also show here.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Chart;

import Cyrizo.WinUI.FXChart.Controller.LineChartController;
import Cyrizo.WinUI.FXChart.MouseMode;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.swing.SwingUtilities;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ModeBand extends ExtendedRibbonBand
{
    public static ResourceBundle ChartBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");

    private IModel model;

    private JCommandToggleButton zoomMode;
    private JCommandToggleButton panMode;
    private JCommandToggleButton selectionMode;
    /**
     * Grouping the three buttons makes them exclusive, so selecting one deselects the others.
     */
    private CommandToggleButtonGroup toggleGroup;

    private LineChartController chartController;

    public ModeBand(IModel model, LineChartController chartController)
    {
        super(ChartBundle.getString("Mode_Band_Title"));

        this.model = model;
        this.chartController = chartController;

        zoomMode = new JCommandToggleButton(ChartBundle.getString("Zoom_Mode_Label"), new ResizableBufferedImage(CommonResource.instance().getZoomIn16Image()));
        panMode = new JCommandToggleButton(ChartBundle.getString("Pan_Mode_Label"), new ResizableBufferedImage(CommonResource.instance().getPan16Image()));
        selectionMode = new JCommandToggleButton(ChartBundle.getString("Selection_Mode_Label"), new ResizableBufferedImage(CommonResource.instance().getSelection16Image()));

        toggleGroup = new CommandToggleButtonGroup();
        toggleGroup.add(zoomMode);
        toggleGroup.add(panMode);
        toggleGroup.add(selectionMode);
        // With clearing disallowed, clicking the already-selected mode does not leave the band
        // with no mode selected.
        toggleGroup.setAllowsClearingSelection(false);

        setupPanMode();
        setupZoomMode();
        setupSelectionMode();

        // The mode may change on a non-Swing thread, so the button update is queued onto the event
        // dispatch thread. The runnable reads getMode() when it runs, not newValue, so a queued
        // update always shows the latest mode.
        chartController.modeProperty().addListener(new ChangeListener<MouseMode>()
        {
            @Override
            public void changed(ObservableValue<? extends MouseMode> observableValue, MouseMode oldValue, MouseMode newValue)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                // PAN and ZOOM set both the zoom and pan buttons explicitly. For example, a change
                // from ZOOM to PAN deselects zoom and selects pan.
                if (ModeBand.this.chartController.getMode() == MouseMode.PAN)
                {
                    zoomMode.getActionModel().setSelected(false);
                    panMode.getActionModel().setSelected(true);
                }
                else if (ModeBand.this.chartController.getMode() == MouseMode.ZOOM)
                {
                    zoomMode.getActionModel().setSelected(true);
                    panMode.getActionModel().setSelected(false);
                }
                else if (ModeBand.this.chartController.getMode() == MouseMode.SELECT)
                {
                    // SELECT only selects the selection button and does not touch the zoom and pan
                    // buttons directly.
                    selectionMode.getActionModel().setSelected(true);
                }
                    }
                });
            }
        });

        layoutComponents();
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
    }

    private void layoutComponents()
    {
        addCommandButton(zoomMode, RibbonElementPriority.MEDIUM);
        addCommandButton(panMode, RibbonElementPriority.MEDIUM);
        addCommandButton(selectionMode, RibbonElementPriority.MEDIUM);
    }

    private void setupSelectionMode()
    {
        // If the controller's mode is none of the three values, no button starts selected.
        selectionMode.getActionModel().setSelected(chartController.getMode() == MouseMode.SELECT);
        selectionMode.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Only a click that leaves this button selected changes the mode. A click that
                // deselects it is ignored here.
                if (selectionMode.getActionModel().isSelected())
                {
                    chartController.setMode(MouseMode.SELECT);
                }
            }
        });
    }

    private void setupZoomMode()
    {
        zoomMode.getActionModel().setSelected(chartController.getMode() == MouseMode.ZOOM);
        zoomMode.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (zoomMode.getActionModel().isSelected())
                {
                    chartController.setMode(MouseMode.ZOOM);
                }
            }
        });
    }

    private void setupPanMode()
    {
        panMode.getActionModel().setSelected(chartController.getMode() == MouseMode.PAN);
        panMode.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (panMode.getActionModel().isSelected())
                {
                    chartController.setMode(MouseMode.PAN);
                }
            }
        });
    }
}

/*
 * Ribbon band with three toggle buttons that show or hide the chart's axis values, legend and
 * projection lines, kept in step with matching boolean properties on a LineChartController. Each
 * button starts from the controller's current value and writes to the controller when clicked.
 * Each button is also reset from its property whenever that property changes, so changes made
 * elsewhere reach the ribbon. Property updates go back to Swing with SwingUtilities.invokeLater.
 * Projection-line writes are posted to the JavaFX thread, while the axis and legend setters are
 * called directly from the Swing listener.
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

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.swing.SwingUtilities;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ViewBand extends ExtendedRibbonBand {
    /**
     * Public and static, so other classes can read the same lineChartTask strings that this band
     * uses for its title and labels.
     */
    public static ResourceBundle ChartBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");
    private JCommandToggleButton showAxesValues, showLegend, showProjectionLines;
    IModel model;
    LineChartController chartController;

    /**
     * The controller is stored before the setup methods run, because each of them reads its
     * current value and attaches a listener to its property.
     */
    public ViewBand(IModel model, LineChartController chartController) {
        super(ChartBundle.getString("View_Band_Line_Chart_Task_Title"));
        this.chartController = chartController;
        showAxesValues = new JCommandToggleButton(ChartBundle.getString("Enable_Axis_Values_Label"), new ResizableBufferedImage(GraphResource.instance().getAxisValues16Image()));
        showLegend = new JCommandToggleButton(ChartBundle.getString("Enable_Legend_Label"), new ResizableBufferedImage(GraphResource.instance().getLegend16Image()));
        showProjectionLines = new JCommandToggleButton(ChartBundle.getString("Enable_Projection_Lines"), new ResizableBufferedImage(CommonResource.instance().getProjectionLinesIconImage()));
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
        this.model = model;
        setupAxesValues();
        setupLegend();
        setupProjectionLines();
        layoutComponents();
    }

    /**
     * All three buttons get MEDIUM priority and are placed in this order.
     */
    private void layoutComponents() {
        addCommandButton(showAxesValues, RibbonElementPriority.MEDIUM);
        addCommandButton(showLegend, RibbonElementPriority.MEDIUM);
        addCommandButton(showProjectionLines, RibbonElementPriority.MEDIUM);
    }

    private void setupProjectionLines() {
        showProjectionLines.getActionModel().setSelected(chartController.getIsProjectionLinesVisible());
        // This listener sits on the action model and posts the write to the JavaFX thread. The
        // selection is read there, so it reflects the button state when the task runs, not at
        // click time.
        showProjectionLines.getActionModel().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    public void run() {
                        chartController.setIsProjectionLinesVisible(showProjectionLines.getActionModel().isSelected());
                    }
                });
            }
        });
        // Copies changes from any source back into the button on the Swing thread, re-reading the
        // getter instead of using newValue. After a click, this sets the button to the value it
        // already has.
        chartController.isProjectionLinesVisibleProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        showProjectionLines.getActionModel().setSelected(chartController.getIsProjectionLinesVisible());
                    }
                });
            }
        });
    }

    private void setupAxesValues() {
        showAxesValues.getActionModel().setSelected(chartController.getIsAxesValuesShowing());
        // Unlike the projection-lines button, this listener is on the button itself and calls the
        // setter straight from the Swing event thread.
        showAxesValues.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        		chartController.setIsAxesValuesVisible(showAxesValues.getActionModel().isSelected());
            }
        });
        // Same return path as for projection lines: the getter is read when the posted Swing task
        // runs.
        chartController.axesValuesVisibleProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        showAxesValues.getActionModel().setSelected(chartController.getIsAxesValuesShowing());
                    }
                });
            }
        });
    }

    private void setupLegend() {
        showLegend.getActionModel().setSelected(chartController.getIsLegendVisible());
        showLegend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chartController.setIsLegendVisible(showLegend.getActionModel().isSelected());
            }
        });
        chartController.legendVisibleProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        showLegend.getActionModel().setSelected(chartController.getIsLegendVisible());
                    }
                });
            }
        });
    }
}

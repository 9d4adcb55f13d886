/*
 * Builds a ribbon band that adds a new series to the chart's vertical axis. The user picks a
 * variable name and a situation, then presses the add button. The click builds a fresh property
 * proxy on the Swing thread and hands it to the controller on the JavaFX thread. If a series comes
 * back, the band clears the picker on the Swing thread again.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Chart;

import Cyrizo.WinUI.FXChart.Controller.LineChartController;
import Cyrizo.WinUI.FXChart.CyrizoXYChartSeries;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Graph.GraphResource;
import Cyrizo.WinUI.SituationPickerComboBox;
import Cyrizo.WinUI.Utils.PropertyListPicker;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class VerticalAxisBand extends ExtendedRibbonBand {
    static ResourceBundle ChartBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");

    private PropertyListPicker variable;
    private SituationPickerComboBox situation;
    private JButton addButton;

    private IModel model;
    private LineChartController chartController;

    public VerticalAxisBand(IModel model, LineChartController chartController) {
        super(ChartBundle.getString("Vertical_Axis_Band_Title"));

        this.model = model;
        this.chartController = chartController;

        // The list picker gets the model, from which it offers variable names; the selected item
        // is read as a String when adding.
        variable = new PropertyListPicker(model);
        situation = new SituationPickerComboBox();
        addButton = new JButton(ChartBundle.getString("Add_Series_Button_Label"), new ImageIcon(GraphResource.instance().getAdd16Image()));

        setupAddButton();

        layoutComponents();
    }

    private void layoutComponents() {
        JRibbonComponent ribbonComponent = new JRibbonComponent(variable);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        ribbonComponent = new JRibbonComponent(situation);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        // An empty panel takes a slot in the band as a spacer between the pickers and the add
        // button.
        addRibbonComponent(new JRibbonComponent(new JPanel()));

        JPanel addButtonWrapper = new JPanel(new BorderLayout());
        addButtonWrapper.add(addButton);
        // The wrapper gives the button a 5-pixel left inset, and leading alignment keeps it at its
        // natural width instead of stretching it.
        addButtonWrapper.setBorder(new EmptyBorder(0, 5, 0, 0));
        ribbonComponent = new JRibbonComponent(addButtonWrapper);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.LEADING);
        addRibbonComponent(ribbonComponent);
    }

    private void setupAddButton()
    {
        addButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                String selectedVariable = (String) variable.getSelectedItem();
                // An empty string means no variable is chosen, so nothing is built and the
                // controller is not called.
                if (selectedVariable.equals(""))
                    return;

                // Each click builds a new proxy, so every added series gets its own property
                // object with the name and situation current at click time.
                IPropertyProxy property = new PropertyProxy(model);
                property.setName(selectedVariable);
                property.setSituation(situation.getSelectedSituation());
                // The chart controller is called on the JavaFX application thread, because the
                // series belongs to the JavaFX chart.
                Platform.runLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final CyrizoXYChartSeries addedSeries = chartController.addXYChartSeries(property);
                        // A null result means no series was added. The picker then keeps its
                        // selection, and it is reset to empty only on success, on the Swing
                        // thread.
                        if (addedSeries != null)
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    variable.setSelectedItem("");
                                }
                            });
                    }
                });
            }
        });
    }
}

/*
 * Ribbon band with a series label text field and a projection-lines toggle for a
 * LineChartSeriesController supplied later through setController. User edits are posted to the
 * JavaFX thread and written to the controller. setController loads the current label and toggle
 * state, then adds a property listener that copies later changes back to the toggle on the Swing
 * thread.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Series;

import Cyrizo.WinUI.FXChart.Controller.LineChartSeriesController;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.ProjectionLinesVisibleButton;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JNameTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ViewBand extends ExtendedRibbonBand {
    private JCommandToggleButton isProjectionLinesVisible;
    private JNameTextField seriesLabel;
    LineChartSeriesController controller;
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");

    public ViewBand(IModel model) {
        super(Bundle.getString("View_Band_Title"));
        isProjectionLinesVisible = new ProjectionLinesVisibleButton();
        seriesLabel = new JNameTextField();
        // Neither layout nor listener setup touches the controller, which stays null until
        // setController.
        layoutComponents();
        setupListeners();
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
    }

    private void setupListeners() {
        // The selection is read on the JavaFX thread when the posted task runs.
        isProjectionLinesVisible.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    public void run() {
                        controller.setIsProjectionLinesVisible(isProjectionLinesVisible.getActionModel().isSelected());
                    }
                });
            }
        });
        seriesLabel.addTextFieldChangeListener(new ITextFieldChangeListener() {
            public void textFieldChanged(JTextField textField) {
                // The text is copied into a final local on the Swing thread before posting. The
                // JavaFX task therefore writes the label as it was at this change, even if the
                // field is edited again.
                final String label = seriesLabel.getText();
                Platform.runLater(new Runnable() {
                    public void run() {
                        controller.setLabel(label);
                    }
                });
            }
        });
    }

    private void layoutComponents() {
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Series_Label_Label"), seriesLabel));
        // startGroup places the toggle in a separate group from the label field.
        startGroup();
        addCommandButton(isProjectionLinesVisible, RibbonElementPriority.MEDIUM);
    }

    public void setController(LineChartSeriesController controller) {
        this.controller = controller;
        initControls();
    }

    /**
     * The label and toggle are loaded before the listener is attached. Each call adds another
     * listener to the given controller's property. That listener reads the controller field when
     * it runs, so after a later setController it follows the newest controller.
     */
    private void initControls() {
        seriesLabel.setText(controller.getLabel());
        isProjectionLinesVisible.getActionModel().setSelected(controller.getIsProjectionLinesVisible());
        controller.isProjectionLinesVisibleProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        isProjectionLinesVisible.getActionModel().setSelected(controller.getIsProjectionLinesVisible());
                    }
                });
            }
        });

    }
}

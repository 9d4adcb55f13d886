/*
 * Ribbon band for editing one chart series: a colour picker, a situation picker, and a
 * line-thickness combo box holding the integers 1 to 5. The controls are built and wired in the
 * constructor. The series controller arrives later through setController, which also loads the
 * series' current width, colour and situation into the controls. Every user change is posted to
 * the JavaFX thread with Platform.runLater and written to that controller, so setController must
 * run before any control is used.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Series;

import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.FXChart.Controller.LineChartSeriesController;
import Cyrizo.WinUI.FXChart.ICyrizoXYChartSeries;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.RibbonSituationPicker;
import Cyrizo.WinUI.Utils.SwingUtils;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class AppearanceBand extends ExtendedRibbonBand {
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");
    private ColorPickerComboBox colorPicker = new ColorPickerComboBox();
    private RibbonSituationPicker situationPicker;
    private JCyrizoComboBox thicknessChooser;
    /**
     * Null until setController is called; every posted listener task dereferences it.
     */
    private LineChartSeriesController controller;

    public AppearanceBand(IModel model) {
        super(Bundle.getString("Appearance_Band_Title"));
        situationPicker = new RibbonSituationPicker(model);
        thicknessChooser = new JCyrizoComboBox();
        // The items are boxed Integers, and the thickness listener casts the selection back to
        // Integer.
        for (int i = 1; i <= 5; i++)
            thicknessChooser.addItem(i);
        setupListeners();
        layoutComponents();
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
    }

    private void setupListeners() {
        colorPicker.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    public void run() {
                        // The picker's AWT colour is converted with SwingUtils.fromAWTColor before
                        // it is handed to the controller on the JavaFX thread.
                        controller.setColor(SwingUtils.fromAWTColor(colorPicker.getSelectedColor()));
                    }
                });
            }
        });
        situationPicker.getSituationPicker().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    public void run() {
                        controller.setSituation(situationPicker.getSituationPicker().getSelectedSituation());
                    }
                });
            }
        });
        thicknessChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    public void run() {
                        // The selection is read on the JavaFX thread when the task runs, so it
                        // reflects the box's state at that time, not at the moment of the event.
                        controller.setWidth((Integer) thicknessChooser.getSelectedItem());
                    }
                });
            }
        });
    }

    /**
     * Width is cast to int so it can match one of the Integer items; for example, a width of 3.0
     * selects item 3. The series is cast to ICyrizoXYChartSeries to read its situation.
     */
    private void initControls() {
        thicknessChooser.setSelectedItem((int) controller.getSeries().getWidth());
        colorPicker.setSelectedColor(SwingUtils.toAWTColor(controller.getSeries().getColor()));
        situationPicker.getSituationPicker().setSelectedSituation(((ICyrizoXYChartSeries) controller.getSeries()).getSituation());
    }

    private void layoutComponents() {
        JRibbonComponent ribbonComponent = new JRibbonComponent(colorPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        ribbonComponent = new JRibbonComponent(situationPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        // Only the thickness box gets a caption; the two pickers are added without one.
        ribbonComponent = new JRibbonComponent(null, Bundle.getString("Thickness_Label"), thicknessChooser);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
    }

    /**
     * The controller is stored first because initControls reads the series through it.
     */
    public void setController(LineChartSeriesController controller) {
        this.controller = controller;
        initControls();
    }

}

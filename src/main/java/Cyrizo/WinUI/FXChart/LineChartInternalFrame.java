/*
 * Swing internal frame that shows a JavaFX line chart from LineChartController inside a JFXPanel,
 * supplies the matching ribbon task and a persister, and tracks an unsaved-changes flag. The
 * constructor builds the controller and the panel on the calling thread and defers building the
 * scene to the JavaFX application thread, because JavaFX scene content must be handled on that
 * thread. clear is deferred the same way. LineChartPersister resets the changed flag when it
 * saves.
 */
package Cyrizo.WinUI.FXChart;

import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.FXChart.Controller.LineChartController;
import Cyrizo.WinUI.FXChart.RibbonTask.Chart.LineChartRibbonTask;
import Cyrizo.WinUI.InternalFrames.CyrizoInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Parent;
import javafx.scene.Scene;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;

import cyrizo.core.IStatefull;
import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

public class LineChartInternalFrame extends CyrizoInternalFrame implements IStatefull {

    static final String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Line_Chart");
    protected IModel model;
    private LineChartController chartController;

    private boolean isChanged;

    /**
     * Initial width and height of the JavaFX scene; after that the chart follows the scene's size.
     */
    public static final Dimension SIZE = new Dimension(300, 300);

    JFXPanel fxPanel;


    public LineChartInternalFrame(IModel model) {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Line_Chart_Window"), TASK_TITLE, true);

        this.model = model;
        isChanged = false;

        // The superclass's component, cast to JInternalFrame so that the JFXPanel can be added to
        // it.
        JInternalFrame internalFrame = (JInternalFrame) componentRepresentation;

        fxPanel = new JFXPanel();

        // Must exist before initFX runs, because the deferred task reads chartController to get
        // the view.
        chartController = new LineChartController(model, this);

        fxPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.BLACK));

        initFX();

        internalFrame.add(fxPanel);

        // A single 1x1 grid cell makes the JFXPanel fill the whole frame.
        internalFrame.setLayout(new GridLayout(1, 1));

        setLayer(CyrizoMainPanel.WINDOWS_LAYER);
    }

    @Override
    protected IExtendedRibbonTask createRibbonTasks() {
        return new LineChartRibbonTask(model, chartController);
    }

    private void initFX() {
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                final IChart chart = chartController.getView();

                final Scene scene = new Scene((Parent) chartController.getView().getNodeRepresentation(), SIZE.getWidth(), SIZE.getHeight());

                // Negative infinity is Region.USE_PREF_SIZE, so the chart's maximum size equals
                // its preferred size. The two listeners below keep the preferred size equal to the
                // scene's size: resizing the scene to 500 by 400 sets the chart's preferred size
                // to 500 by 400.
                chart.getChart().setMaxWidth(Double.NEGATIVE_INFINITY);
                chart.getChart().setMaxHeight(Double.NEGATIVE_INFINITY);

                scene.widthProperty().addListener(new ChangeListener<Number>() {
                    @Override
                    public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                        chart.getChart().setPrefWidth(scene.getWidth());
                    }
                });

                scene.heightProperty().addListener(new ChangeListener<Number>() {
                    @Override
                    public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                        chart.getChart().setPrefHeight(scene.getHeight());
                    }
                });

                fxPanel.setScene(scene);

            }
        });
    }

    public LineChartController getChartController() {
        return chartController;
    }

    @Override
    public PersisterBase getPersister() {
        // Each call returns a new persister of type LineChart for this frame and model.
        return new LineChartPersister(this, "LineChart", model);
    }

    @Override
    public void clear() {
        // Queues the controller's clear on the JavaFX application thread, so this method returns
        // before the chart is actually cleared.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                chartController.clear();
            }
        });
    }

    public boolean getChanged() {
        return isChanged;
    }

    @Override
    public void setChanged(boolean changed) {
        isChanged = changed;
    }
}

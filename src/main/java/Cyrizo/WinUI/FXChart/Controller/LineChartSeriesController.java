/*
 * Edits one selected series for the series task. Each setter compares the new value with the
 * series' current one; only on a difference does it set the value and call the chart controller's
 * seriesChanged, which also reruns the chart update. So setting a value equal to the current one
 * does nothing, and repeated calls do not queue extra updates.
 */
package Cyrizo.WinUI.FXChart.Controller;

import Cyrizo.WinUI.FXChart.ICyrizoXYChartSeries;
import Cyrizo.WinUI.FXChart.IXYChartSeries;

import javafx.beans.value.ObservableValue;
import javafx.scene.paint.Color;

/**
 * The selected series, as the series task changes it (on the FX thread); a real change marks the chart changed
 */
public class LineChartSeriesController {
    private ICyrizoXYChartSeries series;
    private LineChartController chartController;

    public LineChartSeriesController(ICyrizoXYChartSeries series, LineChartController chartController) {
        this.series = series;
        this.chartController = chartController;
    }

    public IXYChartSeries getSeries() {
        return series;
    }

    public void setColor(Color color) {
        // The new colour must not be null, since equals is called on it.
        if (!color.equals(series.getColor())) {
            series.setColor(color);
            chartController.seriesChanged();
        }
    }

    public void setSituation(int situation) {
        if (situation != series.getSituation()) {
            series.setSituation(situation);
            chartController.seriesChanged();
        }
    }

    public void setWidth(double width) {
        if (width != series.getWidth()) {
            series.setWidth(width);
            chartController.seriesChanged();
        }
    }

    public String getLabel() {
        return series.getLabel();
    }

    public void setLabel(String label) {
        // The label must not be null, since equals is called on it.
        if (!label.equals(series.getLabel())) {
            series.setLabel(label);
            chartController.seriesChanged();
        }
    }

    public boolean getIsProjectionLinesVisible() {
        return series.isProjectionLinesVisible();
    }

    public void setIsProjectionLinesVisible(boolean value) {
        if (value != series.isProjectionLinesVisible()) {
            series.setIsProjectionLinesVisible(value);
            chartController.seriesChanged();
        }
    }

    public ObservableValue<Boolean> isProjectionLinesVisibleProperty() {
        return series.isProjectionLinesVisibleProperty();
    }

    public void deleteSeries() {
        // The series is removed first, so the update run by seriesChanged only reads the series
        // that remain.
        chartController.removeXYChartSeries(series);
        chartController.seriesChanged();
    }
}

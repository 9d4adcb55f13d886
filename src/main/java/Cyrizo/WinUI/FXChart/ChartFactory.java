/*
 * Static helpers that each return a new IXYChart wrapper around the given chart: XYChartWrapper
 * for a plain XYChart, and NavigationableXYChart or SelectableLineChart around an existing
 * IXYChart.
 */
package Cyrizo.WinUI.FXChart;

import java.util.Map;

import javafx.scene.chart.XYChart;

public class ChartFactory {

    public static IXYChart addNavigationToChart(IXYChart chart) throws Exception {
        return new NavigationableXYChart(chart);
    }

    public static IXYChart addSelectionToChart(IXYChart chart, Map seriesToXYChartSeries) {
        return new SelectableLineChart(chart, seriesToXYChartSeries);
    }

    public static IXYChart wrapXYChart(XYChart chart) {
        return new XYChartWrapper(chart);
    }
}

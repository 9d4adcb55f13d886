/*
 * LineChart that keeps its own legend entries and forwards plot events to pluggable painters and
 * removal listeners. A map from series to ChartsFXLegendItem is filled by updateLegend and loses a
 * series' entry when that series is removed, which is what getLegendItemFromSeries reads. The
 * layout and series-added hooks first run the LineChart behavior, then hand the plot children to
 * each registered IPlotPainter in the order added. Series removal notifies each
 * ILineChartListener.
 */
package Cyrizo.WinUI.FXChart;

import com.sun.javafx.charts.Legend;

import java.util.ArrayList;
import java.util.HashMap;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.chart.Axis;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.XYChart;

public class ChartsFXLineChart<X, Y> extends LineChart<X, Y> {
    private HashMap<XYChart.Series, ChartsFXLegendItem> seriesToCyrizoLegendItem = new HashMap<XYChart.Series, ChartsFXLegendItem>();
    private ArrayList<IPlotPainter> plotPainters;
    private ArrayList<ILineChartListener> listeners;

    public ChartsFXLineChart(Axis<X> xAxis, Axis<Y> yAxis) {
        super(xAxis, yAxis);
        plotPainters = new ArrayList<IPlotPainter>();
        listeners = new ArrayList<ILineChartListener>();
    }

    public ChartsFXLineChart(Axis<X> xAxis, Axis<Y> yAxis, ObservableList<XYChart.Series<X, Y>> data) {
        super(xAxis, yAxis, data);
        plotPainters = new ArrayList<IPlotPainter>();
        listeners = new ArrayList<ILineChartListener>();
    }

    public Node getLegendNode() {
        return super.getLegend();
    }

    /**
     * Creates a legend item only for a series not yet in the map, and otherwise just refreshes its
     * text from the series name, so items and their styling survive repeated calls. An empty data
     * list clears all legend items, and null data leaves them untouched.
     */
    protected void updateLegend() {
        Legend legend = (Legend) getLegend();

        if (getData() != null) {
            if (getData().size() == 0) {
                legend.getItems().clear();
            } else {
                for (int seriesIndex = 0; seriesIndex < getData().size(); seriesIndex++) {
                    XYChart.Series<X, Y> series = getData().get(seriesIndex);
                    if (seriesToCyrizoLegendItem.get(series) == null) {
                        ChartsFXLegendItem legendItem = new ChartsFXLegendItem(series);
                        seriesToCyrizoLegendItem.put(series, legendItem);

                        // The style classes make the symbol take the chart's default color for
                        // that index: the third series at creation gets series2. The index is
                        // fixed at this point and is not changed if earlier series are removed
                        // later.
                        legendItem.getSymbol().getStyleClass().addAll("chart-line-symbol", "series" + seriesIndex);
                        legend.getItems().add(legendItem);
                    } else {
                        ChartsFXLegendItem legendItem = seriesToCyrizoLegendItem.get(series);
                        legendItem.setText(series.getName());
                    }
                }
            }
        }

        // show legend only if there are items added
        if (legend.getItems().size() > 0 && getLegend() == null) {
            setLegend(legend);
        }
    }

    @Override
    protected void layoutPlotChildren() {
        // The default layout runs first, so the painters see nodes already positioned for the
        // current axes.
        super.layoutPlotChildren();
        onLayoutPlotChildren(getPlotChildren());
    }

    @Override
    protected void seriesAdded(XYChart.Series<X, Y> series, int seriesIndex) {
        // After super, the series' own nodes are already in the plot children that are passed to
        // the painters.
        super.seriesAdded(series, seriesIndex);
        onSeriesAdded(series, getPlotChildren(), this);
    }


    @Override
    protected void seriesRemoved(XYChart.Series<X, Y> series) {
        super.seriesRemoved(series);
        onSeriesRemoved(series);
    }


    /**
     * Drops the series' legend item and its map entry, then notifies the listeners; a series that
     * never got a legend item removes nothing from the legend.
     */
    protected void onSeriesRemoved(XYChart.Series<X, Y> series) {
        Legend legend = (Legend) getLegend();
        ChartsFXLegendItem legendItem = seriesToCyrizoLegendItem.get(series);
        legend.getItems().remove(legendItem);
        seriesToCyrizoLegendItem.remove(series);

        fireSeriesRemoved(series);
    }

    private void fireSeriesRemoved(XYChart.Series<X, Y> series) {
        for (ILineChartListener listener : listeners) {
            listener.seriesRemoved(series);
        }
    }


    protected void onLayoutPlotChildren(ObservableList<Node> plotChildren) {
        for (IPlotPainter painter : plotPainters) {
            painter.layoutPlotChildren(plotChildren);
        }
    }

    protected void onSeriesAdded(XYChart.Series<X, Y> series, ObservableList<Node> plotChildren, XYChart source) {
        for (IPlotPainter painter : plotPainters) {
            painter.seriesAdded(series, plotChildren, source);
        }
    }

    /**
     * Returns null for a series that updateLegend has not yet given an item.
     */
    public ChartsFXLegendItem getLegendItemFromSeries(XYChart.Series series) {
        return seriesToCyrizoLegendItem.get(series);
    }

    /**
     * Painters run on every layout and on every series addition, in the order they were added;
     * adding the same painter twice makes it run twice.
     */
    public void addPlotPainter(IPlotPainter painter) {
        plotPainters.add(painter);
    }

    public void removePlotPainter(IPlotPainter painter) {
        plotPainters.remove(painter);
    }

    public void addListener(ILineChartListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ILineChartListener listener) {
        listeners.remove(listener);
    }
}

/*
 * Keeps at most one selected series for a SelectableLineChart and turns that chart's press events
 * into selection changes. A press on a series graphic or legend item selects its series, and a
 * press elsewhere on the chart clears the selection. Each change removes the old series'
 * highlights, applies the new ones, stores the new series, and then notifies the selection
 * listeners.
 */
package Cyrizo.WinUI.FXChart;

import java.util.ArrayList;

public class SelectionManager {
    IXYChartSeries selectedSeries;
    SelectableLineChart selectableLineChart;

    ArrayList<ISelectionManagerListener> listeners;

    public SelectionManager(SelectableLineChart selectableLineChart) {
        listeners = new ArrayList<>();
        this.selectableLineChart = selectableLineChart;

        selectableLineChart.addListener(new ISelectableLineChartListener() {
            @Override
            public void mousePressedOnLegend(ChartsFXLegendItem legendItem) {
                SelectionManager.this.mousePressedOnLegend(legendItem);
            }

            @Override
            public void mousePressedOnSeriesGraphic(IXYChartSeries series) {
                SelectionManager.this.mousePressedOnSeriesGraphic(series);
            }

            @Override
            public void mousePressed() {
                mousePressedOnChart();
            }
        });
    }

    private void mousePressedOnChart() {
        // A press on empty chart space with nothing selected fires no change.
        if(selectedSeries != null)
            setSelectedSeries(null);
    }

    private void mousePressedOnSeriesGraphic(IXYChartSeries series) {
        setSelectedSeries(series);
    }

    private void mousePressedOnLegend(ChartsFXLegendItem legendItem) {
        setSelectedSeries(selectableLineChart.getSeriesFromLegendItem(legendItem));
    }

    public void setSelectedSeries(IXYChartSeries series) {
        // Reselecting the current series, or clearing an empty selection, does nothing and
        // notifies no one.
        if(selectedSeries == series)
            return;

        if(selectedSeries != null){
            // The old highlights go first, so two series are never shown selected together.
            selectableLineChart.setHighlightedSeriesGraphic(selectedSeries, false);
            selectableLineChart.setHighlightedLegendItem(selectedSeries, false);
        }

        if(series != null){
            selectableLineChart.setHighlightedLegendItem(series, true);

            selectableLineChart.setSeriesGraphicToFront(series);

            // The legend entry carries the highlight when the legend is shown; the series graphic
            // glows only when the legend is hidden.
            if(!selectableLineChart.getChart().isLegendVisible())
                selectableLineChart.setHighlightedSeriesGraphic(series, true);
        }

        onSelectedSeriesChanged(series);
    }

    private void onSelectedSeriesChanged(IXYChartSeries series) {
        // The field is updated before listeners run, so they see the new selection.
        selectedSeries = series;

        for(ISelectionManagerListener listener : listeners)
            listener.selectionChanged(series);
    }

    public void addListener(ISelectionManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ISelectionManagerListener listener) {
        listeners.remove(listener);
    }
}

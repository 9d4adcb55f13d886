/*
 * Receives the newly selected series each time the selection changes.
 */
package Cyrizo.WinUI.FXChart;

public interface ISelectionManagerListener {
    void selectionChanged(IXYChartSeries newSelectedSeries);
}

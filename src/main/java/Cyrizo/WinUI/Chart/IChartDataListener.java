/*
 * Declares no methods; implementing it adds no obligations to a class.
 */
package Cyrizo.WinUI.Chart;

public interface IChartDataListener {
}

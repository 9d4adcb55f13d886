/*
 * Provides the chart's named data series as lists of doubles and the time term's name, and takes
 * the calculation engine, controller and listeners.
 */
package Cyrizo.WinUI.Chart;

import java.util.LinkedList;

import cyrizo.core.controller.IController;
import cyrizo.core.model.engine.ICalculationEngine;

public interface IChartData {
	public String[] getTerms();
	public LinkedList<Double> getData(String term);
	public void setCalculationEngine(ICalculationEngine calculationEngine);
	public void addListener(IChartDataListener listener);
	public String getTimeTerm();
	public void setController(IController controller);
}

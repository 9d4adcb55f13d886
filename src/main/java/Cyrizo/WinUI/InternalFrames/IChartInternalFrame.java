/*
 * An internal frame with state that also exposes its chart control.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Chart.ChartControl;

import cyrizo.core.IStatefull;

public interface IChartInternalFrame extends ICyrizoInternalFrame, IStatefull {
	ChartControl getChartControl();
}

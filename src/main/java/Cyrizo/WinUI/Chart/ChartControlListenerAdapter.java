/*
 * Empty implementations of the chart-control change notifications, so a listener can extend this
 * class and override only the notifications it needs.
 */
package Cyrizo.WinUI.Chart;

public class ChartControlListenerAdapter implements IChartControlListener {
	public void mustAutoscaleChanged() {
	}

	public void hasEqualScalesChanged() {
	}

	public void showPointsChanged() {
	}

	public void showProjectionLinesChanged() {
	}

	public void showTangentLinesChanged() {
	}

	public void strokeWidthChanged() {
	}

	public void verticalTermChanged() {
	}

	public void horizontalTermChanged() {
	}

	public void showValuesChanged() {
	}

	public void showAxisValuesChanged() {
	}

	public void modeChanged() {
	}
}

/*
 * Declares the settings surface of a chart control: one horizontal term and an indexed set of
 * vertical terms, each an IPropertyProxy with an integer situation, a colour per vertical term,
 * display flags, stroke width, explicit axis bounds, and clear to reset it.
 */
package Cyrizo.WinUI.Chart;

import java.awt.Color;
import java.util.Vector;

import cyrizo.core.animator.IPropertyProxy;

public interface IChartControl {
	public void clear();

	// horizontal term
	public int getHorizontalSituation();

	public void setHorizontalSituation(int situation);

	public IPropertyProxy getHorizontal();

	public void setHorizontal(IPropertyProxy term);

	// vertical term
	public IPropertyProxy getVertical(int index);

	public void setVertical(int index, IPropertyProxy term);

	public int getVerticalSituation(int index);

	public void setVerticalSituation(int index, int value);

	public Color getVerticalColor(int index);

	public void setVerticalColor(int index, Color value);

	public void setHasEqualScales(boolean value);

	public boolean getHasEqualScales();

	public void setMustAutoScale(boolean value);

	public boolean getMustAutoScale();

	public void setShowPoints(boolean value);

	public boolean getShowPoints();

	public void setShowProjectionLines(boolean value);

	public boolean getShowProjectionLines();

	public void setShowTangentLines(boolean value);

	public boolean getShowTangentLines();

	public void setStrokeWidth(int value);

	public int getStrokeWidth();

	public double getMinimumX();

	public void setMinimumX(double value);

	public double getMaximumX();

	public void setMaximumX(double value);

	public double getMinimumY();

	public void setMinimumY(double value);

	public double getMaximumY();

	public void setMaximumY(double value);

	/**
	 * ChartPersister walks this vector by position and pairs each entry with the colour at the
	 * same index.
	 */
	public Vector<IPropertyProxy> getVerticalTerms();

	public IPropertyProxy getHorizontalTerm();
}

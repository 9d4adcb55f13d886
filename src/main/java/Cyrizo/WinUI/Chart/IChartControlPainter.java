/*
 * Draws one vertical-against-horizontal term series with its colour, stroke and optional points,
 * and separately draws the axes, within a given pixel area.
 */
package Cyrizo.WinUI.Chart;

import java.awt.Color;
import java.awt.Graphics2D;

import cyrizo.core.animator.IPropertyProxy;

public interface IChartControlPainter {

	public abstract void paint(Graphics2D graphics, IPropertyProxy horizontal, IPropertyProxy vertical, Color verticalColor,
			int strokeWidth, boolean drawPoints, int width, int height);

	public abstract void paintAxis(Graphics2D graphics, int width, int height, boolean drawValues);

}

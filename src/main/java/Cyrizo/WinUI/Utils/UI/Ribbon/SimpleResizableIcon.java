/*
 * Paints a one-pixel rounded frame over the icon's current size, with a grey level taken from the
 * ribbon element priority it was built with.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

// the plain icon of a band shown collapsed: a frame, darker for a higher priority
public class SimpleResizableIcon extends EmptyResizableIcon
{
	private final RibbonElementPriority priority;

	public SimpleResizableIcon(RibbonElementPriority priority, int width, int height)
	{
		super(new Dimension(width, height));
		this.priority = priority;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// Ordinal 0 gives grey 80, 1 gives 130 and 2 gives 180, so a lower ordinal draws darker.
		int gray = 80 + 50 * priority.ordinal();
		g.setColor(new Color(gray, gray, gray));
		// drawRoundRect covers width + 1 pixels, so subtracting one keeps the frame inside the
		// icon.
		g.drawRoundRect(x, y, width - 1, height - 1, 4, 4);
	}
}

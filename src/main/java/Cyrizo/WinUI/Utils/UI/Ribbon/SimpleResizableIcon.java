package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

// the plain icon of a band shown collapsed: a frame, darker for a higher priority
public class SimpleResizableIcon implements ResizableIcon
{
	private final RibbonElementPriority priority;
	private int width;
	private int height;

	public SimpleResizableIcon(RibbonElementPriority priority, int width, int height)
	{
		this.priority = priority;
		this.width = width;
		this.height = height;
	}

	public void setDimension(Dimension dimension)
	{
		width = dimension.width;
		height = dimension.height;
	}

	public int getIconWidth()
	{
		return width;
	}

	public int getIconHeight()
	{
		return height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		int gray = 80 + 50 * priority.ordinal();
		g.setColor(new Color(gray, gray, gray));
		g.drawRoundRect(x, y, width - 1, height - 1, 4, 4);
	}
}

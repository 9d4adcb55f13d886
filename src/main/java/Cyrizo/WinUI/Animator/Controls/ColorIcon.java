/*
 * Swing icon that paints a 16 by 12 swatch of one colour with a dark grey border.
 */
package Cyrizo.WinUI.Animator.Controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ColorIcon implements Icon
{
	static final int WIDTH = 16;
	static final int HEIGHT = 12;
	Color _color;

	public ColorIcon(Color color)
	{
		_color = color;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		g.setColor(_color);
		g.fillRect(x, y, WIDTH, HEIGHT);
		g.setColor(Color.DARK_GRAY);
		// drawRect covers width plus one pixels, so one is taken off to keep the border inside the
		// icon.
		g.drawRect(x, y, WIDTH - 1, HEIGHT - 1);
	}

	public int getIconWidth()
	{
		return WIDTH;
	}

	public int getIconHeight()
	{
		return HEIGHT;
	}
}

package Cyrizo.WinUI.Utils.UI;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class ScreenImage
{
	// paints the region of the component (all of it when region is null) into an image
	public static BufferedImage createImage(JComponent component, Rectangle region)
	{
		if (region == null)
			region = new Rectangle(0, 0, component.getWidth(), component.getHeight());
		BufferedImage image = new BufferedImage(region.width, region.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(component.getBackground());
		g2.fillRect(0, 0, region.width, region.height);
		g2.translate(-region.x, -region.y);
		component.paint(g2);
		g2.dispose();
		return image;
	}
}

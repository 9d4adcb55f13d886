package Cyrizo.WinUI.Utils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;

// a 16-pixel image: it keeps that size, centred, whatever size is asked
public class ResizableBufferedImage16 extends ResizableBufferedImage
{
	public ResizableBufferedImage16(BufferedImage image)
	{
		super(image);
	}

	public ResizableBufferedImage16(URL imageURL)
	{
		super(imageURL);
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		int size = Math.min(SMALL_SIZE, Math.min(width, height));
		paintImage(g, x + (width - size) / 2, y + (height - size) / 2, size, size);
	}
}

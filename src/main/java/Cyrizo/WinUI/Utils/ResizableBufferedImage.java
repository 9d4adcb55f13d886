/*
 * Wraps a large image and a small one as a Flamingo resizable icon whose starting size is the
 * large image's pixel size. paintIcon passes the icon's current width and height to paintImage.
 * paintImage picks the small image when the shorter side of the box is 16 or less, scales it
 * uniformly to fit, and centres it. The URL constructors decode through read, which turns an I/O
 * failure into an unchecked exception.
 */
package Cyrizo.WinUI.Utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

// an icon that scales its image to the size asked, using the small image at 16 pixels and below
public class ResizableBufferedImage extends EmptyResizableIcon
{
	static final int SMALL_SIZE = 16;
	protected BufferedImage image;
	protected BufferedImage smallImage;

	public ResizableBufferedImage(BufferedImage image, BufferedImage smallImage)
	{
		// Only the large image sets the starting size, so a small image of another size does not
		// change it.
		super(new Dimension(image.getWidth(), image.getHeight()));
		this.image = image;
		this.smallImage = smallImage;
	}

	public ResizableBufferedImage(BufferedImage image)
	{
		// One image serves both roles, so the same pixels are scaled at every size.
		this(image, image);
	}

	public ResizableBufferedImage(URL imageURL, URL smallImageURL)
	{
		this(read(imageURL), read(smallImageURL));
	}

	public ResizableBufferedImage(URL imageURL)
	{
		this(read(imageURL));
	}

	static BufferedImage read(URL url)
	{
		try
		{
			return ImageIO.read(url);
		} catch (IOException e)
		{
			throw new RuntimeException("Cannot read image " + url, e);
		}
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		paintImage(g, x, y, width, height);
	}

	// draws the image inside the box, keeping its proportions, centred
	protected void paintImage(Graphics g, int x, int y, int boxWidth, int boxHeight)
	{
		BufferedImage source = Math.min(boxWidth, boxHeight) <= SMALL_SIZE ? smallImage : image;
		// For a 64x32 source in a 48x48 box: scale = min(0.75, 1.5) = 0.75, so it is drawn 48x24
		// at y offset (48 - 24) / 2 = 12.
		double scale = Math.min((double) boxWidth / source.getWidth(), (double) boxHeight / source.getHeight());
		int drawnWidth = (int) Math.round(source.getWidth() * scale);
		int drawnHeight = (int) Math.round(source.getHeight() * scale);
		// The hint is set on a copy of the graphics, so the caller's context keeps its own hints;
		// the copy is disposed after drawing.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2.drawImage(source, x + (boxWidth - drawnWidth) / 2, y + (boxHeight - drawnHeight) / 2, drawnWidth, drawnHeight, null);
		g2.dispose();
	}
}

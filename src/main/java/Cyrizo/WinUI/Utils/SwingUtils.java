package Cyrizo.WinUI.Utils;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;

// conversions between the Swing (AWT) and JavaFX colours and images
public class SwingUtils
{
	// runs at once on the JavaFX thread, else hands over to it
	public static void runOnFXThread(Runnable runnable)
	{
		if (Platform.isFxApplicationThread())
			runnable.run();
		else
			Platform.runLater(runnable);
	}

	public static java.awt.Color toAWTColor(Color color)
	{
		return new java.awt.Color((float) color.getRed(), (float) color.getGreen(), (float) color.getBlue(), (float) color.getOpacity());
	}

	public static Color fromAWTColor(java.awt.Color color)
	{
		return Color.rgb(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha() / 255.0);
	}

	public static BufferedImage convertToAwtImage(Image image)
	{
		return SwingFXUtils.fromFXImage(image, null);
	}

	public static Image convertToFxImage(BufferedImage image)
	{
		return SwingFXUtils.toFXImage(image, null);
	}

	// scales with the interpolation hint; higherQuality halves the size step by step down to the target
	public static BufferedImage getFasterScaledInstance(BufferedImage image, int targetWidth, int targetHeight, Object hint, boolean higherQuality)
	{
		BufferedImage result = image;
		int width = image.getWidth();
		int height = image.getHeight();
		do
		{
			width = higherQuality && width / 2 >= targetWidth ? width / 2 : targetWidth;
			height = higherQuality && height / 2 >= targetHeight ? height / 2 : targetHeight;
			BufferedImage step = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2 = step.createGraphics();
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
			g2.drawImage(result, 0, 0, width, height, null);
			g2.dispose();
			result = step;
		} while (width != targetWidth || height != targetHeight);
		return result;
	}
}

package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.Resource.Common.CommonResource;

import java.awt.image.BufferedImage;

import javafx.scene.Cursor;
import javafx.scene.ImageCursor;
import javafx.scene.image.Image;

// the JavaFX cursors of the animation scene
public class CursorFactory
{
	public static Cursor getAddCursor()
	{
		return new ImageCursor(new Image(CommonResource.instance().getAddCursor().toString()));
	}

	public static Cursor getPanCursor()
	{
		return centredCursor(CommonResource.instance().getJavaFXPanCursor());
	}

	public static Cursor getPanningCursor()
	{
		return centredCursor(CommonResource.instance().getJavaFXPanningCursor());
	}

	private static Cursor centredCursor(BufferedImage image)
	{
		return new ImageCursor(SwingUtils.convertToFxImage(image), image.getWidth() / 2.0, image.getHeight() / 2.0);
	}
}

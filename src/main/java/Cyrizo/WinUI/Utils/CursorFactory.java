/*
 * Builds the three cursors once, when the class loads, and hands out the same instances every
 * time. The add cursor loads its image from a resource URL with its hotspot at 0,0, while the pan
 * cursors convert Swing images and put the hotspot at their centre.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.Resource.Common.CommonResource;

import java.awt.image.BufferedImage;

import javafx.scene.Cursor;
import javafx.scene.ImageCursor;
import javafx.scene.image.Image;

// the JavaFX cursors of the animation scene
public class CursorFactory
{
	private static final Cursor ADD_CURSOR = new ImageCursor(new Image(CommonResource.instance().getAddCursor().toString()));
	private static final Cursor PAN_CURSOR = centredCursor(CommonResource.instance().getJavaFXPanCursor());
	private static final Cursor PANNING_CURSOR = centredCursor(CommonResource.instance().getJavaFXPanningCursor());

	public static Cursor getAddCursor()
	{
		return ADD_CURSOR;
	}

	public static Cursor getPanCursor()
	{
		return PAN_CURSOR;
	}

	public static Cursor getPanningCursor()
	{
		return PANNING_CURSOR;
	}

	private static Cursor centredCursor(BufferedImage image)
	{
		// For example, a 32 by 32 image gets its hotspot at 16.0, 16.0.
		return new ImageCursor(SwingUtils.convertToFxImage(image), image.getWidth() / 2.0, image.getHeight() / 2.0);
	}
}

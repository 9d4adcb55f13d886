/*
 * Puts an AWT image on the system clipboard as a Transferable that offers only the image flavour.
 * The private constructor makes setClipboard the only way to create one. getTransferData returns
 * the held image itself and throws for any other flavour.
 */
package Cyrizo.WinUI.Utils.UI;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class ImageClipboard implements Transferable
{
	private final Image image;

	private ImageClipboard(Image image)
	{
		this.image = image;
	}

	// puts the image on the system clipboard
	public static void setClipboard(Image image)
	{
		// A null owner means nothing is notified when another application replaces the clipboard
		// contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageClipboard(image), null);
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		return new DataFlavor[] { DataFlavor.imageFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return DataFlavor.imageFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return image;
	}
}

/*
 * Wraps one reusable Swing file chooser set up with an image filter, a file view and a preview
 * accessory. showAndExecute blocks in a modal open dialog. On approval it loads the chosen file as
 * a JavaFX Image from its URI and runs the callback, which reads the result through
 * getChoosenImage.
 */
package Cyrizo.WinUI.Animator.Utils;

import Cyrizo.WinUI.Animator.Controls.ImageFileView;
import Cyrizo.WinUI.Animator.Controls.ImageFilter;
import Cyrizo.WinUI.Animator.Controls.ImagePreview;

import javafx.scene.image.Image;

import javax.swing.JFileChooser;

// asks for an image file (on the EDT) and runs the action once one is chosen
public class ImageFileChooser
{
	private final JFileChooser fileChooser = new JFileChooser();
	/**
	 * Null until a file is approved; a cancelled dialog keeps the previous image.
	 */
	private Image choosenImage;

	public ImageFileChooser()
	{
		fileChooser.setFileFilter(new ImageFilter());
		fileChooser.setFileView(new ImageFileView());
		fileChooser.setAccessory(new ImagePreview(fileChooser));
	}

	public void showAndExecute(Runnable onImageChoosen)
	{
		if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			// The file path becomes a URI string, because the Image constructor expects a URL.
			choosenImage = new Image(fileChooser.getSelectedFile().toURI().toString());
			onImageChoosen.run();
		}
	}

	public Image getChoosenImage()
	{
		return choosenImage;
	}
}

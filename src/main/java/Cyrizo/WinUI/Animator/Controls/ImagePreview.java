/*
 * Watches the chooser's selected file, loads any file whose name has an image extension, and
 * scales it so its longer side is 100 px. It then repaints the image 10 px from the left; any
 * other selection clears it.
 */
package Cyrizo.WinUI.Animator.Controls;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

// the file chooser's thumbnail of the selected image
public class ImagePreview extends JComponent
{
	static final int SIZE = 100;
	private Image thumbnail;

	public ImagePreview(JFileChooser fileChooser)
	{
		// The extra 10 px of width makes room for the left offset used in paintComponent.
		setPreferredSize(new Dimension(SIZE + 10, SIZE));
		fileChooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, (PropertyChangeEvent e) -> {
			File file = (File) e.getNewValue();
			thumbnail = null;
			if (file != null && ImageFilter.getExtension(file) != null)
			{
				ImageIcon icon = new ImageIcon(file.getPath());
				// The -1 keeps the aspect ratio: a 400 by 200 picture becomes 100 by 50.
				thumbnail = icon.getIconWidth() > icon.getIconHeight() ? icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_SMOOTH)
						: icon.getImage().getScaledInstance(-1, SIZE, Image.SCALE_SMOOTH);
			}
			repaint();
		});
	}

	protected void paintComponent(Graphics g)
	{
		if (thumbnail != null)
			g.drawImage(thumbnail, 10, 0, this);
	}
}

/*
 * A label holding the image fills a borderless dialog that is packed to the image's size. The
 * label's press listener hides the dialog, and center() places it in the middle of the screen.
 */
package Cyrizo.WinUI.Utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

// an undecorated window showing an image; a click closes it
public class ImageDialog extends JDialog
{
	public ImageDialog(BufferedImage image)
	{
		setUndecorated(true);
		JLabel label = new JLabel(new ImageIcon(image));
		label.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				// The dialog is hidden, not disposed, so it can be shown again.
				setVisible(false);
			}
		});
		getContentPane().add(label);
		pack();
	}

	public void center()
	{
		setLocationRelativeTo(null);
	}
}

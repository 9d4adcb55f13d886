/*
 * Checks that DesktopScrollPane keeps its desktop large enough for an internal frame. A frame
 * moved past the viewport makes the desktop grow to its far corner, and moving the frame back
 * shrinks the desktop to the viewport size.
 */
package Cyrizo.WinUI.InternalFrames;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DesktopScrollPaneTest {
	JDesktopPane desktop = new JDesktopPane();
	DesktopScrollPane scrollPane;
	JInternalFrame frame = new JInternalFrame();

	// the move events are queued: the desktop's size is read after them
	private Dimension desktopSizeAfterMovingTo(int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.setLocation(x, y));
		Dimension[] size = new Dimension[1];
		SwingUtilities.invokeAndWait(() -> size[0] = desktop.getPreferredSize());
		return size[0];
	}

	@Test
	public void theDesktopGrowsToTheWindowsMovedBeyondItAndShrinksBack() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Laid out at 300 by 200 first, so the viewport has a size before the frame moves.
			scrollPane = new DesktopScrollPane(desktop);
			scrollPane.setSize(300, 200);
			scrollPane.doLayout();
			desktop.add(frame);
			frame.setSize(100, 100);
		});

		// The 100 by 100 frame at (250, 180) ends at (350, 280), past the 300 by 200 view on both
		// axes.
		assertEquals(new Dimension(350, 280), desktopSizeAfterMovingTo(250, 180));
		// Moved back inside, the desktop returns to exactly the viewport's size.
		assertEquals(scrollPane.getViewport().getSize(), desktopSizeAfterMovingTo(10, 10));
	}
}

/*
 * Puts a desktop pane inside a scroll pane and keeps the desktop's preferred size large enough for
 * all its internal frames, so scroll bars appear when a frame reaches past the view. Frame moves,
 * frame resizes and viewport resizes all lead to updateDesktopSize.
 */
package Cyrizo.WinUI.InternalFrames;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JDesktopPane;
import javax.swing.JScrollPane;

// scrolls the desktop when windows are moved or sized beyond its visible part
public class DesktopScrollPane extends JScrollPane
{
	private final JDesktopPane desktop;

	public DesktopScrollPane(JDesktopPane desktop)
	{
		super(desktop);
		this.desktop = desktop;
		final ComponentAdapter frameListener = new ComponentAdapter()
		{
			public void componentMoved(ComponentEvent e)
			{
				updateDesktopSize();
			}

			public void componentResized(ComponentEvent e)
			{
				updateDesktopSize();
			}
		};
		desktop.addContainerListener(new ContainerAdapter()
		{
			public void componentAdded(ContainerEvent e)
			{
				// Only children added after construction get this listener.
				e.getChild().addComponentListener(frameListener);
			}
		});
		getViewport().addComponentListener(frameListener);
	}

	// the desktop covers the viewport and every window in it
	private void updateDesktopSize()
	{
		// For example, a viewport of 800 by 600 and a frame at x 700 with width 300 give a width
		// of 1000, while the height stays 600.
		Dimension size = getViewport().getSize();
		for (Component frame : desktop.getAllFrames())
		{
			size.width = Math.max(size.width, frame.getX() + frame.getWidth());
			size.height = Math.max(size.height, frame.getY() + frame.getHeight());
		}
		// The desktop is revalidated only when its size changes, so a move that changes nothing
		// does not trigger another layout.
		if (!size.equals(desktop.getPreferredSize()))
		{
			desktop.setPreferredSize(size);
			desktop.revalidate();
		}
	}
}

/*
 * Wraps a JInternalFrame as a Cyrizo window: it becomes the componentRepresentation that
 * CyrizoWindow shows, sizes and moves, and the location, size, icon, layer and selection calls
 * pass straight to it. Activation and deactivation of the frame, and mouse presses on it or on
 * anything inside it, become the listener events that CyrizoWindow fires. Subclasses still supply
 * createRibbonTasks.
 */
package Cyrizo.WinUI.InternalFrames;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public abstract class CyrizoInternalFrame extends CyrizoWindow implements ICyrizoInternalFrame {

	private final JInternalFrame internalFrame;

	public CyrizoInternalFrame(String windowTitle, String taskTitle, boolean resizable) {
		super(windowTitle, taskTitle);
		// The frame is resizable as asked, never closable or maximizable, and always iconifiable.
		internalFrame = new JInternalFrame(windowTitle, resizable, false, false, true);
		// This field must be set here, before any inherited setVisible, setSize(Dimension) or
		// setLocation call, since those all act on it.
		componentRepresentation = internalFrame;
		internalFrame.addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameActivated(InternalFrameEvent e) {
				fireWindowActivated();
			}

			@Override
			public void internalFrameDeactivated(InternalFrameEvent e) {
				fireWindowDeactivated();
			}
		});
		// presses on any child (a JFXPanel too) don't reach the frame's own mouse listeners
		Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
			// The cast holds because the listener is registered with MOUSE_EVENT_MASK only.
			// isDescendingFrom also counts the frame itself.
			MouseEvent mouseEvent = (MouseEvent) event;
			if (mouseEvent.getID() == MouseEvent.MOUSE_PRESSED && SwingUtilities.isDescendingFrom(mouseEvent.getComponent(), internalFrame))
				fireMousePressedInWindow();
		}, AWTEvent.MOUSE_EVENT_MASK);
	}

	@Override
	public void setSelected(boolean selected) throws PropertyVetoException {
		internalFrame.setSelected(selected);
	}

	public void setLayer(int layer) {
		internalFrame.setLayer(layer);
	}

	@Override
	public Point getLocation() {
		return internalFrame.getLocation();
	}

	@Override
	public Dimension getSize() {
		return internalFrame.getSize();
	}

	@Override
	public void setSize(int width, int height) {
		internalFrame.setSize(width, height);
	}

	@Override
	public boolean isIcon() {
		return internalFrame.isIcon();
	}

	@Override
	public void setIcon(boolean icon) throws PropertyVetoException {
		internalFrame.setIcon(icon);
	}
}

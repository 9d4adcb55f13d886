/*
 * Adds to a Cyrizo window the position, size, visibility and iconified state of a frame inside the
 * desktop.
 */
package Cyrizo.WinUI.InternalFrames;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;

public interface ICyrizoInternalFrame extends ICyrizoWindow {
	Point getLocation();
	Dimension getSize();
	boolean isIcon();
	void setIcon(boolean icon) throws PropertyVetoException;
	void setLocation(int x, int y);
	void setSize(Dimension size);
	void setSize(int width, int height);
	void setVisible(boolean visible);
}

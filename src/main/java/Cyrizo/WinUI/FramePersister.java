/*
 * Saves and restores an internal frame's position, size and minimized flag as values under a
 * header node named by the given type. The header node is kept in a protected field after save or
 * load, so further values can be attached to or read from the same node.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.InternalFrames.ICyrizoInternalFrame;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersisterBase;

import org.w3c.dom.Node;

public class FramePersister extends PersisterBase {
	PersistableHelper persistableHelper = new PersistableHelper();
	protected ICyrizoInternalFrame frame;
	private String type;
	protected Node headerNode;

	public FramePersister(ICyrizoInternalFrame frame, String type) {
		this.frame = frame;
		this.type = type;
	}

	public void save(Node parentNode) {
		headerNode = persistableHelper.saveHeader(parentNode, type);		
		Point location = frame.getLocation();
		Dimension size = frame.getSize();
		
		persistableHelper.saveInteger(headerNode, "LocationX", location.x);
		persistableHelper.saveInteger(headerNode, "LocationY", location.y);
		persistableHelper.saveInteger(headerNode, "Width", size.width);
		persistableHelper.saveInteger(headerNode, "Height", size.height);
		persistableHelper.saveBoolean(headerNode, "Minimized", frame.isIcon());
	}

	protected void internalLoad(Node parentNode,
			PersistanceContext persistanceContext) {
		internalLoad(parentNode, persistanceContext, type);
	}

	/**
	 * Lets the header be looked up under a type other than the constructor's; the one-argument
	 * overload passes the stored type.
	 */
	protected void internalLoad(Node parentNode,
			PersistanceContext persistanceContext, String type) {
		headerNode = persistableHelper.loadHeader(parentNode, type);
		// Without a matching header the frame keeps its current bounds.
		if (headerNode == null)
			return;
		Point location = new Point();
		location.x = persistableHelper.loadInteger(headerNode, "LocationX", 0);
		location.y = persistableHelper.loadInteger(headerNode, "LocationY", 0);
		Dimension size = new Dimension();
		// Missing entries fall back to 100 by 100 at 0,0.
		size.width = persistableHelper.loadInteger(headerNode, "Width", 100);
		size.height = persistableHelper.loadInteger(headerNode, "Height", 100);

		frame.setLocation(location.x, location.y);
		frame.setSize(size);
		try {
			// A vetoed change is only printed; location and size stay applied.
			frame.setIcon(persistableHelper.loadBoolean(headerNode, "Minimized"));
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}

}

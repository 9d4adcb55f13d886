/*
 * Wraps a ControllerUI built from the given model in an internal frame, which pack() sizes to fit
 * that panel.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Controller.ControllerUI;

import javax.swing.JInternalFrame;

import cyrizo.core.model.IModel;

public class Controller extends JInternalFrame {
	protected ControllerUI controller;

	public Controller(IModel model) {
		controller = new ControllerUI(model);
		this.add(controller);
		pack();
	}

}

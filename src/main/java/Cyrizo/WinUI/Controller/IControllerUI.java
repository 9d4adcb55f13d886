/*
 * Lets controller views hand out a Swing component for embedding.
 */
package Cyrizo.WinUI.Controller;

import javax.swing.JComponent;

public interface IControllerUI {

	public JComponent getJPanel();
}

/*
 * Wraps a ControllerJComponent in an opaque one-cell GridLayout panel: the constructor builds and
 * initializes it with the model, adds its root panel, and getJPanel returns this wrapper.
 */
package Cyrizo.WinUI.Controller;

import java.awt.GridLayout;

import javax.swing.JPanel;

import cyrizo.core.model.IModel;

public class ControllerUI extends JPanel implements IControllerUI
{
    public ControllerUI(IModel model)
    {
        super();
        this.setOpaque(true);
        this.setLayout(new GridLayout(1,1));

        ControllerJComponent controllerComponent = new ControllerJComponent();
        controllerComponent.initialize(model);
        this.add(controllerComponent.getRootPanel());
    }

    public JPanel getJPanel()
    {
        return this;
    }

}

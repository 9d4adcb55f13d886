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

        ControllerJComponent controllerPanelJ = new ControllerJComponent();
        controllerPanelJ.initialize(model);
        this.add(controllerPanelJ.getRootPanel());
    }

    public JPanel getJPanel()
    {
        return this;
    }

}

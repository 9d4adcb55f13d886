/*
 * Ribbon task that edits a selected variable through an ActionsBand and a VariableValuesBand, both
 * registered with init in the constructor. setComponent passes the selected component to both
 * bands.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariable;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class VariablePropertiesTask extends ComponentPropertiesTask {
    IModel model;

    ActionsBand clipboardBand;
    VariableValuesBand valuesBand;

    public VariablePropertiesTask(IAnimationPanel animationPanel, IModel model) {
        this.model = model;

        clipboardBand = new ActionsBand(animationPanel, model);
        valuesBand = new VariableValuesBand(animationPanel, model);
        init(valuesBand, clipboardBand);

    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) {
        // The cast rejects any component that is not an IVariable with ClassCastException, before
        // either band changes. valuesBand.init then copies the variable's settings into its
        // controls.
        IVariable variable = (IVariable) animationComponent;
        clipboardBand.setComponent(variable);
        valuesBand.init(variable);
    }

}

/*
 * Ribbon task that edits a selected variable indicator through an ActionsBand and a
 * VariableIndicatorValuesBand, both registered with init. setComponent casts the component to
 * IVariableIndicator and hands it to both bands.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariableIndicator;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class VariableIndicatorPropertiesTask extends ComponentPropertiesTask {
    IModel model;

    ActionsBand clipboardBand;
    VariableIndicatorValuesBand valuesBand;

    public VariableIndicatorPropertiesTask(IAnimationPanel animationPanel, IModel model) {
        this.model = model;

        clipboardBand = new ActionsBand(animationPanel, model);
        valuesBand = new VariableIndicatorValuesBand(animationPanel, model);
        init(valuesBand, clipboardBand);
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) {
        // A component of any other type throws ClassCastException here, before either band is
        // updated.
        IVariableIndicator variableIndicator = (IVariableIndicator) animationComponent;
        clipboardBand.setComponent(variableIndicator);
        // init stores the indicator and copies its current settings into the band's controls.
        valuesBand.init(variableIndicator);
    }

}

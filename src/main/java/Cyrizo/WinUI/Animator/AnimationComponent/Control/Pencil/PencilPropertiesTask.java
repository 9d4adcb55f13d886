/*
 * Ribbon task of properties for a pencil, made of coordinates, pencil values and actions bands,
 * passed to init in display order. setComponent casts the component to IPencil and gives it to
 * each band.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Pencil;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.CoordinatesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IPencil;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class PencilPropertiesTask extends ComponentPropertiesTask {
    IModel model;
    CoordinatesBand coordinatesBand;
    PencilValuesBand valuesBand;
    ActionsBand actionsBand;

    public PencilPropertiesTask(IAnimationPanel animationPanel, IModel model) {
        this.model = model;
        coordinatesBand = new CoordinatesBand(model);
        valuesBand = new PencilValuesBand(animationPanel, model);
        actionsBand = new ActionsBand(animationPanel, model);
        init(coordinatesBand, valuesBand, actionsBand);
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) {
        // Throws ClassCastException if the component is not an IPencil.
        IPencil pencil = (IPencil) animationComponent;
        coordinatesBand.setComponent(pencil);
        // The values band takes the pencil through init rather than setComponent.
        valuesBand.init(pencil);
        actionsBand.setComponent(pencil);
    }
}

/*
 * Main ribbon task for an origin component. It combines a coordinates band, an origin values band
 * and an actions band, all built from the same model, with the panel also given to the values and
 * actions bands. setComponent points every band at the selected component. The values band's
 * listeners dereference that component, so setComponent has to run before they are used.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Origin;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.CoordinatesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IOriginComponent;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class OriginPropertiesTask extends ComponentPropertiesTask {

    IModel _model;
    CoordinatesBand _coordinatesBand;

    ActionsBand _clipboardBand;
    OriginValuesBand<IOriginComponent> _originValuesBand;

    public OriginPropertiesTask(IAnimationPanel animationPanel, IModel model) {
        _model = model;

        _coordinatesBand = new CoordinatesBand(model);
        _clipboardBand = new ActionsBand(animationPanel, model);
        _originValuesBand = new OriginValuesBand<IOriginComponent>(animationPanel, model);
        
        init(_coordinatesBand, _originValuesBand, _clipboardBand);
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent)
    {
        IOriginComponent originComponent = (IOriginComponent) animationComponent;

        _clipboardBand.setComponent(originComponent);
        _coordinatesBand.setComponent(originComponent);
        // The values band is bound through init rather than setComponent. That call also copies
        // the component's color, name, situation, visibility flags and stroboscopy settings into
        // its controls.
        _originValuesBand.init(originComponent);
    }
}

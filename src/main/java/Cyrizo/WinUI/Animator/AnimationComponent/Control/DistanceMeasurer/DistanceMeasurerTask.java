/*
 * Builds the properties task for distance measurers: an actions band and a values band created
 * from the same panel and model. setComponent casts the selected component to a distance measurer
 * and hands it to both bands.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.DistanceMeasurer;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IDistanceMeasurer;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class DistanceMeasurerTask extends ComponentPropertiesTask
{
    IModel _model;
    ActionsBand _clipboardBand;
    DistanceMeasurerValuesBand _valuesBand;

    public DistanceMeasurerTask(IAnimationPanel animationPanel, IModel model)
    {
        _model = model;
        _clipboardBand = new ActionsBand(animationPanel, model);
        _valuesBand = new DistanceMeasurerValuesBand(animationPanel, model);
        // The values band is passed to the base setup ahead of the actions band.
        init(_valuesBand, _clipboardBand);
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent)
    {
        // Throws ClassCastException for any component that is not a distance measurer, before
        // either band changes.
        IDistanceMeasurer distanceMeasurer = (IDistanceMeasurer)animationComponent;
        _clipboardBand.setComponent(distanceMeasurer);
        // Moves the position listener to the new measurer and reloads the reading and both scales.
        _valuesBand.init(distanceMeasurer);
    }
}

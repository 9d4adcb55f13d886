/*
 * Builds the properties task for coordinate measurers: an actions band and a values band created
 * from the same panel and model. setComponent casts the selected component to a coordinate
 * measurer, then hands it to both bands so their controls act on and show that measurer.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.CoordinateMeasurer;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ICoordinateMeasurer;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class CoordinateMeasurerTask extends ComponentPropertiesTask
{
    IModel _model;
    ActionsBand _clipboardBand;

    CoordinateMeasurerValuesBand _valuesBand;

    public CoordinateMeasurerTask(IAnimationPanel animationPanel, IModel model)
    {
        _model = model;
        _clipboardBand = new ActionsBand(animationPanel, model);
        _valuesBand = new CoordinateMeasurerValuesBand(animationPanel, model);
        // The values band is passed first to the base setup, ahead of the actions band.
        init(_valuesBand, _clipboardBand);
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent)
    {
        // Throws ClassCastException if the component is not a coordinate measurer, before either
        // band is touched.
        ICoordinateMeasurer coordinateMeasurer = (ICoordinateMeasurer)animationComponent;
        _clipboardBand.setComponent(coordinateMeasurer);
        // Re-binding moves the position listener from the previous measurer to this one and
        // reloads all four fields.
        _valuesBand.init(coordinateMeasurer);
    }
}

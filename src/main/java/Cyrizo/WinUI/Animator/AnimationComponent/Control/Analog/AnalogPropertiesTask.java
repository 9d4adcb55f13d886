/*
 * Builds the analog properties ribbon task from a values band and an actions band, and points both
 * bands at the component chosen for editing.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Analog;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnalog;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class AnalogPropertiesTask extends ComponentPropertiesTask
{
	IModel model;
	ActionsBand clipboardBand;
	AnalogValuesBand valuesBand;

	public AnalogPropertiesTask(IAnimationPanel animationPanel, IModel model)
    {
		this.model = model;
        clipboardBand = new ActionsBand(animationPanel, model);
		valuesBand = new AnalogValuesBand(animationPanel, model);

		init(valuesBand, clipboardBand);
    }

	@Override
	public void setComponent(IAnimationComponent animationComponent)
	{
		// The component must implement IAnalog, or this cast throws ClassCastException. After the
		// cast, both bands are bound to the same analog.
		IAnalog analog = (IAnalog)animationComponent;

		clipboardBand.setComponent(analog);
		valuesBand.init(analog);
    }
}

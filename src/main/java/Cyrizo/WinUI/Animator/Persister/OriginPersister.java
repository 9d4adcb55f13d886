/*
 * Saves and loads an origin's horizontal and vertical flipping and its stroboscopy visibility and
 * step, after the common component data handled by the base persister.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IOriginComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IStroboscopy;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class OriginPersister extends ComponentWithOriginPersister
{
	private IOriginComponent origin;

	public OriginPersister(IOriginComponent origin)
	{
		super(origin, "origin");
		this.origin = origin;
	}

	public void save(Node parentNode)
	{
		super.save(parentNode);

		persistableHelper.saveBoolean(header, "IsFlippingHorizontally", origin.getIsFlippingHorizontally());
		persistableHelper.saveBoolean(header, "IsFlippingVertically", origin.getIsFlippingVertically());
		persistableHelper.saveBoolean(header, "IsStroboscopyVisible", origin.getStroboscopy().getIsVisible());
		persistableHelper.saveInteger(header, "StroboscopyStep", origin.getStroboscopy().getStep());
	}

	public void load(Node parentNode, PersistanceContext context)
	{
		// The base data is loaded first, then the flags and stroboscopy below, in the same order
		// save writes them.
		super.load(parentNode, context);

		origin.setIsFlippingHorizontally(persistableHelper.loadBoolean(header, "IsFlippingHorizontally"));
		origin.setIsFlippingVertically(persistableHelper.loadBoolean(header, "IsFlippingVertically"));
		origin.getStroboscopy().setIsVisible(persistableHelper.loadBoolean(header, "IsStroboscopyVisible"));
		// A missing step falls back to the default stroboscopy step.
		origin.getStroboscopy().setStep(persistableHelper.loadInteger(header, "StroboscopyStep", IStroboscopy.DEFAULT_STROBOSCOPY_STEP));
	}
}

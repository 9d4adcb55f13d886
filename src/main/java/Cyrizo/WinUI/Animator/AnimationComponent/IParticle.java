/*
 * Origin-bound, flippable particle whose look comes from an IParticleViewFactory. It also has an
 * animation type, flags for automatic and animated flipping, and listeners registered through the
 * add and remove methods.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.IFlippable;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.IParticleViewFactory;
import Cyrizo.WinUI.Animator.IStrobocopyEnabled;

import cyrizo.core.IClipboard;

public interface IParticle extends IComponentWithOrigin, IFlippable, IClipboard<IParticle>, IStrobocopyEnabled {
			
	public void setView(IParticleViewFactory value);
	/**
	 * The boolean chooses whether the current dimensions are kept when the view factory is
	 * swapped; the one-argument overload leaves this out.
	 */
	public void setView(IParticleViewFactory value, boolean preserveCurrentDimensions);
	
	public IParticleViewFactory getView();
	
	public void setAnimationType(AnimationType value);
	public AnimationType getAnimationType();
	
	public void setIsFlippingAutomatically(boolean value);	
	public boolean getIsFlippingAutomatically();
	public void setIsFlippingAnimationEnabled(boolean value);
	public boolean getIsFlippingAnimationEnabled();	
	
	public void addParticleListener(IParticleListener listener);
	public void removeParticleListener(IParticleListener listener);
	
}

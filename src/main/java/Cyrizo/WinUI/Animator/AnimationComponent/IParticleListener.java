/*
 * Parameterless callbacks, one for each of the two flipping settings on IParticle.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public interface IParticleListener {
	public void flipAutomaticallyChanged();
	public void flippingAnimationChanged();
}

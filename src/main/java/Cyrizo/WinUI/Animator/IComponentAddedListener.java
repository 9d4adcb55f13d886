/*
 * Receives each animation component as it is added.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;

public interface IComponentAddedListener {
	public void animationComponentAdded(IAnimationComponent component);
}

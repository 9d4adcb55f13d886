/*
 * Scene callbacks for a press on the background with its mouse event, an added component flagged
 * as loaded or not, and a press on a component.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;

import javafx.scene.input.MouseEvent;

public interface IAnimationSceneListener {
	public void mousePressedOnBackground(MouseEvent e);
	public void animationComponentAdded(IAnimationComponent animationComponent, boolean isLoading);
	public void mousePressedOnComponent(IBaseComponent baseComponent);
}

/*
 * Implements IAnimationSceneListener with three empty callbacks, so listeners such as the popup
 * menu's override only the events they handle.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;

import javafx.scene.input.MouseEvent;

public class AnimationSceneListenerAdapter implements IAnimationSceneListener {

	public AnimationSceneListenerAdapter() {

	}

	@Override
	public void mousePressedOnBackground(MouseEvent mouseEvent) {
	}

    @Override
    public void animationComponentAdded(IAnimationComponent animationComponent, boolean isLoading) {
    }

    @Override
    public void mousePressedOnComponent(IBaseComponent component) {
    }
}

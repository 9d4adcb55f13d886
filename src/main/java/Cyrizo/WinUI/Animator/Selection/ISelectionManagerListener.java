package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;

public interface ISelectionManagerListener {
	/**
	 * @param selectedComponent the new selection, null when nothing is selected
	 */
	void selectedComponentChanged(IAnimationComponent selectedComponent);
}

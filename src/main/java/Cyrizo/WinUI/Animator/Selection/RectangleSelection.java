package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;

/**
 * A selection that only moves its component.
 */
public class RectangleSelection extends SelectionBase {
	public RectangleSelection(BaseComponent component) {
		super(component);
	}
}

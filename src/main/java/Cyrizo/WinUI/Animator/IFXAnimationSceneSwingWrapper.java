/*
 * Swing-side callbacks from the FX scene about component selection, addition, removal and mouse
 * presses, plus the focus, size and containing window queries they need.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;

public interface IFXAnimationSceneSwingWrapper {
	void componentSelected(IAnimationComponent component);

	void componentAdded(IAnimationComponent component);

	void componentRemoved(IAnimationComponent component);

	void mousePressed();

	void mousePressedOnComponent(IAnimationComponent component);
	
	boolean requestFocusInWindow();
	
	int getWidth();
	
	int getHeight();
	
	ICyrizoWindow getContainingCyrizoWindow();
}

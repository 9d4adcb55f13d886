/*
 * Origin-bound pencil that can be copied through the clipboard contract, with two flags: whether
 * the pencil is shown and whether writing stops with the model.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.IClipboard;

public interface IPencil extends IComponentWithOrigin, IClipboard<IPencil> {

	public void setIsPencilVisible(boolean value);
	public boolean getIsPencilVisible();
	
	public void setIsWritingWithModelStopped(boolean value);
	public boolean getIsWritingWithModelStopped();	
		
}

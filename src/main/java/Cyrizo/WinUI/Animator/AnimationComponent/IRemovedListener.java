/*
 * Callback that receives the IBaseComponent given in a removal notification.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public interface IRemovedListener {
	public void componentRemoved(IBaseComponent component);
}

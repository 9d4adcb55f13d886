/*
 * Receives a mouse press on an animation panel, with no event data.
 */
package Cyrizo.WinUI.Animator;

public interface IAnimationPanelListener {
	public void mousePressed();
}

/*
 * Parameterless callback registered on an IPosition through addListener.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public interface IPositionListener {
		
	public void positionChanged();
	
}

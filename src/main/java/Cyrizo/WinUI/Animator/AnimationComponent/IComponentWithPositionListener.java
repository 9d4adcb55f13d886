package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.TrajectoryPainterBase;

/**
 * Receives both painters so a listener can detach the old one before installing the new one.
 */
public interface IComponentWithPositionListener {
		
	/** 
	 * Called when component must remake the trajectory painter to fit new scale 
	 */
	public void trajectoryPainterChanged(IComponentWithOrigin component, TrajectoryPainterBase oldPainter, TrajectoryPainterBase newPainter);
	
}

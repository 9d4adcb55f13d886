/*
 * Stroboscopy settings: a visibility flag, an integer step with a default constant of 10, and the
 * position of the snapshot image.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import javafx.geometry.Point2D;

public interface IStroboscopy {
	public static final int DEFAULT_STROBOSCOPY_STEP = 10;
			
	public boolean getIsVisible();
	public void setIsVisible(boolean value);
	public void setStep(int value);
	public int getStep();
	/**
	 * @return snapshot imagem center location (esq,top)
	 */
	public Point2D getSnapshotPosition();
}

/*
 * Origin-bound pen contract that declares only a float default stroke width of 1.0.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public interface IPen extends IComponentWithOrigin {
	
	public static final float DEFAULT_STROKE_WIDTH = 1.0f;
	
}

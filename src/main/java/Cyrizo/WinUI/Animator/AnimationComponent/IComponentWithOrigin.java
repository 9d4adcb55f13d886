package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.animator.IPropertyProxy;

/**
 * Base interface for all components that have an origin.
 *
 */
public interface IComponentWithOrigin extends IAnimationComponent {
	
	/**
	 * Position and scale are property proxies rather than plain numbers. Call autoScale below
	 * after changing the scale ones.
	 */
	public IPropertyProxy getXPosition();
	public IPropertyProxy getYPosition();	
	public IPropertyProxy getXScale();
	public IPropertyProxy getYScale();	
	
	public void setIsAxesVisible(boolean value);
	public boolean getIsAxesVisible();
	public void setIsProjectionLinesVisible(boolean value);
	public boolean getIsProjectionLinesVisible();	
	public void setIsPropertyNameVisible(boolean value);
	public boolean getIsPropertyNameVisible();
	public void setIsPropertyValueVisible(boolean value);
	public boolean getIsPropertyValueVisible();	
	
	public void setIsTrajectoryVisible(boolean value);
	public boolean getIsTrajectoryVisible();
	public void setTrajectoryStrokeWidth(int width);
	public int getTrajectoryStrokeWidth();	
	
	/** 
	 * Call this method when modifing properties x and y of scale, so the best fitting scale is used
	 * and the component can follow the object in case it leaves the animation world and became non-visible.
	 */
	public void autoScale();
	
	/**
	 * The origin is typed as IBaseComponent, so it is not restricted to IOrigin implementations.
	 */
	public IBaseComponent getOrigin();
	
}

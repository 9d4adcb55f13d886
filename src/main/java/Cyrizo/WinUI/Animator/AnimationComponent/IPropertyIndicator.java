package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.animator.IPropertyProxy;

/**
 * Base interface for property indicators
 *
 */
public interface IPropertyIndicator extends IAnimationComponent {
	
	/**
	 * @param maximum set value to maximum between property constraints
	 * (maximum and minimum properties)
	 */
	public void setMaximum(double maximum);
	
	/**
	 * @return indicator maximum
	 */
	public double getMaximum();
	
	/**
	 * @param minimum set value to minimum between property constraints
	 * (maximum and minimum properties)
	 */
	public void setMinimum(double minimum);
	
	/**
	 * @return indicator minimum
	 */
	public double getMinimum();
	
	/**
	 * @param step indicator step
	 */
	public void setStep(double step);
	
	/**
	 * @return indicator step
	 */
	public double getStep();
	
	/**
	 * @param visible if label shall be visible
	 */
	public void setIsPropertyNameVisible(boolean visible);
	
	/**
	 * Name and value labels are toggled separately, so either one can be shown alone.
	 */
	public boolean getIsPropertyNameVisible();
	
	/**
	 * @param visible if value label shall be visible
	 */
	public void setIsPropertyValueVisible(boolean visible);	
	public boolean getIsPropertyValueVisible();
	
	/**
	 * @param visible if limits are to be shown
	 */
	public void setIsLimitsVisible(boolean visible);	
	/**
	 * Reports whether limits are shown. The range itself is set through setMinimum and setMaximum.
	 */
	public boolean getIsLimitsVisible();
	
	/**
	 * @param property sets property to be read
	 */
	public void setProperty(IPropertyProxy property);
	
	/**
	 * @return property to read
	 */
	public IPropertyProxy getProperty();
}

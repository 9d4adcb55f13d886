package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.IClipboard;

/**
 *   Indicator with colors to show property
 *   maximum and minimum are configured on {@link IPropertyIndicator}.
 *
 */
public interface ILevelIndicator extends IPropertyIndicator, IClipboard<ILevelIndicator> {

	/**
	 * @param indicatorOrientation sets level indicator orientation
	 * @param animated if orientation change should be animated or not
	 */
	public void setOrientation(Orientation indicatorOrientation, boolean animated);
	
	/**
	 * @param indicatorOrientation sets level indicator orientation without animation
	 */
		
	public void setOrientation(Orientation indicatorOrientation);

	/**
	 * Orientation changes only through the setOrientation overloads. The outer rectangle stroke
	 * width below has no setter in this interface.
	 */
	public Orientation getOrientation();

	/**
	 * @return outer rectangle stroke width
	 */
	public int getOuterRectangleStrokeWidth();	
}

/*
 * Origin-bound component that holds a horizontal and a vertical reading, each set and read on its
 * own as a double.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public interface ICoordinateMeasurer extends IComponentWithOrigin {

	public void setCurrentHorizontalReading(double reading);
	public double getCurrentHorizontalReading();
	
	public double getCurrentVerticalReading();	
	public void setCurrentVerticalReading(double reading);
	
}

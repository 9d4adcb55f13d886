/*
 * Origin-bound component that exposes a distance value and takes a settable current reading.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public interface IDistanceMeasurer extends IComponentWithOrigin {
	public double getDistanceValue();	
	public void setCurrentReading(double reading);
}

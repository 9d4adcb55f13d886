/*
 * Origin-bound vector that can be copied and strobed, with an integer thickness, magnitude and
 * angle property proxies, and a settable coordinate type.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.IStrobocopyEnabled;

import cyrizo.core.IClipboard;
import cyrizo.core.animator.IPropertyProxy;

public interface IVector extends IComponentWithOrigin, IClipboard<IVector>, IStrobocopyEnabled {
	public void setThickness(int value);
	public int getThickness();
	
	public IPropertyProxy getMagnitudeProperty();
	public IPropertyProxy getAngleProperty();
	public void setCoordinateType(CoordinateType value);
	public CoordinateType getCoordinateType();		
}

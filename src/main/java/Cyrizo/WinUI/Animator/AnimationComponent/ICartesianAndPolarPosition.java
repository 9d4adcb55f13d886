/*
 * Extends the position contract with a polar view, adding magnitude and angle property proxies and
 * a coordinate type next to the inherited Cartesian members.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.IPropertyProxyProperty;

import cyrizo.core.animator.IPropertyProxy;

public interface ICartesianAndPolarPosition extends IPosition {
	
	/** Polar */	
	public IPropertyProxy getMagnitudeProperty();
	public IPropertyProxy getAngleProperty();	
	
	public void setCoordinateType(CoordinateType coordinateType);
	public CoordinateType getCoordinateType();

	/**
	 * Magnitude and angle each take an IPropertyProxyProperty, unlike the IPropertyProxy setters
	 * inherited from IPosition.
	 */
	public void setMagnitudePropertyProxyProperty(IPropertyProxyProperty magnitudePropertyProxyProperty);
	public void setAnglePropertyProxyProperty(IPropertyProxyProperty anglePropertyProxyProperty);				
	
}

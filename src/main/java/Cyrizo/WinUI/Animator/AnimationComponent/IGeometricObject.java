/*
 * Origin-bound shape that can be copied through the clipboard contract and strobed, carrying a
 * GeometricObjectType and an integer stroke width.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.IStrobocopyEnabled;

import cyrizo.core.IClipboard;

public interface IGeometricObject extends IComponentWithOrigin, IClipboard<IGeometricObject>, IStrobocopyEnabled {
	public void setGeometricObjectType(GeometricObjectType value);
	public GeometricObjectType getGeometricObjectType();
	
	public int getStrokeWidth();
	public void setStrokeWidth(int value);	
}

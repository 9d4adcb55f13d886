/*
 * Rotation contract with a polar property and Cartesian x and y properties, and a coordinate type
 * choosing between them. The angle is set in degrees and can be observed as a JavaFX double
 * property, and dispose is also declared.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import javafx.beans.property.SimpleDoubleProperty;

import cyrizo.core.IClipboard;
import cyrizo.core.IPersistable;
import cyrizo.core.animator.IPropertyProxy;

public interface IRotation extends IPersistable, IClipboard<IRotation> {
	public IPropertyProxy getPolarProperty();
	public IPropertyProxy getCartesianXProperty();
	public IPropertyProxy getCartesianYProperty();

	public void setCoordinateType(CoordinateType coordinateType);
	public CoordinateType getCoordinateType();

	public void setValueInDegrees(double valueInDegrees);
	public SimpleDoubleProperty rotationValueInDegreesProperty();
	public void dispose();
}

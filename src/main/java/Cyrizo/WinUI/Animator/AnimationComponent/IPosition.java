/*
 * Position contract for x and y coordinates and x and y scales, each backed by an IPropertyProxy
 * and exposed as JavaFX double properties in scaled and virtual-world form. Listeners added
 * through addListener receive positionChanged callbacks. setModel attaches an IModel, and dispose
 * is called when the component is being removed. It is persistable, copyable through the clipboard
 * contract and can be locked.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import javafx.beans.property.SimpleDoubleProperty;

import cyrizo.core.IClipboard;
import cyrizo.core.IPersistable;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public interface IPosition extends IPersistable, IClipboard<IPosition> {
	
	public IPropertyProxy getXPositionPropertyProxy();
	public IPropertyProxy getYPositionPropertyProxy();
	public IPropertyProxy getXScalePropertyProxy();
	public IPropertyProxy getYScalePropertyProxy();

	public void addListener(IPositionListener listener);
	public void removeListener(IPositionListener listener);
	public double getXScaledPosition();
	public double getYScaledPosition();
	public double getXScale();
	public double getYScale();
	public double getXPosition();
	public double getYPosition();
	
	/** Cartesian */	
	public void setXPositionScale(double value);
	public void setYPositionScale(double value);
	/**
	 * Sets both coordinates in one call, unlike the per-axis scale setters above it.
	 */
	public void setPosition(double x, double y);
	
	public void setSituation(int value);
	
	public SimpleDoubleProperty xScaledPositionProperty();
	public SimpleDoubleProperty yScaledPositionProperty();
	/** Virtual World */
	public SimpleDoubleProperty xPositionProperty();
	public SimpleDoubleProperty yPositionProperty();
	
	/** Cartesian */	
	public void setXPositionProperty(IPropertyProxy propertyProxy);
	public void setYPositionProperty(IPropertyProxy propertyProxy);
	
	public void setXScaleProperty(IPropertyProxy propertyProxy);
	public void setYScaleProperty(IPropertyProxy propertyProxy);

	public void setModel(IModel model);
	/** 
	 * called when component is being removed 
	 */
	public void dispose();
	
	public void setIsLocked(boolean value);
	public boolean getIsLocked();			

	
}

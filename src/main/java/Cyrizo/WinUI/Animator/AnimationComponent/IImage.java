/*
 * Image component that accepts either an AWT BufferedImage or a JavaFX Image and returns both
 * forms. Its size comes from width and height property proxies and their scale proxies, and it
 * also has a grow form and visibility flags for axes, property name and value.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

import cyrizo.core.IClipboard;
import cyrizo.core.animator.IPropertyProxy;

public interface IImage extends IAnimationComponent, IClipboard<IImage> { 	
	
	public void setImage(BufferedImage image);
	public void setImage(Image image);
	public Image getImage();
	public BufferedImage getBufferedImage();
	
	public void setGrowForm(GrowForm value);
	public GrowForm getGrowForm();
	
	public IPropertyProxy getWidthProperty();
	public void setWidthProperty(IPropertyProxy value);
	public IPropertyProxy getHeightProperty();
	public void setHeightProperty(IPropertyProxy value);
	
	public IPropertyProxy getWidthScaleProperty();
	public void setWidthScaleProperty(IPropertyProxy value);
	public IPropertyProxy getHeightScaleProperty();
	public void setHeightScaleProperty(IPropertyProxy value);
	
	/**
	 * These take the scale as a plain number, while the setters above replace the whole scale
	 * property proxy.
	 */
	public void setWidthScaleValue(double value);
	public void setHeightScaleValue(double value);
	
	public void setIsAxesVisible(boolean value);
	public boolean getIsAxesVisible();
	public void setIsPropertyNameVisible(boolean value);
	public boolean getIsPropertyNameVisible();
	public void setIsPropertyValueVisible(boolean value);
	public boolean getIsPropertyValueVisible();		
	
}

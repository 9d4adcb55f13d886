/*
 * Like IVariable, it shows one property proxy and has a default font size of 12. It extends
 * IAnimationComponent instead of the origin-bound contract and adds a flag for showing the
 * property name.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.IClipboard;
import cyrizo.core.animator.IPropertyProxy;

public interface IVariableIndicator extends IAnimationComponent, IClipboard<IVariableIndicator> {
	public static final int DEFAULT_FONT_SIZE = 12;
	
	public IPropertyProxy getProperty();
	public void setProperty(IPropertyProxy propertyProxy);
	public void setFontSize(int value);
	public int getFontSize();
	
	public void setIsPropertyNameVisible(boolean value);
	public boolean getIsPropertyNameVisible();
}

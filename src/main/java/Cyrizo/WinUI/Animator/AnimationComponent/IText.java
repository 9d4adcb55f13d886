/*
 * Origin-bound text component that holds its string, an integer font size and a font family name,
 * plus a parameterless edit call.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.IClipboard;

public interface IText extends IComponentWithOrigin, IClipboard<IText> {
	public void setText(String value);
	public String getText();
	
	public void setFontSize(int value);
	public int getFontSize();
	
	public void setFontFamily(String value);
	public String getFontFamily();
	
	public void edit();
}

/*
 * Told which SimplePropertyPicker had its property changed.
 */
package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.WinUI.Utils.SimplePropertyPicker;

public interface ISimplePropertyPickerListener
{
	void propertyChanged(SimplePropertyPicker source);
}

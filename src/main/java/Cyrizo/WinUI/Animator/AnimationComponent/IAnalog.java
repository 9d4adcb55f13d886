/*
 * An indicator with an analog type that can be copied through the clipboard; one setType overload
 * also takes a preserveLimits flag.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationObject.AnalogType;

import cyrizo.core.IClipboard;

public interface IAnalog extends IPropertyIndicator, IClipboard<IAnalog> {
    void setType(AnalogType type);
    void setType(AnalogType type, boolean preserveLimits);
    AnalogType getType();
}

/*
 * Callback that receives the DecimalNumberTextField whose value has changed.
 */
package Cyrizo.WinUI.Utils.UI;

public interface INumberTextFieldListener
{
    public void valueChanged(DecimalNumberTextField numberTextField);
}

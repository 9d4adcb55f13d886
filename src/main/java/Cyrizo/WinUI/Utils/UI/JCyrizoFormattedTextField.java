/*
 * Base formatted text field that commits its edit when focus is lost. It also offers a
 * DecimalFormat with fixed display symbols.
 */
package Cyrizo.WinUI.Utils.UI;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JFormattedTextField;

public class JCyrizoFormattedTextField extends JFormattedTextField
{
    /**
     * Only the symbols are set: '.' as separator, "---" for NaN and the infinity sign. The digit
     * pattern stays the default-locale one.
     */
    public static class CyrizoDecimalFormat extends DecimalFormat {
        public CyrizoDecimalFormat() {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormatSymbols.setNaN("---");
            decimalFormatSymbols.setInfinity("\u221e");
            this.setDecimalFormatSymbols(decimalFormatSymbols);
        }
    }

    public JCyrizoFormattedTextField()
    {
        setFocusLostBehavior(JFormattedTextField.COMMIT);
    }

}

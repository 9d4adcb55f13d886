/*
 * Text field that edits decimal numbers through a DecimalFormat, by default the nested
 * CyrizoDecimalFormat. Its font is shrunk to 9 points. Edits are committed when focus leaves the
 * field, and all the text is selected when focus arrives.
 */
package Cyrizo.WinUI.Utils.UI;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;

import javax.swing.JFormattedTextField;

public class DecimalNumberTextField extends JFormattedTextField
{
    /**
     * Shows numbers with '.' as the decimal separator, "---" for NaN and the infinity sign for
     * infinite values.
     */
    public static class CyrizoDecimalFormat extends DecimalFormat {
        public CyrizoDecimalFormat() {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormatSymbols.setNaN("---");
            decimalFormatSymbols.setInfinity("\u221e");
            StringBuilder zerosString = new StringBuilder();
            zerosString.append("0.");
            zerosString.append("0");
            zerosString.append("###");
            // The pattern "0.0###" gives at least one integer digit and one to four fraction
            // digits. For example, 3 shows as "3.0", 2.5 as "2.5" and 1.23456 as "1.2346".
            this.applyPattern(zerosString.toString());
            this.setDecimalFormatSymbols(decimalFormatSymbols);
        }
    }


    public DecimalNumberTextField()
    {
        this(new CyrizoDecimalFormat());
    }

    public DecimalNumberTextField(Format format)
    {
        super(format);
        Font oldFont = getFont();
        Font newFont = oldFont.deriveFont(9f);
        setFont(newFont);
        setFocusLostBehavior(JFormattedTextField.COMMIT);
    }

    /**
     * Selection runs after the normal focus handling, so the whole old value is replaced as soon
     * as the user types.
     */
    protected void processFocusEvent(FocusEvent e)
    {
        super.processFocusEvent(e);
        if(e.getID() == FocusEvent.FOCUS_GAINED)
            selectAll();

    }

}

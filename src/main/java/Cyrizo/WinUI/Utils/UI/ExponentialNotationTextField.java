/*
 * Text field for a double value, with parsing and display routed through the protected methods
 * stringToValue and valueToString, which subclasses can override. The installed factory hands
 * every request the same ScalesFormatter, and that formatter only delegates back to those two
 * methods. Display uses the model's exponential threshold, read on each call, so a threshold
 * change shows on the next reformat.
 */
package Cyrizo.WinUI.Utils.UI;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.Value;

public class ExponentialNotationTextField extends JCyrizoFormattedTextField
{
    /**
     * Model consulted for the exponential threshold each time a value is turned into text.
     */
    IModel _model;

    private class ScalesFormatter extends JFormattedTextField.AbstractFormatter
    {

        public Object stringToValue(String text) throws ParseException
        {
            return ExponentialNotationTextField.this.stringToValue(text);
        }

        public String valueToString(Object value) throws ParseException
        {
            return ExponentialNotationTextField.this.valueToString(value);
        }

    }

    /**
     * Builds one formatter up front and returns it for every field, so every display state shares
     * the same parsing rules.
     */
    private class ScalesFormatterFactory extends JFormattedTextField.AbstractFormatterFactory
    {
        ScalesFormatter _scalesFormatter;

        public ScalesFormatterFactory() {
            _scalesFormatter = new ScalesFormatter();
        }
        public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField tf)
        {
            return _scalesFormatter;
        }
    }

    public ExponentialNotationTextField(IModel model) {
        _model = model;
        setFormatterFactory(new ScalesFormatterFactory());
    }


    protected Object stringToValue(String text) throws ParseException
    {
        // Null and empty text both count as 0.0, so clearing the field commits zero rather than
        // failing.
        if(text == null)
            return 0.0;

        if(text.equals(""))
            return 0.0;

        // Double.valueOf also accepts forms such as "1e-3", "NaN" and surrounding whitespace.
        try {
            return Double.valueOf(text);
        } catch(NumberFormatException ex) {
            // The error offset is -1 because NumberFormatException gives no position.
            throw new ParseException(ex.getMessage(),-1);
        }
    }
    
    protected String valueToString(Object value) throws ParseException
    {
        if(value == null)
            return "";
        // The value must be a Number; the call passes 4 and the model's current exponential
        // threshold to Value.synchronizedFormat.
        return Value.synchronizedFormat(((Number)value).doubleValue(),4,_model.getExponentialThreshold());
    }
}

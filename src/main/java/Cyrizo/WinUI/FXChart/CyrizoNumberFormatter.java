/*
 * Axis tick converter that formats numbers with Value.synchronizedFormat, using the model's
 * decimal places and exponential threshold read at each call, and parses text back with
 * Double.parseDouble.
 */
package Cyrizo.WinUI.FXChart;

import javafx.util.StringConverter;

import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.Value;

public class CyrizoNumberFormatter extends StringConverter<Number> {

    private IModel model;

    public CyrizoNumberFormatter(IModel model) {
        this.model = model;
    }

    @Override
    public String toString(Number value) {
        return Value.synchronizedFormat(value.doubleValue(), model.getDecimalPlaces(), model.getExponentialThreshold());
    }

    @Override
    public Double fromString(String string) {
        return Double.parseDouble(string);
    }
}

/*
 * Adapts the model's number formatting to java.text.Format, reading the decimal places and the
 * threshold from the model on every call so that changes show at once.
 */
package Cyrizo.WinUI.Utils;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.Value;

// numbers written with the model's decimal places and exponential threshold, read back as Double
public class CyrizoNumberFormat extends Format
{
	private final IModel model;

	public CyrizoNumberFormat(IModel model)
	{
		this.model = model;
	}

	public StringBuffer format(Object number, StringBuffer toAppendTo, FieldPosition pos)
	{
		// Any Number is accepted; any other object throws ClassCastException.
		return toAppendTo.append(Value.synchronizedFormat(((Number) number).doubleValue(), model.getDecimalPlaces(), model.getExponentialThreshold()));
	}

	public Object parseObject(String source, ParsePosition pos)
	{
		try
		{
			// The whole rest of the text after the index must be one number, so " 1.5e3 " gives
			// 1500.0.
			Double value = Double.valueOf(source.substring(pos.getIndex()).trim());
			pos.setIndex(source.length());
			return value;
		} catch (NumberFormatException e)
		{
			// The index stays where it was, which Format.parseObject(String) turns into a
			// ParseException.
			pos.setErrorIndex(pos.getIndex());
			return null;
		}
	}
}

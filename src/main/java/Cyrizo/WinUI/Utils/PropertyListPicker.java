/*
 * A SimpleVariablePicker for the given model that adds no behaviour of its own.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.SimpleVariablePicker;

import cyrizo.core.model.IModel;

public class PropertyListPicker extends SimpleVariablePicker
{
	public PropertyListPicker(IModel model)
	{
		super(model);
	}
}

/*
 * A SimpleVariablePicker built for a given model, with no behaviour of its own.
 */
package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.WinUI.SimpleVariablePicker;

import cyrizo.core.model.IModel;

public class VariablePicker extends SimpleVariablePicker
{
	public VariablePicker(IModel model)
	{
		super(model);
	}
}

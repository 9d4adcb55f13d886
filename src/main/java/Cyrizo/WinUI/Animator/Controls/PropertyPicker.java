/*
 * A combo box that edits one property proxy both ways. init attaches a listener to the proxy and
 * shows its current state. The proxy's change events redraw the text later on the Swing event
 * thread. Each action event of the box writes the text back, either as a number or as a term name.
 */
package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.WinUI.SimpleVariablePicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import cyrizo.core.animator.IPropertyListener;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyListenerAdapter;
import cyrizo.core.model.IModel;

// binds a property to a term picked from the list or to the number typed in
public class PropertyPicker extends SimpleVariablePicker
{
	/**
	 * Set by init, which must run before any action event, since applyToProperty and showProperty
	 * both read it.
	 */
	IPropertyProxy _property;
	IPropertyListener _propertyListener = new PropertyListenerAdapter()
	{
		// a number follows moves in the scene; a term's value changes at every step and is not shown
		public void propertyChanged()
		{
			if (_property.isNumber())
				SwingUtilities.invokeLater(() -> showProperty());
		}

		public void propertyNameChanged()
		{
			SwingUtilities.invokeLater(() -> showProperty());
		}
	};

	public PropertyPicker()
	{
		setEditable(true);
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				applyToProperty();
			}
		});
	}

	public void init(IModel model, IPropertyProxy property)
	{
		// Detaches from the previous proxy, so a picker that is reused stops following it.
		if (_property != null)
			_property.removeListener(_propertyListener);
		setModel(model);
		_property = property;
		_property.addListener(_propertyListener);
		showProperty();
	}

	private void showProperty()
	{
		// Numbers show with no exponent and no trailing zeros: 2.50 gives 2.5, and 100.0 gives 100
		// rather than 1E+2.
		_currentSelectedItem = _property.isNumber() ? BigDecimal.valueOf(_property.getValue()).stripTrailingZeros().toPlainString() : _property.getName();
		refreshComboBoxContent();
	}

	private void applyToProperty()
	{
		String text = ((String) getSelectedItem()).trim();
		// Text that is neither a number nor a known term changes nothing and is replaced by the
		// property's current text.
		if (isSelectedValueADouble())
		{
			_property.setIsNumber(true);
			_property.setValue(Double.parseDouble(text));
		}
		else if (_model.getCalculationEngine().getModelDefinition().getTerms().contains(text))
		{
			_property.setName(text);
			_property.setIsNumber(false);
		}
		else
			showProperty();
	}
}

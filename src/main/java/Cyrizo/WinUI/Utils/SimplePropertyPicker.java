/*
 * A combo box of model terms bound to one property proxy. Each selection action writes the
 * selected item into the proxy's name, then tells every registered listener in the order they were
 * added. init or setProperty must run before the first action, because the action dereferences
 * _property. setProperty also marks the proxy's current name as the selection before the list is
 * rebuilt.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.Animator.Controls.ISimplePropertyPickerListener;
import Cyrizo.WinUI.SimpleVariablePicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;

// a term picker that writes the chosen term's name into its property
public class SimplePropertyPicker extends SimpleVariablePicker
{
	IPropertyProxy _property;
	Vector<ISimplePropertyPickerListener> _listeners = new Vector<ISimplePropertyPickerListener>();

	public SimplePropertyPicker()
	{
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_property.setName((String) getSelectedItem());
				for (ISimplePropertyPickerListener listener : _listeners)
					listener.propertyChanged(SimplePropertyPicker.this);
			}
		});
	}

	public void init(IModel model, IPropertyProxy property)
	{
		setModel(model);
		setProperty(property);
	}

	public void setProperty(IPropertyProxy property)
	{
		_property = property;
		_currentSelectedItem = property.getName();
		refreshComboBoxContent();
	}

	public IPropertyProxy getPropertyCopy()
	{
		// The copy is a separate proxy on the same model, so editing it leaves the bound proxy as
		// it was; a PropertyProxy also registers with the calculation engine until Dispose.
		IPropertyProxy copy = new PropertyProxy(_model);
		copy.copy(_property);
		return copy;
	}

	public void addTermPickerListener(ISimplePropertyPickerListener listener)
	{
		_listeners.add(listener);
	}
}

/*
 * Fills a combo box with a blank entry followed by the model's terms and rebuilds it whenever the
 * model changes. While a rebuild runs, the initializing flag mutes action and item events and
 * keeps the remembered selection from being overwritten, so the user's choice is put back after
 * the list is replaced.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.event.ItemEvent;
import java.util.Vector;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

public class SimpleVariablePicker extends JCyrizoComboBox
{
	protected IModel _model;
	boolean _isInitializing;
	/**
	 * Remembers the last selection made outside a rebuild; the blank string means nothing is
	 * chosen.
	 */
	protected String _currentSelectedItem;
	
	protected SimpleVariablePicker()
	{
		_isInitializing = false;
		_currentSelectedItem = "";
	}

	public SimpleVariablePicker(IModel model)
	{
		this();
		setModel(model);
		refreshComboBoxContent();
	}

	protected void setModel(IModel model)
	{
		// The listener is added only when the first model is set; later calls just swap _model,
		// which the listener reads when it refreshes.
		if (_model == null)
			model.addListener
			(
				new ModelListenerAdapter()
				{
					public void modelChanged() 
					{
						refreshComboBoxContent();
					}
				}
			);
		_model = model;
	}

	protected void refreshComboBoxContent()
	{
		beginInitializing();
		// The terms are copied before the items are cleared.
		Vector<String> terms = new Vector<String>(_model.getCalculationEngine().getModelDefinition().getTerms());
		
		removeAllItems();
		// The blank entry comes first so that "no variable" is always one of the choices.
		addItem("");
		for (String term : terms)
			addItem(term);
		
		// During the rebuild this call restores the remembered item without changing
		// _currentSelectedItem.
		this.setSelectedItem(_currentSelectedItem);
		endInitializing();
	}
	
	public void beginInitializing()
	{
		_isInitializing = true;
	}
	
	public void endInitializing()
	{
		_isInitializing = false;
	}
	
	public void setSelectedItem(Object item)
	{
		super.setSelectedItem(item);
		// Only selections made outside a rebuild update the remembered item.
		if (!_isInitializing)
			_currentSelectedItem = (String) getSelectedItem();
	}

	protected void fireActionEvent()
	{
		if (!_isInitializing)
			super.fireActionEvent();
	}

	protected void fireItemStateChanged(ItemEvent e)
	{
		if (!_isInitializing)
			super.fireItemStateChanged(e);
	}
}

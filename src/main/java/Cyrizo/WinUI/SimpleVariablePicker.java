package Cyrizo.WinUI;

import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.event.ItemEvent;
import java.util.Vector;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

public class SimpleVariablePicker extends JCyrizoComboBox
{
	IModel _model;
	boolean _isInitializing;
	String _currentSelectedItem;
	
	public SimpleVariablePicker(IModel model)
	{
		_model = model;
		_isInitializing = false;
		
		_model.addListener
		(
			new ModelListenerAdapter()
			{
				public void modelChanged() 
				{
					refreshComboBoxContent();
				}
			}
		);
		refreshComboBoxContent();
	}

	private void refreshComboBoxContent()
	{
		beginInitializing();
		Vector<String> terms = new Vector<String>(_model.getCalculationEngine().getModelDefinition().getTerms());
		
		removeAllItems();
		addItem("");
		for (String term : terms)
			addItem(term);
		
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
	
	protected void fireItemStateChanged(ItemEvent e)
	{
		if (!_isInitializing)
			super.fireItemStateChanged(e);
	}
}

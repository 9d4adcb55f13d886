/*
 * Persists a variable indicator's property, font size and name visibility after the base component
 * data, using the same keys for every file version.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IVariableIndicator;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class VariableIndicatorPersister extends AnimationComponentPersister
{
	private IVariableIndicator variable;
	
	public VariableIndicatorPersister(IVariableIndicator variable)
	{
		super(variable, "variableIndicator");
		this.variable = variable;
	}
	
	public void save(Node parentNode)
	{
		super.save(parentNode);
		
		persistableHelper.saveProperty(header, "Value", variable.getProperty());
		persistableHelper.saveInteger(header, "FontSize", variable.getFontSize());
		// Name visibility is stored under IsVariableNameVisible, and load reads back that same
		// key.
		persistableHelper.saveBoolean(header, "IsVariableNameVisible", variable.getIsPropertyNameVisible());
	}
	
	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);

		load();
	}

	void load() {
		persistableHelper.loadProperty(header, "Value", variable.getProperty());
		// A missing FontSize gives IVariableIndicator.DEFAULT_FONT_SIZE.
		variable.setFontSize(persistableHelper.loadInteger(header, "FontSize", IVariableIndicator.DEFAULT_FONT_SIZE));
		variable.setIsPropertyNameVisible(persistableHelper.loadBoolean(header, "IsVariableNameVisible"));
	}
}

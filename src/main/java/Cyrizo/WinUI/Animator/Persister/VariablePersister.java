/*
 * Persists a variable component's value property and font size after the base origin data; legacy
 * files supply a foreground color in place of the font size.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IVariable;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class VariablePersister extends ComponentWithOriginPersister
{
	private IVariable variable;
	
	public VariablePersister(IVariable variable)
	{
		super(variable, "variable");
		this.variable = variable;
	}
	
	public void save(Node parentNode)
	{
		super.save(parentNode);
		
		persistableHelper.saveProperty(header, "Value", variable.getProperty());
		persistableHelper.saveInteger(header, "FontSize", variable.getFontSize());
	}
	
	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);
		if (context.getVersionNumber() <= 4.5) {
			loadCyrizo4_5();
		} else if(context.getVersionNumber() == 10 ||
				  context.getVersionNumber() == 5){
			loadCyrizoX();
		}
	}

	void loadCyrizo4_5() {
		persistableHelper.loadProperty(header, "Value", variable.getProperty());
		// Legacy files hold no font size, so only the value and the color are restored and the
		// font size keeps its current value.
		variable.setColor(persistableHelper.loadColor(header, "Foreground"));
	}

	void loadCyrizoX() {
		persistableHelper.loadProperty(header, "Value", variable.getProperty());
		// Color is not part of this layout, and a missing FontSize gives
		// IVariable.DEFAULT_FONT_SIZE.
		variable.setFontSize(persistableHelper.loadInteger(header, "FontSize", IVariable.DEFAULT_FONT_SIZE));
	}
}

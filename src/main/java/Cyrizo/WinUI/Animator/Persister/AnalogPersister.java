/*
 * Saves and loads an analog indicator under the "circle" header. The base persister handles the
 * shared values, and this class adds the analog type as text.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnalog;
import Cyrizo.WinUI.Animator.AnimationObject.AnalogType;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class AnalogPersister extends PropertyIndicatorPersister
{
	private IAnalog analog;

	public AnalogPersister(IAnalog analog)
	{
		super(analog, "circle");
		this.analog = analog;
	}

	public void save(Node parentNode)
	{
		super.save(parentNode);

		persistableHelper.saveString(header, "AnalogType", analog.getType().toString());
	}

	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);

		String type = persistableHelper.loadString(header, "AnalogType");
		// An empty type text leaves the analog's current type in place.
		if (!type.equals(""))
			analog.setType(AnalogType.getInstance(type), true);
	}
}

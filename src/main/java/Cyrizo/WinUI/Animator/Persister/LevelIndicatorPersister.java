/*
 * Saves and loads a level indicator under the "bar" header. The shared values go through the base
 * persister, and this class adds the orientation as the enum's name.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.ILevelIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.Orientation;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class LevelIndicatorPersister extends PropertyIndicatorPersister
{
	private ILevelIndicator levelIndicator;

	public LevelIndicatorPersister(ILevelIndicator levelIndicator)
	{
		super(levelIndicator, "bar");
		this.levelIndicator = levelIndicator;
	}

	public void save(Node parentNode)
	{
		super.save(parentNode);

		persistableHelper.saveString(header, "Orientation", levelIndicator.getOrientation().toString());
	}

	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);

		String orientation = persistableHelper.loadString(header, "Orientation");
		// An empty orientation text keeps the current orientation. Any other text must be an exact
		// constant name for valueOf.
		if (!orientation.equals(""))
			levelIndicator.setOrientation(Orientation.valueOf(orientation));
	}
}

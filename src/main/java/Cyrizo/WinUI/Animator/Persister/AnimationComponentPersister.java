/*
 * Writes an animation object's values as named entries of a header node and reads them back from a
 * node of the same shape. save creates the header and stores it in the shared header field, so a
 * subclass override calls super.save first and then appends. load sets header to the given node
 * before reading, so subclasses must call super.load first as well. Position and rotation are
 * delegated to their own persisters and nested under the header.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;

import java.awt.Color;
import java.awt.Dimension;

import cyrizo.core.IPersistable;
import cyrizo.core.IPersister;
import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

/**
 * Saves what every animation object has: name, colour, case, size, name label, the object it is attached to, position
 * and rotation. Subclasses add their own values to {@link #header}.
 */
public class AnimationComponentPersister implements IPersister
{
	protected PersistableHelper persistableHelper = new PersistableHelper();
	/**
	 * Null until save or load has run; subclasses may use it only after their super call.
	 */
	protected Node header;
	private IAnimationComponent component;
	private String name;

	public AnimationComponentPersister(IAnimationComponent component, String name)
	{
		this.component = component;
		this.name = name;
	}

	public void save(Node parentNode)
	{
		header = persistableHelper.saveHeader(parentNode, name);
		persistableHelper.saveString(header, "Name", component.getName());
		persistableHelper.saveColor(header, "Color", component.getColor());
		persistableHelper.saveInteger(header, "Situation", component.getSituation());
		persistableHelper.saveInteger(header, "Width", component.getDimension().width);
		persistableHelper.saveInteger(header, "Height", component.getDimension().height);
		persistableHelper.saveBoolean(header, "IsNameVisible", component.getIsNameVisible());
		// Only a container that is itself an animation component is recorded, and only by its
		// name.
		if (component.getContainer() instanceof IAnimationComponent)
			persistableHelper.saveString(header, "AttachedTo", ((IAnimationComponent) component.getContainer()).getName());
		component.getPosition().getPersister().save(header);
		component.getRotation().getPersister().save(header);
	}

	public void load(Node node, PersistanceContext context)
	{
		header = node;
		component.setName(persistableHelper.loadString(header, "Name"));
		Color color = persistableHelper.loadColor(header, "Color");
		// A null colour keeps the component's current colour.
		if (color != null)
			component.setColor(color);
		// Situation falls back to 0, and width and height fall back to the component's current
		// size, so a header without them keeps the present dimension.
		component.setSituation(persistableHelper.loadInteger(header, "Situation", 0));
		Dimension dimension = component.getDimension();
		component.setDimension(new Dimension(persistableHelper.loadInteger(header, "Width", dimension.width),
				persistableHelper.loadInteger(header, "Height", dimension.height)));
		component.setIsNameVisible(persistableHelper.loadBoolean(header, "IsNameVisible"));
		loadChild(header, "Position", component.getPosition(), context);
		loadChild(header, "Rotation", component.getRotation(), context);
	}

	/** Loads the persistable from the child header of that name, when there is one. */
	protected void loadChild(Node parentNode, String childName, IPersistable persistable, PersistanceContext context)
	{
		Node childNode = persistableHelper.loadHeader(parentNode, childName);
		// A missing child leaves the persistable with its current values instead of failing.
		if (childNode != null)
			persistable.getPersister().load(childNode, context);
	}
}

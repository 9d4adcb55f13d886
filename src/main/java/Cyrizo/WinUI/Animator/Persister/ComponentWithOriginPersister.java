/*
 * Extends the common save and load with visibility flags and the trajectory width, written into
 * the header the base class created, followed by an optional Origin sub-header. Both methods call
 * super first, because that call is what sets header. On load the Origin sub-header is read only
 * when present, so an object saved without one keeps the origin it already has.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithOrigin;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

/**
 * Adds the axes, labels and trajectory settings of an object with an origin, and the origin's own position and
 * rotation.
 */
public class ComponentWithOriginPersister extends AnimationComponentPersister
{
	/**
	 * The same object as the base class's component, kept here with its wider type.
	 */
	private IComponentWithOrigin component;

	public ComponentWithOriginPersister(IComponentWithOrigin component, String name)
	{
		super(component, name);
		this.component = component;
	}

	public void save(Node parentNode)
	{
		super.save(parentNode);

		persistableHelper.saveBoolean(header, "IsAxesVisible", component.getIsAxesVisible());
		persistableHelper.saveBoolean(header, "IsProjectionLinesVisible", component.getIsProjectionLinesVisible());
		persistableHelper.saveBoolean(header, "IsPropertyNameVisible", component.getIsPropertyNameVisible());
		persistableHelper.saveBoolean(header, "IsPropertyValueVisible", component.getIsPropertyValueVisible());
		persistableHelper.saveBoolean(header, "IsTrajectoryVisible", component.getIsTrajectoryVisible());
		persistableHelper.saveInteger(header, "TrajectoryStrokeWidth", component.getTrajectoryStrokeWidth());

		// an object attached to another has no origin of its own (AnimationComponentPersister saves the other's name)
		if (!(component.getOrigin() instanceof IAnimationComponent)) {
			// The origin's position and rotation share one Origin header. load splits them back
			// out with loadChild under the names Position and Rotation.
			Node originHeader = persistableHelper.saveHeader(header, "Origin");
			component.getOrigin().getPosition().getPersister().save(originHeader);
			component.getOrigin().getRotation().getPersister().save(originHeader);
		}
	}

	public void load(Node node, PersistanceContext context)
	{
		super.load(node, context);

		component.setIsAxesVisible(persistableHelper.loadBoolean(header, "IsAxesVisible"));
		component.setIsProjectionLinesVisible(persistableHelper.loadBoolean(header, "IsProjectionLinesVisible"));
		component.setIsPropertyNameVisible(persistableHelper.loadBoolean(header, "IsPropertyNameVisible"));
		component.setIsPropertyValueVisible(persistableHelper.loadBoolean(header, "IsPropertyValueVisible"));
		component.setIsTrajectoryVisible(persistableHelper.loadBoolean(header, "IsTrajectoryVisible"));
		// A missing width loads as 1.
		component.setTrajectoryStrokeWidth(persistableHelper.loadInteger(header, "TrajectoryStrokeWidth", 1));

		Node originHeader = persistableHelper.loadHeader(header, "Origin");
		// No Origin header means the origin's position and rotation are left untouched.
		if (originHeader != null) {
			loadChild(originHeader, "Position", component.getOrigin().getPosition(), context);
			loadChild(originHeader, "Rotation", component.getOrigin().getRotation(), context);
		}
	}
}

package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.ICartesianAndPolarPosition;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

/**
 * Adds the magnitude, the angle and the coordinate type to the position.
 */
public class CartesianAndPolarPositionPersister extends PositionPersister
{
	private ICartesianAndPolarPosition cartesianAndPolarPosition;

	public CartesianAndPolarPositionPersister(ICartesianAndPolarPosition position)
	{
		super(position);
		cartesianAndPolarPosition = position;
	}

	public void save(Node parentNode)
	{
		super.save(parentNode);
		persistableHelper.saveProperty(header, "Magnitude", cartesianAndPolarPosition.getMagnitudeProperty());
		persistableHelper.saveProperty(header, "Angle", cartesianAndPolarPosition.getAngleProperty());
		persistableHelper.saveString(header, "CoordinateType", cartesianAndPolarPosition.getCoordinateType().toString());
	}

	public void load(Node node, PersistanceContext persistanceContext)
	{
		// the type first, so that in polar coordinates the loaded magnitude and angle place the position
		cartesianAndPolarPosition.setCoordinateType(CoordinateType.valueOf(persistableHelper.loadString(node, "CoordinateType")));
		super.load(node, persistanceContext);
		persistableHelper.loadProperty(node, "Magnitude", cartesianAndPolarPosition.getMagnitudeProperty());
		persistableHelper.loadProperty(node, "Angle", cartesianAndPolarPosition.getAngleProperty());
	}
}

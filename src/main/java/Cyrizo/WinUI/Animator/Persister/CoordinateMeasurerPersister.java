package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.ICoordinateMeasurer;

/**
 * A coordinate measurer's readings come from its position and scales, which the base persister saves.
 */
public class CoordinateMeasurerPersister extends ComponentWithOriginPersister
{
	public CoordinateMeasurerPersister(ICoordinateMeasurer coordinateMeasurer)
	{
		super(coordinateMeasurer, "measureCoordinates");
	}
}

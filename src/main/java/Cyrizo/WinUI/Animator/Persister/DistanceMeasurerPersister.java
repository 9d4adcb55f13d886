package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IDistanceMeasurer;

/**
 * A distance measurer's reading comes from its position and scales, which the base persister saves.
 */
public class DistanceMeasurerPersister extends ComponentWithOriginPersister
{
	public DistanceMeasurerPersister(IDistanceMeasurer distanceMeasurer)
	{
		super(distanceMeasurer, "measureDistance");
	}
}

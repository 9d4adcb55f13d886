package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.ComponentHistory;
import Cyrizo.WinUI.Animator.AnimationComponent.ComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationComponent.HistoryEntry;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentHistoryListener;

import javafx.application.Platform;

import cyrizo.core.model.IModel;

/**
 * Draws the positions recorded in the component's history, one point per iteration; a reset of the model erases it.
 */
public class TrajectoryPainter extends TrajectoryPainterBase {
	public TrajectoryPainter(ComponentWithOrigin component, IModel model) {
		super(component);
		component.getComponentHistory().addListener(new IComponentHistoryListener() {
			@Override
			public void entryAdded(ComponentHistory source, HistoryEntry entry) {
				// History events are handed to the FX thread in the order they arrive, so a clear
				// never overtakes points added before it.
				Platform.runLater(() -> addPoint(entry.getWorldPosition()));
			}

			@Override
			public void entriesErased(ComponentHistory source) {
				Platform.runLater(() -> clear());
			}
		});
	}
}

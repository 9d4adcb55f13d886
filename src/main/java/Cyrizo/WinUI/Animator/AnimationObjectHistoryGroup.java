/*
 * Draws, under the objects and in world coordinates, the trajectory painter of each added object
 * that has an origin, plus a group of stroboscopy snapshots. Each object's painter and group are
 * added as a pair and removed together when the object is removed. For stroboscopy-enabled
 * objects, a history listener adds a snapshot every step entries and clears them when the history
 * is erased. All scene graph changes made from history events are queued on the JavaFX thread.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.ComponentHistory;
import Cyrizo.WinUI.Animator.AnimationComponent.ComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationComponent.HistoryEntry;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentHistoryListener;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithPositionListener;
import Cyrizo.WinUI.Animator.AnimationComponent.IStroboscopy;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;

import cyrizo.core.model.IModel;

/**
 * The layer, in world coordinates, under the objects: the trajectory of each object with an origin and, for the
 * objects with stroboscopy, a copy of the object every step iterations.
 */
public class AnimationObjectHistoryGroup extends Group {
	AnimationScene animationScene;

	public AnimationObjectHistoryGroup(AnimationScene animationScene, IModel model) {
		this.animationScene = animationScene;
		// Presses pass through this layer to the objects drawn above it.
		setMouseTransparent(true);
		animationScene.addListener(new AnimationSceneListenerAdapter() {
			@Override
			public void animationComponentAdded(IAnimationComponent animationComponent, boolean isLoading) {
				// Only ComponentWithOrigin instances get a trajectory and a stroboscopy group.
				if (animationComponent instanceof ComponentWithOrigin)
					addComponent((ComponentWithOrigin) animationComponent);
			}
		});
	}

	private void addComponent(ComponentWithOrigin component) {
		Group stroboscopyGroup = new Group();
		// The painter comes before its group, so snapshots are drawn over the trajectory.
		getChildren().addAll(component.getTrajectoryPainter(), stroboscopyGroup);

		component.addListener(new IComponentWithPositionListener() {
			@Override
			public void trajectoryPainterChanged(IComponentWithOrigin changedComponent, TrajectoryPainterBase oldPainter, TrajectoryPainterBase newPainter) {
				// Replacing at the old painter's index keeps the drawing order. If the old painter
				// is not a child, indexOf returns -1 and set throws.
				getChildren().set(getChildren().indexOf(oldPainter), newPainter);
			}
		});
		// The painter is read when removal happens, so a replaced painter is the one removed.
		component.addRemovedListener(removedComponent -> getChildren().removeAll(component.getTrajectoryPainter(), stroboscopyGroup));

		if (component instanceof IStrobocopyEnabled) {
			IStroboscopy stroboscopy = ((IStrobocopyEnabled) component).getStroboscopy();
			component.getComponentHistory().addListener(new IComponentHistoryListener() {
				@Override
				public void entryAdded(ComponentHistory source, HistoryEntry entry) {
					// The first entry is iteration 0 and gets a snapshot; with step 5 the
					// snapshots are at 0, 5, 10 and so on. A step of 0 makes the modulo throw
					// ArithmeticException.
					int iteration = source.getEntrySize() - 1;
					if (stroboscopy.getIsVisible() && iteration % stroboscopy.getStep() == 0)
						Platform.runLater(() -> addSnapshot(stroboscopyGroup, component, stroboscopy));
				}

				@Override
				public void entriesErased(ComponentHistory source) {
					// Erasing the history removes every snapshot of this object.
					Platform.runLater(() -> stroboscopyGroup.getChildren().clear());
				}
			});
		}
	}

	// the component as it is now, frozen at its world position (the snapshot is taken upside down, as the world is);
	// an infinite line has no snapshot
	private void addSnapshot(Group stroboscopyGroup, ComponentWithOrigin component, IStroboscopy stroboscopy) {
		WritableImage snapshot = component.getSnapshot();
		if (snapshot == null)
			return;
		Point2D position = stroboscopy.getSnapshotPosition();
		double zoom = animationScene.getNavigator().getCurrentZoomFactor();
		ImageView snapshotView = new ImageView(snapshot);
		snapshotView.setX(position.getX());
		snapshotView.setY(position.getY());
		// The fit size is the snapshot size divided by the zoom factor: a 200 px snapshot at zoom
		// 2 gets a fit width of 100.
		snapshotView.setFitWidth(snapshot.getWidth() / zoom);
		snapshotView.setFitHeight(snapshot.getHeight() / zoom);
		stroboscopyGroup.getChildren().add(snapshotView);
	}
}

/*
 * Adds a snapping grid to an animation scene. A selection filter is placed on every ISnapable
 * component, and on its origin, as it is added. When the grid is visible and snapping is on, the
 * filter moves drop points to the nearest grid intersection in world coordinates. Snapping is
 * switched off while the controller runs and restored on reset. The grid is hidden while the
 * navigator is moving and repositioned afterwards. The GridView canvas takes its size from the
 * scene's visible area, and it is shown only when the grid is requested visible and the zoom is at
 * least MIN_SCENE_ZOOM.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithOrigin;
import Cyrizo.WinUI.Animator.Persister.GridPersister;
import Cyrizo.WinUI.Animator.Selection.ISelectionFilter;
import Cyrizo.WinUI.Animator.Selection.SelectionBase;

import javafx.beans.Observable;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Point2D;

import cyrizo.core.IPersistable;
import cyrizo.core.IPersister;
import cyrizo.core.controller.ControllerListenerAdapter;
import cyrizo.core.model.IModel;

public class Grid implements IPersistable {
	public final static Integer DEFAULT_SPACING = 10;
	public final static boolean DEFAULT_IS_SNAPPING = true;
	/**
	 * Below this zoom factor the canvas is hidden even when the grid is requested visible.
	 */
	public final static double MIN_SCENE_ZOOM = 0.35;
	GridView gridView;
	SimpleBooleanProperty isSnapping;
	SelectionFilter selectionFilter;
	/**
	 * Snapping state saved when the controller starts, and restored when it resets.
	 */
	boolean previousSnappingValue;
	GridPersister gridPersister;
	AnimationScene animationScene;
	/**
	 * Requested visibility; the canvas is actually shown only if the zoom check also passes.
	 */
	boolean isVisible;
	/**
	 * Integer world bottom-left position last used to place the grid; refreshPosition does nothing
	 * while it is unchanged.
	 */
	int lastBeginningX;
	int lastBeginningY;
	/**
	 * Whether the grid was visible when navigation began, so it can be shown again afterwards.
	 */
	boolean gridWasVisible;

	public Grid(IModel model, AnimationScene scene) {
		this.animationScene = scene;
		lastBeginningX = 0;
		lastBeginningY = 0;
		gridWasVisible = false;

		isSnapping = new SimpleBooleanProperty(DEFAULT_IS_SNAPPING);

		gridView = new GridView(scene, DEFAULT_SPACING);

		previousSnappingValue = DEFAULT_IS_SNAPPING;

		isVisible = false;
		// Applies the initial hidden state to the view through the same zoom-aware path used
		// later.
		setIsVisible(isVisible);

		selectionFilter = new SelectionFilter();

		scene.addListener(new AnimationSceneListenerAdapter() {
			@Override
			public void animationComponentAdded(
					IAnimationComponent animationComponent, boolean isLoading) {
				// Only ISnapable components get the filter, and a component with an origin gets it
				// on the origin too, so dragging either one snaps.
				if (animationComponent instanceof ISnapable) {
					SelectionBase selection = animationComponent.getSelection();
					selection.setSelectionFilter(selectionFilter);

					if (animationComponent instanceof IComponentWithOrigin) {
						IBaseComponent origin = ((IComponentWithOrigin) animationComponent)
								.getOrigin();
						origin.getSelection().setSelectionFilter(selectionFilter);
					}
				}
			}
		});

		model.getController().addListener(new ControllerListenerAdapter() {
			public void controllerReset() {
				setIsSnapping(previousSnappingValue);
			}

			// Saving before turning snapping off lets controllerReset put back whatever the user
			// had chosen.
			public void controllerStarted() {
				previousSnappingValue = getIsSnapping();
				setIsSnapping(false);
			}
		});

		gridPersister = new GridPersister(this);
		
		scene.getNavigator().isNavigatingProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
				// Only the false→true and true→false edges act; hiding during navigation avoids
				// drawing at stale offsets, and the grid is realigned before it is shown again.
				if (oldValue.equals(Boolean.FALSE) && newValue.equals(Boolean.TRUE)) {
					gridWasVisible = getIsVisible();
					setIsVisible(false);
				} else if (oldValue.equals(Boolean.TRUE) && newValue.equals(Boolean.FALSE)) {
					refreshPosition();
					if (gridWasVisible) {
						setIsVisible(true);
					}
					gridWasVisible = false;
				}
			}
		});

		gridView.widthProperty().bind(new DoubleBinding() {
			{
				super.bind(animationScene.visibleWidthProperty());
			}
			
			@Override
			protected double computeValue() {
				// Rechecking visibility here means a change in the visible size also reapplies the
				// zoom threshold.
				updateGridViewVisibility();
				return animationScene.getVisibleWidth();
			}
		});
		gridView.heightProperty().bind(new DoubleBinding() {
			{
				super.bind(animationScene.visibleHeightProperty());
			}
			
			@Override
			protected double computeValue() {
				updateGridViewVisibility();
				return animationScene.getVisibleHeight();
			}
		});
	}

	public GridView getGridView() {
		return gridView;
	}

	public void setSpacing(int spacing) {
		gridView.setSpacing(spacing);
	}

	public int getSpacing() {
		return gridView.getSpacing();
	}

	public IntegerProperty spacingProperty() {
		// Exposes the GridView's own spacing property, so binding to it affects the canvas
		// directly.
		return gridView.spacing;
	}

	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
		updateGridViewVisibility();
	}

	public boolean getIsVisible() {
		return isVisible;
	}

	/**
	 * Returns the canvas node's visible property, not the isVisible field, so it reflects the zoom
	 * check as well.
	 */
	public BooleanProperty isVisibleProperty() {
		return gridView.isVisibleProperty();
	}

	public boolean getIsSnapping() {
		return isSnapping.get();
	}

	public void setIsSnapping(boolean isSnapping) {
		this.isSnapping.set(isSnapping);
	}

	public BooleanProperty isSnappingProperty() {
		return isSnapping;
	}

	@Override
	public IPersister getPersister() {
		return gridPersister;
	}

	private class SelectionFilter implements ISelectionFilter {

		@Override
		public Point2D filterDropPoint(double x, double y) {
			// With spacing 10, world x 23 becomes 20, x 25 becomes 30 and x -25 becomes -20, since
			// Math.round rounds halves upward.
			if (getIsVisible() && getIsSnapping()) {

				Point2D worldCoords = animationScene.sceneToWorld(x, y);
				int spacing = getSpacing();

				// the nearest grid line, below zero as above it
				long worldCoordsX = Math.round(worldCoords.getX() / spacing) * spacing;
				long worldCoordsY = Math.round(worldCoords.getY() / spacing) * spacing;

				return animationScene.worldToScene(worldCoordsX, worldCoordsY);
			} else {
				// With the grid hidden or snapping off, the point is returned unchanged.
				return new Point2D(x, y);
			}
		}
	}

	private void refreshPosition() {
		Point2D newBeginning = animationScene.getWorldBottomLeftPos();
		 
		// The cast truncates toward zero, so -23.7 becomes -23.
		int newBeginningX = (int) newBeginning.getX();
		int newBeginningY = (int) newBeginning.getY();
		 
		if (newBeginningX != lastBeginningX || newBeginningY != lastBeginningY) {
			int spacingValue = getSpacing();
			 
			// floorDiv aligns to the grid line at or below the position: -23 with spacing 10 gives
			// -3 × 10 = -30, not -20.
			int startX = Math.floorDiv(newBeginningX, spacingValue) * spacingValue;
			int startY = Math.floorDiv(newBeginningY, spacingValue) * spacingValue;
			 
			gridView.setTranslateX(startX);
			gridView.setTranslateY(startY);
			 
			lastBeginningX = newBeginningX;
			lastBeginningY = newBeginningY;
		}
	}

	/**
	 * Restores the defaults: snapping on, grid hidden and spacing 10, then realigns the grid.
	 */
	public void reset() {
		setIsSnapping(DEFAULT_IS_SNAPPING);
		setIsVisible(false);
		setSpacing(DEFAULT_SPACING);
		refreshPosition();
	}
	
	 private void updateGridViewVisibility() {
        // A zoom of exactly 0.35 still shows the grid; 0.34 hides it.
        gridView.setIsVisible(isVisible && animationScene.getNavigator().getCurrentZoomFactor() >= MIN_SCENE_ZOOM);
    }
}

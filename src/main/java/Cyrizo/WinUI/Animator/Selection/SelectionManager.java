/*
 * Listens to the scene for presses and for added components, and registers a removal listener on
 * each added component so that removing the selected one clears the selection.
 * setSelectedComponent is the only place the selection changes. It unselects the old component,
 * selects the new one, then notifies listeners in the order they were added.
 */
package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IRemovedListener;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.AnimationSceneListenerAdapter;

import java.util.ArrayList;

import javafx.scene.input.MouseEvent;

/**
 * Keeps the single selected component of a scene: a press on a component selects it, a press on the background or
 * the removal of the selected component leaves nothing selected.
 */
public class SelectionManager {
	IAnimationComponent selectedComponent;
	ArrayList<ISelectionManagerListener> listeners = new ArrayList<>();

	public SelectionManager(AnimationScene animationScene) {
		animationScene.addListener(new AnimationSceneListenerAdapter() {
			@Override
			public void mousePressedOnBackground(MouseEvent mouseEvent) {
				setSelectedComponent(null);
			}

			@Override
			public void mousePressedOnComponent(IBaseComponent component) {
				// Every component reported as pressed must be an IAnimationComponent, or this cast
				// throws ClassCastException.
				setSelectedComponent((IAnimationComponent) component);
			}

			@Override
			public void animationComponentAdded(IAnimationComponent animationComponent, boolean isLoading) {
				animationComponent.addRemovedListener(new IRemovedListener() {
					@Override
					public void componentRemoved(IBaseComponent component) {
						// Compared by identity, so only the removal of the very object that is
						// selected clears the selection.
						if (component == selectedComponent)
							setSelectedComponent(null);
					}
				});
			}
		});
	}

	public void setSelectedComponent(IAnimationComponent component) {
		// Selecting the current component again, or passing null when nothing is selected, does
		// nothing and notifies no one.
		if (component == selectedComponent)
			return;
		// During unSelected the field still holds the old component.
		if (selectedComponent != null)
			selectedComponent.unSelected();
		selectedComponent = component;
		if (component != null)
			component.select();
		for (ISelectionManagerListener listener : listeners)
			listener.selectedComponentChanged(component);
	}

	public IAnimationComponent getSelectedComponent() {
		return selectedComponent;
	}

	public void addListener(ISelectionManagerListener listener) {
		listeners.add(listener);
	}
}

package Cyrizo.WinUI.Animator.Selection;

import javafx.geometry.Point2D;

/**
 * Changes the scene point where a dragged component is dropped (e.g. snaps it to the grid).
 */
public interface ISelectionFilter {
	Point2D filterDropPoint(double sceneX, double sceneY);
}

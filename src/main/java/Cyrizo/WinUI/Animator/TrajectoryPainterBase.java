package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.ComponentWithOrigin;

import javafx.geometry.Point2D;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;

/**
 * The path a component has followed, in world coordinates, drawn in the component's colour and trajectory width
 * while its trajectory is visible.
 */
public abstract class TrajectoryPainterBase extends Path {
	protected ComponentWithOrigin component;

	public TrajectoryPainterBase(ComponentWithOrigin component) {
		this.component = component;
		setMouseTransparent(true);
		strokeProperty().bind(component.colorProperty());
		strokeWidthProperty().bind(component.trajectoryStrokeWidthProperty());
		visibleProperty().bind(component.isTrajectoryVisibleProperty());
	}

	public void addPoint(Point2D worldPoint) {
		if (getElements().isEmpty())
			getElements().add(new MoveTo(worldPoint.getX(), worldPoint.getY()));
		else
			getElements().add(new LineTo(worldPoint.getX(), worldPoint.getY()));
	}

	public void clear() {
		getElements().clear();
	}
}

/*
 * Adds four square handles to the selection group, each bound to one corner of the outline so it
 * follows the outline as it changes. Pressing a handle records the pointer's distance from the
 * origin. Each drag scales the component by the ratio of the new distance to the last one and then
 * stores the new distance, so the successive factors multiply to the total change.
 */
package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.AnimationComponent;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * A selection with a handle at each corner: dragging a handle resizes the component keeping its proportions.
 */
public class UniformResizeSelection extends SelectionBase {
	static final double HANDLE_SIZE = 6;
	AnimationComponent animationComponent;
	double lastHandleDistance;

	public UniformResizeSelection(AnimationComponent component) {
		super(component);
		animationComponent = component;

		for (int corner = 0; corner < 4; corner++) {
			Rectangle handle = new Rectangle(HANDLE_SIZE, HANDLE_SIZE, Color.WHITE);
			handle.setStroke(SELECTION_COLOR);
			handle.setCursor(Cursor.CROSSHAIR);
			// corner % 2 picks left (0) or right (1), and corner / 2 picks top (0) or bottom (1),
			// so corner 3 is bottom right. Subtracting half the size centres the handle on its
			// corner.
			handle.xProperty().bind(outline.xProperty().add(outline.widthProperty().multiply(corner % 2)).subtract(HANDLE_SIZE / 2));
			handle.yProperty().bind(outline.yProperty().add(outline.heightProperty().multiply(corner / 2)).subtract(HANDLE_SIZE / 2));
			handle.setOnMousePressed(event -> {
				lastHandleDistance = distanceFromPosition(event);
				event.consume();
			});
			handle.setOnMouseDragged(event -> {
				double handleDistance = distanceFromPosition(event);
				// Distances of 50 and then 60 scale the component by 1.2.
				animationComponent.scaleDimension((float) (handleDistance / lastHandleDistance));
				lastHandleDistance = handleDistance;
				event.consume();
			});
			getChildren().add(handle);
		}
	}

	// distance of the mouse from the component's position point, in the component's coordinates
	private double distanceFromPosition(MouseEvent mouseEvent) {
		// The point is converted with this selection group's sceneToLocal, so the distance is
		// measured from the group's own origin.
		return sceneToLocal(mouseEvent.getSceneX(), mouseEvent.getSceneY()).magnitude();
	}
}

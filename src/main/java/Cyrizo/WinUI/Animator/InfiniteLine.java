/*
 * Draws a JavaFX line that passes through a first point and a second point, with both drawn ends
 * HALF_LENGTH units from the first point, so on screen it looks unbounded. The four observable
 * coordinates feed bindings that recompute both ends whenever any coordinate changes. The stroke
 * follows the colour property.
 */
package Cyrizo.WinUI.Animator;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

/**
 * A line through two points, drawn far beyond both.
 */
public class InfiniteLine extends Line {
	/**
	 * The drawn line spans twice this length, centred on the first point.
	 */
	static final double HALF_LENGTH = 100000;

	SimpleDoubleProperty x1 = new SimpleDoubleProperty();
	SimpleDoubleProperty y1 = new SimpleDoubleProperty();
	SimpleDoubleProperty x2 = new SimpleDoubleProperty();
	SimpleDoubleProperty y2 = new SimpleDoubleProperty();
	SimpleObjectProperty<Color> color = new SimpleObjectProperty<>(Color.BLACK);

	public InfiniteLine() {
		strokeProperty().bind(color);
		startXProperty().bind(endCoordinate(x1, x2, -HALF_LENGTH));
		startYProperty().bind(endCoordinate(y1, y2, -HALF_LENGTH));
		endXProperty().bind(endCoordinate(x1, x2, HALF_LENGTH));
		endYProperty().bind(endCoordinate(y1, y2, HALF_LENGTH));
	}

	// the coordinate of the point at that distance from the first point, along the line
	private DoubleBinding endCoordinate(DoubleProperty first, DoubleProperty second, double distance) {
		return Bindings.createDoubleBinding(() -> {
			double length = Math.hypot(x2.get() - x1.get(), y2.get() - y1.get());
			// Moves along the unit direction. With first (0,0) and second (3,4) the length is 5,
			// so the far x end is 0 + 3/5 · 100000 = 60000. When the points coincide there is no
			// direction, so both ends collapse onto the first point.
			return length == 0 ? first.get() : first.get() + (second.get() - first.get()) / length * distance;
		}, x1, y1, x2, y2);
	}

	/**
	 * Each set invalidates all four end bindings. The second point is set through its property
	 * accessors instead.
	 */
	public void setFirstPoint(double x, double y) {
		x1.set(x);
		y1.set(y);
	}

	public DoubleProperty x2Property() {
		return x2;
	}

	public DoubleProperty y2Property() {
		return y2;
	}

	public ObjectProperty<Color> colorProperty() {
		return color;
	}
}

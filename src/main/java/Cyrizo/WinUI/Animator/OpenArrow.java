/*
 * An open arrow head built from two strokes, from (0, 0) to the tip and on to (0, height - 1),
 * with the coordinates bound to width and height so that resizing redraws it.
 */
package Cyrizo.WinUI.Animator;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;

/**
 * An open arrow head ">" pointing right, its tip at (width - 1, (height - 1) / 2).
 */
public class OpenArrow extends Path {
	SimpleDoubleProperty width = new SimpleDoubleProperty(10);
	SimpleDoubleProperty height = new SimpleDoubleProperty(10);

	public OpenArrow() {
		LineTo tip = new LineTo();
		// With the default 10 by 10 the tip is at (9, 4.5) and the end at (0, 9).
		tip.xProperty().bind(width.subtract(1));
		tip.yProperty().bind(height.subtract(1).divide(2));
		LineTo end = new LineTo();
		end.yProperty().bind(height.subtract(1));
		getElements().addAll(new MoveTo(0, 0), tip, end);
	}

	public DoubleProperty widthProperty() {
		return width;
	}

	public DoubleProperty heightProperty() {
		return height;
	}
}

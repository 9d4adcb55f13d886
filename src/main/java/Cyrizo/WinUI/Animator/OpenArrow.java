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
		getElements().addAll(
				new MoveTo(0, 0),
				new LineTo(width.get() - 1, (height.get() - 1) / 2),
				new LineTo(0, height.get() - 1));
	}

	public DoubleProperty widthProperty() {
		return width;
	}

	public DoubleProperty heightProperty() {
		return height;
	}
}

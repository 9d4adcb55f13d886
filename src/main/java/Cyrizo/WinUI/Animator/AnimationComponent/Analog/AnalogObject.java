/*
 * AnalogObject is the shared base Group for the dial visuals that Analog switches between. It
 * keeps centre, size and colour properties for subclasses to bind their shapes to. It also builds
 * the three texts shared by every dial: the property painter and the maximum and minimum labels.
 * Each text is positioned only through the position properties, which each subclass binds or sets.
 * The label texts and their visibility follow the owning Analog's limits and flags, so after
 * construction a subclass only has to lay things out and assign analogObject.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Analog;

import Cyrizo.WinUI.Animator.AnimationComponent.PropertyIndicator;
import Cyrizo.WinUI.Animator.AnimationPropertyPainter;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public class AnalogObject extends Group {
	protected SimpleDoubleProperty centerX = new SimpleDoubleProperty();
	protected SimpleDoubleProperty centerY = new SimpleDoubleProperty();
	protected SimpleDoubleProperty size = new SimpleDoubleProperty();

	protected SimpleObjectProperty<Color> color = new SimpleObjectProperty<Color>();

	protected Analog analog;

    /**
     * The main shape's bounds in parent coordinates; Gauge binds it to its arc, and Analog copies
     * it into its selection rectangle.
     */
    protected SimpleObjectProperty<Bounds> componentBoundsInParent = new SimpleObjectProperty<Bounds>();

	protected ValueFormatter valueFormatter;
    protected IModel model;

	/**
	 * Layout targets for the three texts; this class only binds the texts to them, and the values
	 * come from the subclass.
	 */
	protected SimpleDoubleProperty maximumXPosition = new SimpleDoubleProperty();
	protected SimpleDoubleProperty maximumYPosition = new SimpleDoubleProperty();
	protected SimpleDoubleProperty minimumXPosition = new SimpleDoubleProperty();
	protected SimpleDoubleProperty minimumYPosition = new SimpleDoubleProperty();
	protected SimpleDoubleProperty propertyXPosition = new SimpleDoubleProperty();
	protected SimpleDoubleProperty propertyYPosition = new SimpleDoubleProperty();

	protected AnimationPropertyPainter propertyText;
	protected Text maximumText;
	protected Text minimumText;

	/**
	 * The main shape, assigned by the subclass constructor; it is null while this constructor
	 * runs.
	 */
	protected Node analogObject;
	
	public AnalogObject(IModel model, ValueFormatter valueFormatter, Analog analog) {
		this.valueFormatter = valueFormatter;
        this.model = model;
		this.analog = analog;
		
		// Uses the Analog's property at construction time; later changes arrive through
		// setProperty.
		this.propertyText = new AnimationPropertyPainter(analog.getProperty(), valueFormatter, model);
		this.propertyText.translateXProperty().bind(propertyXPosition);
		this.propertyText.translateYProperty().bind(propertyYPosition);
		this.propertyText.setScaleY(-1);
		this.propertyText.isPropertyNameVisibleProperty().bind(analog.getIsPropertyNameVisibleProperty());
		this.propertyText.isPropertyValueVisibleProperty().bind(analog.isPropertyValueVisibleProperty());
		
		this.maximumText = new Text();
		this.maximumText.xProperty().bind(maximumXPosition);
		this.maximumText.yProperty().bind(maximumYPosition);
		this.maximumText.setScaleY(-1);
		// Shows the maximum prefix followed by the formatted maximum, and updates whenever the
		// Analog's maximum changes.
		this.maximumText.textProperty().bind(new SimpleStringProperty(PropertyIndicator.MAXIMUM_STRING)
				.concat(valueFormatter.createFormattedStringBinding(analog.maximumProperty())));
		this.maximumText.setFill(Color.GRAY);
		this.maximumText.visibleProperty().bind(analog.isLimitsVisibleProperty());

		this.minimumText = new Text();
		this.minimumText.xProperty().bind(minimumXPosition);
		this.minimumText.yProperty().bind(minimumYPosition);
		this.minimumText.setScaleY(-1);
		this.minimumText.textProperty().bind(new SimpleStringProperty(PropertyIndicator.MINIMUM_STRING)
				.concat(valueFormatter.createFormattedStringBinding(analog.minimumProperty())));
		this.minimumText.setFill(Color.GRAY);
		this.minimumText.visibleProperty().bind(analog.isLimitsVisibleProperty());

        setCursor(Cursor.MOVE);
	}

    public Bounds getComponentBoundsInParent() {
        return componentBoundsInParent.get();
    }

    public SimpleObjectProperty<Bounds> componentBoundsInParentProperty() {
        return componentBoundsInParent;
    }

	public SimpleDoubleProperty sizeProperty() {
		return size;
	}

	public SimpleObjectProperty<Color> colorProperty() {
		return color;
	}
	
	public Node getAnalogObject() {
		return analogObject;
	}

	public void setCenterX(double x) {
		centerX.set(x);
	}
	
	public void setCenterY(double y) {
		centerY.set(y);
	}
	
	/**
	 * Only the painter needs the proxy; the limit labels are bound directly to the Analog's
	 * limits.
	 */
	public void setProperty(IPropertyProxy property) {
		propertyText.setProperty(property);
	}
}

/*
 * Draws an x and a y axis from the local origin, with a property label at the far end of each, as
 * a JavaFX group. The axis ends follow axesEndX and axesEndY, which this class never sets, so each
 * subclass decides how long the axes are by binding or setting them. Both axes share one colour
 * property and one visibility property, and both labels share the name and value visibility flags.
 * When the owning component reports removal, onOwnerRemoved runs onRemoved, which subclasses
 * extend to detach their listeners, and then drops the component reference.
 */
package Cyrizo.WinUI.Animator.Axes;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IRemovedListener;
import Cyrizo.WinUI.Animator.AnimationPropertyPainter;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.VPos;
import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public abstract class AxesBase extends Group {
    /**
     * Pixel gap kept between each label and its axis.
     */
    public static final int MARGIN = 3;

    protected IModel model;
    protected ValueFormatter valueFormatter;
    protected BaseComponent baseComponent;
    /**
     * Both axis lines bind their stroke to this, so setting it recolours them together.
     */
    protected SimpleObjectProperty<Color> color = new SimpleObjectProperty<Color>(Color.LIGHTGRAY);

    private SimpleBooleanProperty isPropertyNameVisible = new SimpleBooleanProperty();
    private SimpleBooleanProperty isPropertyValueVisible = new SimpleBooleanProperty();
    protected SimpleBooleanProperty isAxesVisible = new SimpleBooleanProperty();

    /**
     * Both start at 0, so until a subclass binds or sets them each axis has zero length.
     */
    protected SimpleDoubleProperty axesEndX = new SimpleDoubleProperty();
    protected SimpleDoubleProperty axesEndY = new SimpleDoubleProperty();

    protected Line xAxis;
    protected Line yAxis;

    AnimationPropertyPainter xPropertyLabel;
    AnimationPropertyPainter yPropertyLabel;


    public AxesBase(IModel model, ValueFormatter valueFormatter, BaseComponent baseComponent, IPropertyProxy xProperty, IPropertyProxy yProperty) {
        this.model = model;
        this.valueFormatter = valueFormatter;
        this.baseComponent = baseComponent;


        //X Axis
        xAxis = new Line();
        xAxis.setStartX(0);
        xAxis.setStartY(0);
        xAxis.setEndY(0);
        // The x axis stays on y = 0 and runs from x = 0 to axesEndX.
        xAxis.endXProperty().bind(axesEndX);
        xAxis.strokeProperty().bind(color);
        xAxis.visibleProperty().bind(isAxesVisible);


        //Y Axis
        yAxis = new Line();
        yAxis.setStartX(0);
        yAxis.setStartY(0);
        yAxis.setEndX(0);
        yAxis.endYProperty().bind(axesEndY);
        yAxis.strokeProperty().bind(color);
        yAxis.visibleProperty().bind(isAxesVisible);

        //X Label
        xPropertyLabel = new AnimationPropertyPainter(xProperty, valueFormatter, model, VPos.BOTTOM);
        // Centres the x label on the axis end; with axesEndX 100 and a label 40 wide, translateX
        // is 80. It also depends on the bounds, so it re-centres when the label text changes
        // width.
        xPropertyLabel.translateXProperty().bind(new DoubleBinding() {
            {
                super.bind(axesEndX, xPropertyLabel.boundsInLocalProperty());
            }

            @Override
            protected double computeValue() {
                return axesEndX.get() - xPropertyLabel.getBoundsInLocal().getWidth() / 2;
            }
        });
        xPropertyLabel.setTranslateY(-MARGIN);
        // The label is mirrored vertically relative to this group.
        xPropertyLabel.setScaleY(-1);
        xPropertyLabel.isPropertyNameVisibleProperty().bind(isPropertyNameVisible);
        xPropertyLabel.isPropertyValueVisibleProperty().bind(isPropertyValueVisible);

        //Y Label
        yPropertyLabel = new AnimationPropertyPainter(yProperty, valueFormatter, model);
        // Puts the y label wholly left of the y axis with a MARGIN gap; a label 50 wide gets
        // translateX -53.
        yPropertyLabel.translateXProperty().bind(new DoubleBinding() {
            {
                super.bind(yPropertyLabel.boundsInLocalProperty());
            }

            @Override
            protected double computeValue() {
                return -yPropertyLabel.getBoundsInLocal().getWidth() - AxesBase.MARGIN;
            }
        });
        // Keeps the y label level with the far end of the y axis.
        yPropertyLabel.translateYProperty().bind(axesEndY);
        yPropertyLabel.setScaleY(-1);
        yPropertyLabel.isPropertyNameVisibleProperty().bind(isPropertyNameVisible);
        yPropertyLabel.isPropertyValueVisibleProperty().bind(isPropertyValueVisible);

        // Later children paint over earlier ones, so the labels draw on top of the axis lines.
        getChildren().addAll(xAxis, yAxis, xPropertyLabel, yPropertyLabel);

        // Everything starts visible; since the bindings already exist, these values reach the
        // lines and labels at once.
        setIsPropertyNameVisible(true);
        setIsPropertyValueVisible(true);
        setIsAxesVisible(true);

        // Removal of the owning component triggers cleanup; the listener keeps a reference to this
        // group.
        baseComponent.addRemovedListener(new IRemovedListener() {
            @Override
            public void componentRemoved(IBaseComponent component) {
                onOwnerRemoved();
            }
        });
    }

    public void setIsPropertyNameVisible(boolean isVisible) {
        isPropertyNameVisible.set(isVisible);
    }

    public boolean getIsPropertyNameVisible() {
        return isPropertyNameVisible.get();
    }

    public void setIsPropertyValueVisible(boolean isVisible) {
        isPropertyValueVisible.set(isVisible);
    }

    public boolean getIsPropertyValueVisible() {
        return isPropertyValueVisible.get();
    }

    public void setIsAxesVisible(boolean isVisible) {
        isAxesVisible.set(isVisible);
    }

    public boolean getIsAxesVisible() {
        return isAxesVisible.get();
    }

    /**
     * onRemoved runs before the reference is cleared, so overrides can still reach the component;
     * afterwards baseComponent is null.
     */
    void onOwnerRemoved() {
        onRemoved();
        baseComponent = null;
    }

    /**
     * Only changes which property the label shows; the axis geometry is untouched.
     */
    public void setXProperty(IPropertyProxy property) {
        xPropertyLabel.setProperty(property);
    }

    public void setYProperty(IPropertyProxy property) {
        yPropertyLabel.setProperty(property);
    }


    /**
     * Overrides that detach further listeners call this first so both labels are destroyed as
     * well.
     */
    protected void onRemoved() {
        xPropertyLabel.destroy();
        yPropertyLabel.destroy();

    }
}

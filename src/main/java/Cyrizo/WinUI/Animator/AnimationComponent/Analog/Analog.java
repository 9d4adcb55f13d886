/*
 * Analog is a property indicator that draws the shown property as one of three dial visuals:
 * gauge, clock or protractor. init builds all three up front, binds each one's size to the
 * component width and its colour to the indicator colour, then selects the protractor.
 * internalSetType swaps the active visual inside positionGroup and resets the value limits to that
 * type's defaults unless told to keep them. A transparent rectangle copies the bounds reported by
 * the visual chosen during init and serves as the selection content and the anchor for the name
 * label. setProperty passes the property proxy to all three visuals, so switching type keeps
 * showing the same property.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Analog;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnalog;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;
import Cyrizo.WinUI.Animator.AnimationComponent.IRotation;
import Cyrizo.WinUI.Animator.AnimationComponent.PropertyIndicator;
import Cyrizo.WinUI.Animator.AnimationObject.AnalogType;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Persister.AnalogPersister;
import Cyrizo.WinUI.Animator.Selection.UniformResizeSelection;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.geometry.VPos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public class Analog extends PropertyIndicator implements IAnalog {
    /**
     * Loaded once for the class; getDefaultName reads its "Default_Name" entry.
     */
    static final ResourceBundle AnalogBundle = LocaleInformation.instance().getBundle(
            "Cyrizo/WinUI/analogPropertiesTask");

    /**
     * The visual currently in positionGroup; null until the first setType call in init, which is
     * why internalSetType checks for null before removing it.
     */
    AnalogObject analogObject;
    AnalogType analogType;
    Protactor protactor;
    Clock clock;
    Gauge gauge;

    /**
     * Transparent rectangle kept in step with the visual's bounds; it is handed to the selection
     * as its content and sizes the name label offset.
     */
    Rectangle selectionBounds;

    public Analog(BaseComponent child, IModel model, AnimationScene animationScene, IPosition componentPosition,
                  IRotation componentRotation) {
        super(child, model, animationScene, componentPosition, componentRotation);

        // init uses model and other inherited members, so it can only run after the superclass
        // constructor.
        init();
    }

    public Analog(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);

        init();
    }

    private void init() {
        selectionBounds = new Rectangle();
        // Each visual reads the property, limits and visibility flags from this Analog in its
        // constructor, so it receives this while this is still being built.
        gauge = new Gauge(model, valueFormatter, this);
        gauge.setCenterX(0);
        gauge.setCenterY(0);
        gauge.sizeProperty().bind(componentWidth);
        gauge.colorProperty().bind(colorProperty());

        protactor = new Protactor(model, valueFormatter, this);
        protactor.setCenterX(0);
        protactor.setCenterY(0);
        protactor.sizeProperty().bind(componentWidth);
        protactor.colorProperty().bind(fxColorRepresentation);

        clock = new Clock(model, valueFormatter, this);
        clock.setCenterX(0);
        clock.setCenterY(0);
        clock.sizeProperty().bind(componentWidth);
        clock.colorProperty().bind(fxColorRepresentation);

        // Must come before the listener below, because analogObject stays null until a type is
        // set; analogType starts null, so this first call always installs the protractor and its
        // default limits.
        setType(AnalogType.PROTACTOR);

        // Attached to the visual chosen just above, so the rectangle follows that visual's bounds
        // from here on.
        analogObject.componentBoundsInParentProperty().addListener(new ChangeListener<Bounds>() {
            @Override
            public void changed(ObservableValue<? extends Bounds> observableValue, Bounds oldBounds, Bounds newBounds) {
                selectionBounds.setX(analogObject.getComponentBoundsInParent().getMinX());
                selectionBounds.setY(analogObject.getComponentBoundsInParent().getMinY());
                selectionBounds.setWidth(analogObject.getComponentBoundsInParent().getWidth());
                selectionBounds.setHeight(analogObject.getComponentBoundsInParent().getHeight());
            }
        });
        selectionBounds.setFill(Color.TRANSPARENT);

        // Places the name label half the selection height in the negative direction; a 40 high
        // selection gives -20.
        nameLabelYPosition.bind(selectionBounds.heightProperty().multiply(-1).divide(2));
        nameTextOrigin = VPos.BOTTOM;

        cursorToUse = Cursor.MOVE;

        setDimension(40, 40);

        setColor(Color.BLUE);

        // The selection is added after the first visual; later type changes insert visuals at
        // index 0, so they stay behind the selection.
        setSelection(new UniformResizeSelection(this));
        positionGroup.getChildren().add(getSelection());
        setSelectionContent(new Node[] { selectionBounds });

        setCursor(Cursor.MOVE);
    }

    @Override
    public String getDefaultName() {
        return AnalogBundle.getString("Default_Name");
    }

    @Override
    public void setType(AnalogType type) {
        setType(type, false);
    }

    @Override
    public void setType(AnalogType type, boolean preserveLimits) {
        internalSetType(type, preserveLimits);
    }

    /**
     * Does nothing when the type is unchanged. Otherwise it removes the old visual and picks the
     * new one: gauge allows limit editing and defaults to 0..1, clock fixes limits at 0..60,
     * protractor fixes them at 0..360 in degrees or 0..6.28 in radians. With preserveLimits the
     * current maximum and minimum stay as they are.
     */
    void internalSetType(AnalogType type, boolean preserveLimits) {
        if (type != this.analogType) {
            this.analogType = type;
            if (analogObject != null) {
                positionGroup.getChildren().remove(this.analogObject);
            }

            double maximum, minimum;

            if (this.analogType.equals(AnalogType.GAUGE)) {
                setIsMaximumAndMinimumUpdatable(true);
                this.analogObject = gauge;

                if (!preserveLimits) {
                    maximum = 1;
                    minimum = 0;
                    internalSetMaximum(maximum);
                    internalSetMinimum(minimum);
                }
            } else if (this.analogType.equals(AnalogType.CLOCK)) {
                setIsMaximumAndMinimumUpdatable(false);
                this.analogObject = clock;

                if (!preserveLimits) {
                    maximum = 60;
                    minimum = 0;
                    internalSetMaximum(maximum);
                    internalSetMinimum(minimum);
                }
            } else if (this.analogType.equals(AnalogType.PROTACTOR)) {
                setIsMaximumAndMinimumUpdatable(false);
                this.analogObject = protactor;

                if (!preserveLimits) {
                    if (model.getUseDegrees()) {
                        maximum = 360;
                    } else {
                        // Rounds 2π to two decimals: 628.318... rounds to 628, divided by 100
                        // gives 6.28.
                        maximum = Math.round((2 * Math.PI * 100)) / 100.0;
                    }

                    minimum = 0;
                    internalSetMaximum(maximum);
                    internalSetMinimum(minimum);
                }
            }

            // Index 0 draws the visual beneath the selection and any other children of the group.
            this.positionGroup.getChildren().add(0, this.analogObject);
        }
    }

    @Override
    public AnalogType getType() {
        return this.analogType;
    }

    /**
     * Highlighting has no effect on this indicator; getIsHighlighted below always reports false.
     */
    @Override
    public void setIsHighlighted(boolean isHighlighted) {
    }

    @Override
    public boolean getIsHighlighted() {
        return false;
    }

    @Override
    public void setProperty(IPropertyProxy propertyToSet) {
        super.setProperty(propertyToSet);
        // Every visual gets the proxy, not just the active one, so a later type change still shows
        // this property.
        this.gauge.setProperty(propertyToSet);
        this.clock.setProperty(propertyToSet);
        this.protactor.setProperty(propertyToSet);
    }

    @Override
    public IPersister getPersister() {
        return new AnalogPersister(this);
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        // The type is set after the base copy and without preserveLimits; when it differs from the
        // duplicate's initial protractor, the duplicate's limits become that type's defaults.
        super.performDuplication(duplicatedObject);

        IAnalog duplicatedAnalog = (IAnalog) duplicatedObject;
        duplicatedAnalog.setType(getType());
    }

    @Override
    public IAnalog duplicate() {
        // The copy has no child and gets its own copies of position and rotation, then
        // performDuplication fills in the remaining state.
        Analog duplicatedAnalog = new Analog(null, this.model, this.animationScene, this.position.duplicate(),
                this.rotation.duplicate());

        performDuplication(duplicatedAnalog);

        return duplicatedAnalog;
    }
}

/*
 * Shows one model property as a numeric label with a hand cursor, on a plain animation component
 * that has no origin or axes. A property proxy feeds an AnimationPropertyPainter whose color, font
 * size and name visibility are bound to this component. Bindings on the painter's bounds keep a
 * transparent selection rectangle and the component's integer dimensions in step with the text.
 * onSituationChanged forwards the situation to the proxy. Duplication rebuilds an indicator from
 * duplicated position and rotation, then copies the proxy, name visibility and font size.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationPropertyPainter;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Persister.VariableIndicatorPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.util.ResourceBundle;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.effect.Glow;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;

public class VariableIndicator extends AnimationComponent implements IVariableIndicator {
    /**
     * Reads the same resource bundle path as Variable. getDefaultName looks up Default_Name, and
     * an absent key makes that call throw MissingResourceException.
     */
    public final static ResourceBundle VariableBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/variablePropertiesTask");
    public final static Insets INSETS = TextComponent.INSETS;

    Glow glowEffect;
    AnimationPropertyPainter painter;
    IPropertyProxy property;
    /**
     * The painter's name visibility and font size are bound to these two properties. They must be
     * changed through the setters here, since setting a bound property directly throws.
     */
    SimpleBooleanProperty isVariableNameVisible = new SimpleBooleanProperty();
    SimpleIntegerProperty fontSize = new SimpleIntegerProperty();
    Rectangle selectionArea;
    /**
     * Follow the painter's width and height in parent coordinates and feed setDimension through
     * the listeners below.
     */
    SimpleDoubleProperty variableWidth = new SimpleDoubleProperty();
    SimpleDoubleProperty variableHeight = new SimpleDoubleProperty();

    public VariableIndicator(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    public VariableIndicator(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        init();
    }

    /**
     * Runs after either constructor's super call, so model, valueFormatter and positionGroup are
     * ready. The painter is created before every binding that reads its bounds.
     */
    private void init() {
        cursorToUse = Cursor.HAND;
        glowEffect = new Glow(0.0);
        // A fresh proxy marked numeric. setProperty can later swap it out, and performDuplication
        // does so on the copy.
        property = new PropertyProxy(model);
        property.setIsNumber(true);
        painter = new AnimationPropertyPainter(property, valueFormatter, model);
        painter.isPropertyNameVisibleProperty().bind(isVariableNameVisible);
        painter.setIsPropertyValueVisible(true);
        painter.colorProperty().bind(colorProperty());
        painter.fontSizeProperty().bind(fontSize);
        // Flips the painter vertically. The bounds read below are parent bounds, so they already
        // include the flip.
        painter.setScaleY(-1);
        painter.setEffect(glowEffect);

        selectionArea = new Rectangle();
        // The initializer's super.bind makes the binding invalidate on every painter bounds
        // change. Without it, the value would be computed once and then go stale.
        selectionArea.xProperty().bind(new DoubleBinding() {
            {
                super.bind(painter.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                return painter.getBoundsInParent().getMinX() - INSETS.getLeft();
            }
        });
        selectionArea.yProperty().bind(new DoubleBinding() {
            {
                super.bind(painter.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                return painter.getBoundsInParent().getMinY() - INSETS.getRight();
            }
        });
        selectionArea.widthProperty().bind(new DoubleBinding() {
            {
                super.bind(painter.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                // Adds the left inset twice and the right inset once. With all insets at 5, for
                // example, a 40-wide painter yields a 55-wide rectangle.
                return painter.getBoundsInParent().getWidth() + INSETS.getLeft() * 2 + INSETS.getRight();
            }
        });
        selectionArea.heightProperty().bind(new DoubleBinding() {
            {
                super.bind(painter.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                return painter.getBoundsInParent().getHeight() + INSETS.getBottom() * 2 + INSETS.getTop();
            }
        });

        // Transparent rather than null fill, so the rectangle stays invisible yet can still be
        // picked by the mouse.
        selectionArea.setFill(Color.TRANSPARENT);
        setSelection(new RectangleSelection(this));

        variableWidth.bind(new DoubleBinding() {
            {
                super.bind(painter.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                return painter.getBoundsInParent().getWidth();
            }
        });

        variableHeight.bind(new DoubleBinding() {
            {
                super.bind(painter.boundsInParentProperty());
            }

            @Override
            protected double computeValue() {
                return painter.getBoundsInParent().getHeight();
            }
        });

        // Both listeners read both sizes. When a bounds change moves width and height together,
        // setDimension runs twice and ends with both new values. The int cast drops fractions, so
        // 42.7 becomes 42.
        variableWidth.addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                setDimension((int) variableWidth.get(), (int) variableHeight.get());
            }
        });

        variableHeight.addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                setDimension((int) variableWidth.get(), (int) variableHeight.get());
            }
        });

        // Color and font size are set after the bindings, so the painter picks them up
        // immediately.
        setColor(CyrizoColorPallete.DARK_GRAY);
        setFontSize(DEFAULT_FONT_SIZE);
        // The selection holds the rectangle and the painter inside positionGroup, so both follow
        // the component's position.
        setSelectionContent(selectionArea, painter);
        positionGroup.getChildren().add(getSelection());
        // Only the component's own name is hidden. The painter's value was made visible above, and
        // the property name follows isVariableNameVisible.
        setIsNameVisible(false);
    }

    @Override
    protected String getDefaultName() {
        return VariableBundle.getString("Default_Name");
    }

    @Override
    public void setIsHighlighted(boolean isHighlighted) {
        // Glow level 1.0 marks the highlighted state and 0.0 clears it.
        if (isHighlighted) {
            glowEffect.setLevel(1.0);
        } else {
            glowEffect.setLevel(0.0);
        }
    }

    @Override
    public boolean getIsHighlighted() {
        // Exact comparison with 1.0, so an intermediate glow level counts as not highlighted.
        return glowEffect.getLevel() == 1.0;
    }

    @Override
    protected void onSituationChanged() {
        // After the base class updates, the proxy receives the same situation, keeping the
        // painter's value in step.
        super.onSituationChanged();
        property.setSituation(situation);
    }

    public IPropertyProxy getProperty() {
        return property;
    }

    public void setProperty(IPropertyProxy property) {
        // Points the painter at the new proxy too, so the displayed value comes from it rather
        // than from the proxy built in init.
        this.property = property;
        painter.setProperty(property);
    }

    public void setFontSize(int size) {
        fontSize.set(size);
    }

    public int getFontSize() {
        return fontSize.get();
    }

    public boolean getIsPropertyNameVisible() {
        return isVariableNameVisible.get();
    }

    public void setIsPropertyNameVisible(boolean isVisible) {
        isVariableNameVisible.set(isVisible);
    }

    @Override
    public IPersister getPersister() {
        return new VariableIndicatorPersister(this);
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        // The duplicate gets its own proxy, copied from this one, so the two indicators hold
        // separate proxy objects. Name visibility and font size are copied after
        // super.performDuplication has run.
        super.performDuplication(duplicatedObject);
        IVariableIndicator duplicatedIndicator = (IVariableIndicator) duplicatedObject;

        IPropertyProxy duplicatedProperty = new PropertyProxy(model);
        duplicatedProperty.copy(getProperty());
        duplicatedIndicator.setProperty(duplicatedProperty);
        duplicatedIndicator.setIsPropertyNameVisible(getIsPropertyNameVisible());
        duplicatedIndicator.setFontSize(getFontSize());
    }

    @Override
    public IVariableIndicator duplicate() {
        // Uses a null child and duplicated position and rotation. The new indicator's init runs
        // first, and performDuplication then replaces its proxy, name visibility and font size.
        IVariableIndicator duplicatedIndicator = new VariableIndicator(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(duplicatedIndicator);
        return duplicatedIndicator;
    }
}

/*
 * Holds a component's x/y position and x/y scale as JavaFX properties that follow four property
 * proxies of the model, with the scaled position bound to position times scale. Values come in by
 * two paths. Each proxy listener pushes its own changed value onto the JavaFX thread, and each
 * calculation engine iteration schedules propertiesChanged, which copies all four at once. Writes
 * go the other way, from setPosition and the scale setters into the proxies, and come back through
 * those same paths. Every local change ends in onPositionChanged, which notifies the registered
 * listeners and which subclasses extend.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;
import Cyrizo.WinUI.Animator.AnimationComponent.IPositionListener;
import Cyrizo.WinUI.Animator.Persister.PositionPersister;
import Cyrizo.WinUI.Utils.SwingUtils;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import cyrizo.core.IPersister;
import cyrizo.core.animator.INumberListener;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;

/**
 * Stores a component position and tracks desired position by using the property proxy calls.
 */
public class ComponentPosition implements IPosition {

    protected SimpleDoubleProperty xPosition = new SimpleDoubleProperty();
    protected SimpleDoubleProperty yPosition = new SimpleDoubleProperty();

    protected SimpleDoubleProperty xScale = new SimpleDoubleProperty();
    protected SimpleDoubleProperty yScale = new SimpleDoubleProperty();

    /**
     * Bound to position times scale; for example, x 10 with scale 0.5 gives 5. Setting it directly
     * would throw because it is bound.
     */
    protected SimpleDoubleProperty xScaledPosition = new SimpleDoubleProperty();
    protected SimpleDoubleProperty yScaledPosition = new SimpleDoubleProperty();

    /**
     * Source proxies for the four values, replaced only through the set...Property methods, which
     * also attach the change listeners.
     */
    private IPropertyProxy xPositionProperty;
    private IPropertyProxy yPositionProperty;

    private IPropertyProxy xScaleProperty;
    private IPropertyProxy yScaleProperty;

    /**
     * Called in the order added by onPositionChanged. An ArrayList keeps duplicates, so a listener
     * added twice is called twice.
     */
    ArrayList<IPositionListener> positionListeners = new ArrayList<IPositionListener>();
    /**
     * Raised around the proxy writes in internalSetPosition. Its listener fires onPositionChanged
     * only on the true-to-false step.
     */
    SimpleBooleanProperty haltValuesRefreshing = new SimpleBooleanProperty();

    /**
     * Is position update paused
     */
    boolean isLocked;

    /**
     * Leaves the model and all four proxies unset. duplicate uses it, and performDuplication sets
     * them before use.
     */
    protected ComponentPosition() {
        initFXProperties();
        isLocked = false;
    }

    public ComponentPosition(IModel model) {
        this(model, new PropertyProxy(model), new PropertyProxy(model), new PropertyProxy(model), new PropertyProxy(model));
    }

    /**
     * Order matters: setModel registers the iteration listener, the proxy setters attach their
     * listeners, and only then are the proxies flagged numeric and the scales written as 1, so
     * those writes travel back through the listeners. Until those updates are applied, xScale and
     * yScale still read 0, and so does the scaled position.
     */
    public ComponentPosition(IModel model, IPropertyProxy xPositionProperty, IPropertyProxy yPositionProperty,
                             IPropertyProxy xScaleProperty, IPropertyProxy yScaleProperty) {
        setModel(model);
        initFXProperties();
        setXPositionProperty(xPositionProperty);
        setYPositionProperty(yPositionProperty);
        setXScaleProperty(xScaleProperty);
        setYScaleProperty(yScaleProperty);

        haltValuesRefreshing.set(false);

        xPositionProperty.setIsNumber(true);
        yPositionProperty.setIsNumber(true);
        xScaleProperty.setIsNumber(true);
        yScaleProperty.setIsNumber(true);

        setScaleValue(1.0d, 1.0d);
        isLocked = false;
    }

    /**
     * If any of the four differs, all are copied and a single onPositionChanged fires, rather than
     * one per value.
     */
    private void propertiesChanged() {
        // only refresh when a value differs from its property proxy
        if (xPosition.getValue().doubleValue() != xPositionProperty.getValue() || yPosition.getValue().doubleValue() != yPositionProperty.getValue() ||
                xScale.getValue().doubleValue() != xScaleProperty.getValue() || yScale.getValue().doubleValue() != yScaleProperty.getValue()) {

            xPosition.setValue(xPositionProperty.getValue());
            yPosition.setValue(yPositionProperty.getValue());
            xScale.setValue(xScaleProperty.getValue());
            yScale.setValue(yScaleProperty.getValue());

            onPositionChanged();
        }
    }

    /**
     * Both constructors call it before any proxy is attached, so the bindings and the halt
     * listener exist from the start.
     */
    private void initFXProperties() {
        xScaledPosition.bind(xPosition.multiply(xScale));
        yScaledPosition.bind(yPosition.multiply(yScale));

        haltValuesRefreshing.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
                // oldValue must be true, so the false-to-true step does not notify; setting false
                // while already false raises no change at all.
                if (oldValue  && haltValuesRefreshing.get() == false) {
                    onPositionChanged();
                }
            }
        });
    }

    public IPropertyProxy getXPositionPropertyProxy() {
        return xPositionProperty;
    }

    public IPropertyProxy getYPositionPropertyProxy() {
        return yPositionProperty;
    }

    public IPropertyProxy getXScalePropertyProxy() {
        return xScaleProperty;
    }

    public IPropertyProxy getYScalePropertyProxy() {
        return yScaleProperty;
    }

    /**
     * Ignored while locked. translateBy also goes through here, and the CartesianAndPolarPosition
     * override can reroute the call.
     */
    public void setPosition(double x, double y) {
        if(isLocked == false) {
            internalSetPosition(x, y);
        }
    }

    /**
     * Writes x and then y into the proxies. Because the halt flag goes true and then false around
     * the writes, its listener sends one onPositionChanged after both. The
     * beginNoCalculate/endNoCalculate pair is taken on the x proxy only but also encloses the y
     * write.
     */
    private void internalSetPosition(double x, double y) {
        haltValuesRefreshing.set(true);

        xPositionProperty.beginNoCalculate();
        xPositionProperty.setValue(x);
        yPositionProperty.setValue(y);
        xPositionProperty.endNoCalculate();

        haltValuesRefreshing.set(false);
    }

    /**
     * Adds to the unscaled position; for example, at (10, 5), translateBy(2, -1) asks for (12, 4).
     * A locked position ignores it.
     */
    public void translateBy(double deltaX, double deltaY) {
        setPosition(xPosition.get() + deltaX, yPosition.get() + deltaY);
    }

    /**
     * Writes the proxies only. xScale and yScale change when the proxy listeners or the next
     * iteration pick the values up.
     */
    public void setScaleValue(double xScale, double yScale) {
        setXPositionScale(xScale);
        setYPositionScale(yScale);
    }

    public void setXPositionScale(double value) {
        xScaleProperty.setValue(value);
    }

    public void setYPositionScale(double value) {
        yScaleProperty.setValue(value);
    }

    /**
     * Only the two position proxies get the situation; the scale proxies keep theirs.
     */
    public void setSituation(int situation) {
        xPositionProperty.setSituation(situation);
        yPositionProperty.setSituation(situation);
    }

    public double getXScaledPosition() {
        return xScaledPosition.get();
    }

    public double getYScaledPosition() {
        return yScaledPosition.get();
    }

    public double getXScale() {
        return xScale.get();
    }

    public double getYScale() {
        return yScale.get();
    }

    public double getXPosition() {
        return xPosition.get();
    }

    public double getYPosition() {
        return yPosition.get();
    }

    /**
     * Disposes all four proxies and removes the iteration listener; the list of position listeners
     * is left as it is.
     */
    public void dispose() {
        xPositionProperty.Dispose();
        yPositionProperty.Dispose();
        xScaleProperty.Dispose();
        yScaleProperty.Dispose();
        model.getCalculationEngine().removeIterationChangedListener(iterationChangedListener);
    }

    /**
     * While true, setPosition and translateBy do nothing, but values arriving from the proxies
     * still update the position.
     */
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean getIsLocked() {
        return isLocked;
    }

    public void addListener(IPositionListener positionListener) {
        positionListeners.add(positionListener);
    }

    public void removeListener(IPositionListener positionListener) {
        positionListeners.remove(positionListener);
    }

    public IPersister getPersister() {
        return new PositionPersister(this);
    }

    public SimpleDoubleProperty xScaledPositionProperty() {
        return xScaledPosition;
    }

    public SimpleDoubleProperty yScaledPositionProperty() {
        return yScaledPosition;
    }

    public SimpleDoubleProperty xPositionProperty() {
        return xPosition;
    }

    public SimpleDoubleProperty yPositionProperty() {
        return yPosition;
    }

    /**
     * The Y and scale setters below work the same way. The new value is read on the notifying
     * thread, then compared and applied on the JavaFX thread, and onPositionChanged fires only if
     * the local value actually changed.
     */
    public void setXPositionProperty(IPropertyProxy property) {
        xPositionProperty = property;
        xPositionProperty.addListener(new INumberListener() {
            @Override
            public void changed() {
                // the value of the iteration announced, which may have moved on when the JavaFX thread comes to it
                double value = xPositionProperty.getValue();
                SwingUtils.runOnFXThread(() -> {
                    if (ComponentPosition.this.xPosition.getValue().doubleValue() != value) {
                        ComponentPosition.this.xPosition.setValue(value);
                        onPositionChanged();
                    }
                });
            }
        });
    }

    public void setYPositionProperty(IPropertyProxy property) {
        yPositionProperty = property;
        yPositionProperty.addListener(new INumberListener() {
            @Override
            public void changed() {
                // the value of the iteration announced, which may have moved on when the JavaFX thread comes to it
                double value = yPositionProperty.getValue();
                SwingUtils.runOnFXThread(() -> {
                    if (ComponentPosition.this.yPosition.getValue().doubleValue() != value) {
                        ComponentPosition.this.yPosition.setValue(value);
                        onPositionChanged();
                    }
                });
            }
        });
    }

    public void setXScaleProperty(IPropertyProxy property) {
        xScaleProperty = property;
        xScaleProperty.addListener(new INumberListener() {
            @Override
            public void changed() {
                // the value of the iteration announced, which may have moved on when the JavaFX thread comes to it
                double value = xScaleProperty.getValue();
                SwingUtils.runOnFXThread(() -> {
                    if (ComponentPosition.this.xScale.getValue().doubleValue() != value) {
                        ComponentPosition.this.xScale.setValue(value);
                        onPositionChanged();
                    }
                });
            }
        });
    }

    public void setYScaleProperty(IPropertyProxy property) {
        yScaleProperty = property;
        yScaleProperty.addListener(new INumberListener() {
            @Override
            public void changed() {
                // the value of the iteration announced, which may have moved on when the JavaFX thread comes to it
                double value = yScaleProperty.getValue();
                SwingUtils.runOnFXThread(() -> {
                    if (ComponentPosition.this.yScale.getValue().doubleValue() != value) {
                        ComponentPosition.this.yScale.setValue(value);
                        onPositionChanged();
                    }
                });
            }
        });
    }

    /**
     * Called by the main constructor before initFXProperties and by performDuplication on the
     * copy. iterationChangedListener is already set at that point because field initializers run
     * before the constructor body.
     */
    public void setModel(IModel model) {
        this.model = model;
        // once, though a duplicate's model may be set twice
        model.getCalculationEngine().removeIterationChangedListener(iterationChangedListener);
        model.getCalculationEngine().addIterationChangedListener(iterationChangedListener);
    }

    /**
     * One instance per position, so the remove calls in setModel and dispose find the same object
     * that was added.
     */
    private final ICalculationEngineIterationChangedListener iterationChangedListener = new ICalculationEngineIterationChangedListener() {
        @Override
        public void calculationEngineIterationChanged() {
            // run the updates on the JavaFX application thread
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    propertiesChanged();
                }
            });
        }
    };

    /**
     * Set by setModel; dispose and performDuplication read it.
     */
    protected IModel model;

    /**
     * CartesianAndPolarPosition overrides this and calls it first, before its own conversion.
     */
    protected void onPositionChanged() {
        for(IPositionListener listener : positionListeners) {
            listener.positionChanged();
        }
    }

    /**
     * The target must be a ComponentPosition because of the cast below. Each of the four values
     * gets a fresh PropertyProxy copied from this one, installed through the setters so it has its
     * own change listener, instead of sharing this position's proxies.
     */
    protected void performDuplication(IPosition duplicatedObject) {
        duplicatedObject.setModel(model);

        PropertyProxy duplicatePropertyProxy = new PropertyProxy(model);
        duplicatePropertyProxy.copy(xPositionProperty);
        duplicatedObject.setXPositionProperty(duplicatePropertyProxy);

        duplicatePropertyProxy = new PropertyProxy(model);
        duplicatePropertyProxy.copy(yPositionProperty);
        duplicatedObject.setYPositionProperty(duplicatePropertyProxy);

        duplicatePropertyProxy = new PropertyProxy(model);
        duplicatePropertyProxy.copy(xScaleProperty);
        duplicatedObject.setXScaleProperty(duplicatePropertyProxy);

        duplicatePropertyProxy = new PropertyProxy(model);
        duplicatePropertyProxy.copy(yScaleProperty);
        duplicatedObject.setYScaleProperty(duplicatePropertyProxy);
        ((ComponentPosition) duplicatedObject).propertiesChanged(); // the copies' values, or the duplicate sits at scale 0
    }

    /**
     * The copy starts from the bare constructor and gets its model and proxies entirely from
     * performDuplication.
     */
    public IPosition duplicate() {
        ComponentPosition duplicatedObject = new ComponentPosition();
        performDuplication(duplicatedObject);
        return duplicatedObject;
    }
}

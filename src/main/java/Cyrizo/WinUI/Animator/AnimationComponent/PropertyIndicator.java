/*
 * Base of the animation components that show one numeric model property. It keeps a property proxy
 * tied to the component's current situation and copies the proxy's value into propertyValue on the
 * JavaFX thread. Proxy events and situation changes both go through refreshValue. JavaFX bindings
 * place the value and zero on a 0 to 1 scale between minimum and maximum, and subclasses bind
 * their drawing to them. setValuePercentage works the other way, turning a fraction into a stepped
 * value that is written to the property.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;

import javafx.application.Platform;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyListenerAdapter;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;

/**
 * Reads one property at the current iteration and case, and gives its value, its limits and where the value
 * and the zero stand between the limits.
 */
public abstract class PropertyIndicator extends AnimationComponent implements IPropertyIndicator {
    public static final String MAXIMUM_STRING = "max: ";
    public static final String MINIMUM_STRING = "min: ";

    IPropertyProxy property;
    /**
     * The limits start at 0 to 1 until they are set or widened.
     */
    SimpleDoubleProperty maximum = new SimpleDoubleProperty(1);
    SimpleDoubleProperty minimum = new SimpleDoubleProperty(0);
    SimpleDoubleProperty propertyValue = new SimpleDoubleProperty();
    /**
     * A step of zero or less turns off the rounding in setValuePercentage.
     */
    double step = 1;
    /**
     * When true, refreshValue only widens the limits to take in each value it reads. It never
     * narrows them.
     */
    boolean isMaximumAndMinimumUpdatable;

    SimpleBooleanProperty isLimitsVisible = new SimpleBooleanProperty(true);
    SimpleBooleanProperty isPropertyValueVisible = new SimpleBooleanProperty(true);
    SimpleBooleanProperty isPropertyNameVisible = new SimpleBooleanProperty(true);

    DoubleBinding domainSize;
    DoubleBinding zeroValuePercentage;
    DoubleBinding propertyValuePercentage;

    public PropertyIndicator(IBaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        init();
    }

    public PropertyIndicator(IBaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    private void init() {
        domainSize = maximum.subtract(minimum);
        // Recomputed whenever a limit changes. With limits -5 to 5 the result is 0.5; with 2 to 10
        // it is -0.25, clamped to 0.
        zeroValuePercentage = new DoubleBinding() {
            {
                super.bind(maximum, minimum);
            }

            @Override
            protected double computeValue() {
                return toPercentage(0);
            }
        };
        propertyValuePercentage = new DoubleBinding() {
            {
                super.bind(maximum, minimum, propertyValue);
            }

            @Override
            protected double computeValue() {
                return toPercentage(propertyValue.get());
            }
        };

        // Attached during construction, so property is not null once a constructor returns.
        IPropertyProxy propertyProxy = new PropertyProxy(model);
        propertyProxy.setIsNumber(true);
        attachProperty(propertyProxy); // subclasses extend setProperty with their own parts, not built yet
    }

    /** Where the value stands between minimum (0) and maximum (1), kept within them. */
    double toPercentage(double value) {
        // With minimum 0 and maximum 10, a value of 2.5 gives 0.25 and 12 gives 1.2, clamped to 1.
        // Equal limits divide by zero: values above give 1, values below give 0, and an equal
        // value gives NaN.
        double percentage = (value - minimum.get()) / (maximum.get() - minimum.get());
        return Math.max(0, Math.min(1, percentage));
    }

    void refreshValue() {
        // The value is read when the runnable runs, so it is always the latest one. The update is
        // queued even on the JavaFX thread, so propertyValue does not change before refreshValue
        // returns.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                double value = property.getValue();
                if (isMaximumAndMinimumUpdatable) {
                    // With limits 0 to 1 and a value of 3, the maximum becomes 3.
                    if (value > maximum.get())
                        maximum.set(value);
                    if (value < minimum.get())
                        minimum.set(value);
                }
                propertyValue.set(value);
            }
        });
    }

    @Override
    public void setProperty(IPropertyProxy property) {
        attachProperty(property);
    }

    private void attachProperty(IPropertyProxy property) {
        this.property = property;
        // The situation is set before the first read, so that read uses the current iteration and
        // case.
        property.setSituation(situation);
        property.addListener(new PropertyListenerAdapter() {
            @Override
            public void propertyChanged() {
                refreshValue();
            }

            @Override
            public void propertyNameChanged() {
                refreshValue();
            }
        });
        // Reads the value once at once instead of waiting for the first change event.
        refreshValue();
    }

    @Override
    public IPropertyProxy getProperty() {
        return property;
    }

    @Override
    protected void onSituationChanged() {
        // Points the proxy at the new situation, then rereads the value.
        property.setSituation(situation);
        refreshValue();
    }

    /**
     * Sets the property to the value found at the given fraction of the way from minimum to maximum, in steps.
     */
    public void setValuePercentage(float percentage) {
        // The value is snapped to steps counted from the minimum, not from zero. With limits -10
        // to 10, a percentage of 0.37 gives -2.6; with step 1, round(7.4) = 7, which gives -3.
        double value = minimum.get() + Math.max(0, Math.min(1, percentage)) * domainSize.get();
        if (step > 0)
            value = minimum.get() + Math.round((value - minimum.get()) / step) * step;
        property.setValue(value);
    }

    public void setIsMaximumAndMinimumUpdatable(boolean isUpdatable) {
        isMaximumAndMinimumUpdatable = isUpdatable;
    }

    /**
     * setMaximum and setMinimum go through these hooks, so an override in a subclass also applies
     * to public calls and to duplication.
     */
    protected void internalSetMaximum(double value) {
        maximum.set(value);
    }

    protected void internalSetMinimum(double value) {
        minimum.set(value);
    }

    @Override
    public void setMaximum(double value) {
        internalSetMaximum(value);
    }

    @Override
    public double getMaximum() {
        return maximum.get();
    }

    @Override
    public void setMinimum(double value) {
        internalSetMinimum(value);
    }

    @Override
    public double getMinimum() {
        return minimum.get();
    }

    @Override
    public void setStep(double step) {
        this.step = step;
    }

    @Override
    public double getStep() {
        return step;
    }

    public SimpleDoubleProperty maximumProperty() {
        return maximum;
    }

    public SimpleDoubleProperty minimumProperty() {
        return minimum;
    }

    public SimpleDoubleProperty propertyValueProperty() {
        return propertyValue;
    }

    /**
     * Accessors for subclasses and views to bind to; the bindings update by themselves when the
     * limits or the value change.
     */
    public DoubleBinding domainSizeProperty() {
        return domainSize;
    }

    public DoubleBinding zeroValuePercentageProperty() {
        return zeroValuePercentage;
    }

    public DoubleBinding propertyValuePercentageProperty() {
        return propertyValuePercentage;
    }

    @Override
    public void setIsLimitsVisible(boolean isVisible) {
        isLimitsVisible.set(isVisible);
    }

    @Override
    public boolean getIsLimitsVisible() {
        return isLimitsVisible.get();
    }

    public SimpleBooleanProperty isLimitsVisibleProperty() {
        return isLimitsVisible;
    }

    @Override
    public void setIsPropertyValueVisible(boolean isVisible) {
        isPropertyValueVisible.set(isVisible);
    }

    @Override
    public boolean getIsPropertyValueVisible() {
        return isPropertyValueVisible.get();
    }

    public SimpleBooleanProperty isPropertyValueVisibleProperty() {
        return isPropertyValueVisible;
    }

    @Override
    public void setIsPropertyNameVisible(boolean isVisible) {
        isPropertyNameVisible.set(isVisible);
    }

    @Override
    public boolean getIsPropertyNameVisible() {
        return isPropertyNameVisible.get();
    }

    public SimpleBooleanProperty getIsPropertyNameVisibleProperty() {
        return isPropertyNameVisible;
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        super.performDuplication(duplicatedObject);

        // The cast assumes the duplicate is also a property indicator. The duplicate gets its own
        // proxy copied from this one, and setProperty attaches its listener and reads its value
        // before the limits and flags are copied.
        IPropertyIndicator duplicatedIndicator = (IPropertyIndicator) duplicatedObject;
        IPropertyProxy duplicatedProperty = new PropertyProxy(model);
        duplicatedProperty.copy(getProperty());
        duplicatedIndicator.setProperty(duplicatedProperty);
        duplicatedIndicator.setMaximum(getMaximum());
        duplicatedIndicator.setMinimum(getMinimum());
        duplicatedIndicator.setStep(getStep());
        duplicatedIndicator.setIsLimitsVisible(getIsLimitsVisible());
        duplicatedIndicator.setIsPropertyNameVisible(getIsPropertyNameVisible());
        duplicatedIndicator.setIsPropertyValueVisible(getIsPropertyValueVisible());
    }
}

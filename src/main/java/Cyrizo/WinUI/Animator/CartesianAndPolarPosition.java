/*
 * Keeps a component position that can be driven either by x/y values or by a magnitude and angle,
 * with coordinateType choosing which side is the source. In POLAR mode, changes to the magnitude
 * or angle proxies flow through bound, degree-valued mirror properties into the inherited x/y
 * position. In CARTESIAN mode, each inherited position change is converted back into magnitude and
 * angle. The angle proxy holds degrees or radians according to the model's degree setting, which a
 * model listener keeps in useDegrees, while angleInDegreesProperty always reports degrees.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.ICartesianAndPolarPosition;
import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;
import Cyrizo.WinUI.Animator.Persister.CartesianAndPolarPositionPersister;

import javafx.beans.Observable;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

/**
 * Encapsulates both Cartesian and Polar coordinate systems.
 * Only one is active at a time, as selected by the coordinateType property.
 */
public class CartesianAndPolarPosition extends ComponentPosition implements ICartesianAndPolarPosition {
    /**
     * Changing it through setCoordinateType recomputes nothing, so the other side is only brought
     * back in step by the next change.
     */
    CoordinateType coordinateType;

    SimpleDoubleProperty magnitude = new SimpleDoubleProperty();
    SimpleDoubleProperty angleInDegrees = new SimpleDoubleProperty();
    SimpleBooleanProperty useDegrees = new SimpleBooleanProperty();

    IPropertyProxyProperty magnitudeProperty;
    IPropertyProxyProperty  angleProperty;
    SimpleDoubleProperty anglePropertyValueInDegrees = new SimpleDoubleProperty();
    SimpleDoubleProperty magnitudePropertyValue = new SimpleDoubleProperty();
    UseDegreesListener useDegreesListener = new UseDegreesListener(this);

    public CartesianAndPolarPosition(IModel model, CoordinateType coordinateType) {
        this(model, coordinateType, new PropertyProxyProperty(model), new PropertyProxyProperty(model), true);
    }

    public CartesianAndPolarPosition(IModel model, CoordinateType coordinateType,
                                     IPropertyProxyProperty magnitudeProperty, IPropertyProxyProperty angleProperty, boolean isNewProperties) {
        super(model);
        this.coordinateType = coordinateType;

        magnitude.bind(magnitudePropertyValue);
        angleInDegrees.bind(anglePropertyValueInDegrees);

        this.magnitudeProperty = magnitudeProperty;
        this.angleProperty = angleProperty;

        anglePropertyValueInDegrees.addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                onAnglePropertyChanged();
            }
        });

        magnitudePropertyValue.addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                onMagnitudePropertyChanged();
            }
        });

        updateBinding();

        // Only fresh proxies are flagged numeric and then filled from the current x/y. Duplicated
        // proxies, passed with false, keep the values they were copied with.
        if (isNewProperties) {
            magnitudeProperty.setIsNumber(true);
            angleProperty.setIsNumber(true);
        }

        // useDegrees must be current before the polar values are written, so that the angle is
        // stored in the model's unit.
        updateUseDegrees();
        if (isNewProperties) {
            updatePolarCoordinatesFromCartesianCoordinates();
        }

        model.addListener(useDegreesListener);
    }

    /**
     * Replaces any earlier binding, because JavaFX bind unbinds an already bound property first;
     * both proxy setters call it after swapping a proxy. Example: with useDegrees false and a
     * stored angle of π/2, computeValue returns 90. A change of useDegrees reinterprets the stored
     * number without converting it: a stored 90 read as radians gives about 5156.6 degrees.
     */
    private void updateBinding() {
        anglePropertyValueInDegrees.bind(new DoubleBinding() {
            {
                super.bind(useDegrees, angleProperty.valueProperty());
            }

            @Override
            protected double computeValue() {
                if (useDegrees.get()) {
                    return angleProperty.getValue();
                } else {
                    return Math.toDegrees(angleProperty.getValue());
                }
            }
        });

        magnitudePropertyValue.bind(magnitudeProperty.valueProperty());
    }

    public IPropertyProxy getMagnitudeProperty() {
        return magnitudeProperty.getPropertyProxy();
    }

    public IPropertyProxy getAngleProperty() {
        return angleProperty.getPropertyProxy();
    }

    public void setCoordinateType(CoordinateType coordinateType) {
        this.coordinateType = coordinateType;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }

    public void setMagnitudePropertyProxyProperty(IPropertyProxyProperty magnitude) {
        this.magnitudeProperty = magnitude;
        updateBinding();
    }

    public void setAnglePropertyProxyProperty(IPropertyProxyProperty angle) {
        this.angleProperty = angle;
        updateBinding();
    }

    /**
     * Both handlers compute x = r·cos θ and y = r·sin θ, with θ converted from degrees to radians;
     * for example, r 2 and θ 90 give about (0, 2). They call super.setPosition, which skips this
     * class's polar branch that would write the proxies back. In CARTESIAN mode they do nothing.
     */
    void onMagnitudePropertyChanged() {
        if (coordinateType == CoordinateType.POLAR) {
            super.setPosition(magnitudePropertyValue.get() * Math.cos(Math.toRadians(angleInDegrees.get())),
                    magnitude.get() * Math.sin(Math.toRadians(angleInDegrees.get())));
        }
    }

    void onAnglePropertyChanged() {
        if (coordinateType == CoordinateType.POLAR) {
            super.setPosition(magnitudePropertyValue.get() * Math.cos(Math.toRadians(angleInDegrees.get())),
                    magnitude.get() * Math.sin(Math.toRadians(angleInDegrees.get())));
        }
    }

    /**
     * Only in CARTESIAN mode is magnitude and angle recomputed, because in POLAR mode the position
     * is the derived side and writing it back would feed the proxies from their own result.
     */
    @Override
    protected void onPositionChanged() {
        super.onPositionChanged();

        if (coordinateType == CoordinateType.CARTESIAN) {
            updatePolarCoordinatesFromCartesianCoordinates();
        }
    }

    /**
     * In POLAR mode the point is stored as magnitude and angle and reaches x/y only through the
     * change listeners. Example: (3, 4) gives magnitude 5 and angle atan2(4, 3), about 0.927
     * radians or 53.13 degrees. The lock blocks only the final super.setPosition, not these proxy
     * writes.
     */
    @Override
    public void setPosition(double x, double y) {
        if (coordinateType == CoordinateType.CARTESIAN) {
            super.setPosition(x, y);
        } else if (coordinateType == CoordinateType.POLAR) {
            magnitudeProperty.setValue(Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));

            double angleInRadians = Math.atan2(y, x);
            angleProperty.setValue(useDegrees.get() ?  Math.toDegrees(angleInRadians) : angleInRadians);
        }
    }

    /**
     * Works from the scaled position (position times scale), whereas setPosition takes x and y
     * unscaled. atan2 returns values in (-π, π], so degree values fall in (-180, 180].
     */
    public void updatePolarCoordinatesFromCartesianCoordinates() {
        magnitudeProperty.setValue(Math.sqrt(Math.pow(xScaledPosition.get(), 2) + Math.pow(yScaledPosition.get(), 2)));

        double angleInRadians = Math.atan2(yScaledPosition.get(), xScaledPosition.get());
        angleProperty.setValue(useDegrees.get() ?  Math.toDegrees(angleInRadians) : angleInRadians);
    }

    void updateUseDegrees() {
        useDegrees.set(model.getUseDegrees());
    }

    @Override
    public void dispose() {
        super.dispose();
        magnitudeProperty.dispose();
        angleProperty.dispose();
        model.removeListener(useDegreesListener);
    }

    @Override
    public IPersister getPersister() {
        return new CartesianAndPolarPositionPersister(this);
    }

    public SimpleDoubleProperty magnitudeProperty() {
        return magnitude;
    }

    public SimpleDoubleProperty angleInDegreesProperty() {
        return angleInDegrees;
    }

    /**
     * The copy shares the model and coordinate type and gets duplicated polar proxies, with false
     * so they keep their values. performDuplication then gives it copies of the x/y and scale
     * proxies.
     */
    public IPosition duplicate() {
        IPosition duplicatePosition = new CartesianAndPolarPosition(model, coordinateType,
                magnitudeProperty.duplicate(),
                angleProperty.duplicate(), false);
        performDuplication(duplicatePosition);
        return duplicatePosition;
    }

    static class UseDegreesListener extends ModelListenerAdapter {
        CartesianAndPolarPosition componentPosition;

        UseDegreesListener(CartesianAndPolarPosition componentPosition) {
            this.componentPosition = componentPosition;
        }

        @Override
        public void useDegreesChanged() {
            componentPosition.updateUseDegrees();
        }
    }
}

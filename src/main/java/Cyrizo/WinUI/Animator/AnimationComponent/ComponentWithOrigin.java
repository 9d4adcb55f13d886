/*
 * Abstract base for scene components that have a position, a scale and axes, and that also keep a
 * history and draw a trajectory. Both constructors run init, which sets the display defaults,
 * builds the auto-scaler, the history and the trajectory painter, and links isAxesVisible to the
 * axes node. The constructor without an explicit position also moves the component to 30, 30.
 * Subclasses must assign axes before any axes-backed getter or setter is used, as GeometricObject
 * does in its own init. Replacing the trajectory painter notifies registered listeners, and
 * performDuplication copies the display flags onto a copy.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.AutoScaler;
import Cyrizo.WinUI.Animator.Axes.PositionAxes;
import Cyrizo.WinUI.Animator.Persister.ComponentWithOriginPersister;
import Cyrizo.WinUI.Animator.TrajectoryPainter;
import Cyrizo.WinUI.Animator.TrajectoryPainterBase;

import java.util.Vector;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Cursor;
import javafx.scene.Node;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

/**
 * Some components have positions and coordinate systems, in addition to these characteristics, this component also stores objects that have a trajectory
 */
public abstract class ComponentWithOrigin extends AnimationComponent implements IComponentWithOrigin {
    /**
     * Side length given to the AutoScaler for both width and height; autoScale then takes one
     * scale from it for both axes.
     */
    static final int DEFAULT_AUTO_SCALE_DIMENSION = 200;

    ComponentHistory componentHistory;

    protected PositionAxes axes;

    protected SimpleBooleanProperty isAxesVisible = new SimpleBooleanProperty();
    SimpleBooleanProperty isTrajectoryVisible = new SimpleBooleanProperty();
    SimpleIntegerProperty trajectoryStrokeWidth = new SimpleIntegerProperty();
    SimpleBooleanProperty isPropertyNameVisible = new SimpleBooleanProperty();
    SimpleBooleanProperty isPropertyValueVisible = new SimpleBooleanProperty();
    SimpleBooleanProperty isStroboscopyVisible = new SimpleBooleanProperty();

    TrajectoryPainterBase trajectoryPainter;

    /**
     * Listeners told when the trajectory painter is replaced, in the order they were added.
     */
    Vector<IComponentWithPositionListener> listeners = new Vector<IComponentWithPositionListener>();
    AutoScaler autoScaler;

    /**
     * Keeps the supplied position, because init(false) skips the move to the standard position.
     */
    public ComponentWithOrigin(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init(false);
    }

    /**
     * No position is supplied, so init(true) places the component at 30, 30 once setup is done.
     */
    public ComponentWithOrigin(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        init(true);
    }

    private void init(boolean setStandardPosition) {
        cursorToUse = Cursor.HAND;

        // Built from the position object current at this moment, with the same 200 for width and
        // height.
        autoScaler = new AutoScaler(getPosition(), ComponentWithOrigin.DEFAULT_AUTO_SCALE_DIMENSION, ComponentWithOrigin.DEFAULT_AUTO_SCALE_DIMENSION);

        trajectoryStrokeWidth.set(1);
        // Defaults are set before the axes listener below is attached, so turning isAxesVisible on
        // here does not reach axes, which stays unassigned until the subclass sets it.
        setDefaults();
        componentHistory = new ComponentHistory(this, model);
        trajectoryPainter = new TrajectoryPainter(this, model);

        // atualiza os eixos
        isAxesVisible.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                // Copies the flag onto the axes node; a ChangeListener fires only when the value
                // actually changes, so setting the same value again does nothing.
                axes.visibleProperty().set(isAxesVisible.get());
            }
        });

        // Runs last, after the history and the trajectory painter exist.
        if (setStandardPosition)
            setPosition(30, 30);
    }

    private void setDefaults() {
        isPropertyNameVisible.set(true);
        isPropertyValueVisible.set(true);
        isAxesVisible.set(true);
        isTrajectoryVisible.set(true);
        isStroboscopyVisible.set(false);
    }

    @Override
    public IPropertyProxy getXPosition() {
        return position.getXPositionPropertyProxy();
    }

    @Override
    public IPropertyProxy getYPosition() {
        return position.getYPositionPropertyProxy();
    }

    @Override
    public IPropertyProxy getXScale() {
        return position.getXScalePropertyProxy();
    }

    @Override
    public IPropertyProxy getYScale() {
        return position.getYScalePropertyProxy();
    }

    /**
     * Reads from the axes object rather than from isAxesVisible, so axes must already be assigned.
     */
    @Override
    public boolean getIsAxesVisible() {
        return axes.getIsAxesVisible();
    }

    @Override
    public void setIsAxesVisible(boolean isVisible) {
        axes.setIsAxesVisible(isVisible);
    }

    @Override
    public boolean getIsProjectionLinesVisible() {
        return axes.getIsProjectionLinesVisible();
    }

    @Override
    public void setIsProjectionLinesVisible(boolean isVisible) {
        axes.setIsProjectionLinesVisible(isVisible);
    }

    @Override
    public boolean getIsPropertyNameVisible() {
        return isPropertyNameVisible.get();
    }

    /**
     * Keeps the local flag, which the getter returns, and the axes display in step, so both must
     * be written.
     */
    @Override
    public void setIsPropertyNameVisible(boolean isVisible) {
        isPropertyNameVisible.set(isVisible);
        axes.setIsPropertyNameVisible(isVisible);
    }

    @Override
    public boolean getIsPropertyValueVisible() {
        return isPropertyValueVisible.get();
    }

    @Override
    public void setIsPropertyValueVisible(boolean isVisible) {
        isPropertyValueVisible.set(isVisible);
        axes.setIsPropertyValueVisible(isVisible);
    }

    @Override
    public void setIsTrajectoryVisible(boolean isVisible) {
        isTrajectoryVisible.set(isVisible);
    }

    @Override
    public boolean getIsTrajectoryVisible() {
        return isTrajectoryVisible.get();
    }

    @Override
    public void setTrajectoryStrokeWidth(int strokeWidth) {
        trajectoryStrokeWidth.set(strokeWidth);
    }

    @Override
    public int getTrajectoryStrokeWidth() {
        return trajectoryStrokeWidth.get();
    }

    /**
     * One scale from the auto-scaler goes to both x and y, so shapes keep their proportions; a
     * computed 0.5, for example, halves both axes.
     */
    @Override
    public void autoScale() {
        double newScale = autoScaler.computeNewScale();
        setXScaleValue(newScale);
        setYScaleValue(newScale);
    }

    public SimpleIntegerProperty trajectoryStrokeWidthProperty() {
        return trajectoryStrokeWidth;
    }

    public SimpleBooleanProperty isTrajectoryVisibleProperty() {
        return isTrajectoryVisible;
    }

    @Override
    public void setPosition(double x, double y) {
        position.setPosition(x, y);
    }

    public ComponentHistory getComponentHistory() {
        return componentHistory;
    }

    public IModel getModel() {
        return model;
    }

    /**
     * Passes the new situation down to the position object.
     */
    @Override
    protected void onSituationChanged() {
        position.setSituation(situation);
    }

    /**
     * Builds a new single-item list on every call, holding only the axes node.
     */
    @Override
    public ObservableList<? extends Node> getDrawBeforeParent() {
        return FXCollections.observableArrayList(axes);
    }

    @Override
    public IPersister getPersister() {
        return new ComponentWithOriginPersister(this, null);
    }

    /**
     * Passing the painter already in use returns at once and notifies no one. Otherwise the field
     * is updated before listeners run, so a listener that calls getTrajectoryPainter sees the new
     * painter.
     */
    public void setTrajectoryPainter(TrajectoryPainterBase newTrajectoryPainter) {
        if (newTrajectoryPainter == trajectoryPainter)
            return;

        TrajectoryPainterBase oldTrajectoryPainter = trajectoryPainter;
        trajectoryPainter = newTrajectoryPainter;

        onTrajectoryPainterChanged(oldTrajectoryPainter, trajectoryPainter);
    }

    public TrajectoryPainterBase getTrajectoryPainter() {
        return trajectoryPainter;
    }

    void onTrajectoryPainterChanged(TrajectoryPainterBase oldPainter, TrajectoryPainterBase newPainter) {
        for (IComponentWithPositionListener listener : listeners)
            listener.trajectoryPainterChanged(this, oldPainter, newPainter);
    }

    public void addListener(IComponentWithPositionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IComponentWithPositionListener listener) {
        listeners.remove(listener);
    }

    /**
     * The container is cast to IBaseComponent, so a container of any other type throws
     * ClassCastException.
     */
    @Override
    public IBaseComponent getOrigin() {
        return (IBaseComponent) componentContainer;
    }

    /**
     * Runs after the base-class copy and sets the axes, trajectory, label and projection-line
     * settings through the copy's public setters, so axes must exist on both objects.
     */
    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        super.performDuplication(duplicatedObject);

        IComponentWithOrigin duplicatedComponentWithOrigin = (IComponentWithOrigin) duplicatedObject;

        duplicatedComponentWithOrigin.setIsAxesVisible(getIsAxesVisible());
        duplicatedComponentWithOrigin.setIsTrajectoryVisible(getIsTrajectoryVisible());
        duplicatedComponentWithOrigin.setTrajectoryStrokeWidth(getTrajectoryStrokeWidth());
        duplicatedComponentWithOrigin.setIsPropertyNameVisible(getIsPropertyNameVisible());
        duplicatedComponentWithOrigin.setIsPropertyValueVisible(getIsPropertyValueVisible());
        duplicatedComponentWithOrigin.setIsProjectionLinesVisible(getIsProjectionLinesVisible());
    }
}

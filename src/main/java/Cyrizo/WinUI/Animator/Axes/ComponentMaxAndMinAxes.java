/*
 * Draws axes that grow to cover every position the component has reached, instead of ending at its
 * current position. The constructor unbinds the axis line ends from axesEndX and axesEndY and
 * zeroes them, so each position change only ever widens the lines through min and max. The labels
 * and projection lines inherited from the parent classes still follow axesEndX and axesEndY, and
 * so track the current position. A controller reset, posted to the JavaFX thread, or a renamed x
 * or y property shrinks each range back to the origin plus the current position. onRemoved
 * detaches every listener the constructor added.
 */
package Cyrizo.WinUI.Animator.Axes;

import Cyrizo.WinUI.Animator.AnimationComponent.ComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationComponent.IPositionListener;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import javafx.application.Platform;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyListenerAdapter;
import cyrizo.core.controller.ControllerListenerAdapter;
import cyrizo.core.model.IModel;

public class ComponentMaxAndMinAxes extends PositionAxes {

    ControllerResetListener controllerResetListener;
    XPropertyNameChangedListener xPropertyNameChangedListener;
    YPropertyNameChangedListener yPropertyNameChangedListener;
    ComponentWithOrigin componentWithPosition;

    /**
     * Runs on every position change of the component and widens the ranges to include the new
     * point.
     */
    IPositionListener positionListener = new IPositionListener() {
        @Override
        public void positionChanged() {
            updateAxes();
        }
    };

    public ComponentMaxAndMinAxes(IModel model, ValueFormatter valueFormatter,
                                  ComponentWithOrigin componentWithPosition, IPropertyProxy xProperty, IPropertyProxy yProperty) {
        super(model, valueFormatter, componentWithPosition, xProperty, yProperty);
        this.componentWithPosition = componentWithPosition;
        // A bound JavaFX property throws if set directly, so the binding made by the parent has to
        // be removed before the end can be assigned.
        xAxis.endXProperty().unbind();
        xAxis.setEndX(0);
        yAxis.endYProperty().unbind();
        yAxis.setEndY(0);

        controllerResetListener = new ControllerResetListener(this);
        xPropertyNameChangedListener = new XPropertyNameChangedListener(this);
        yPropertyNameChangedListener = new YPropertyNameChangedListener(this);


        model.getController().addListener(controllerResetListener);

        componentWithPosition.getXPosition().addListener(xPropertyNameChangedListener);
        componentWithPosition.getYPosition().addListener(yPropertyNameChangedListener);
        componentWithPosition.getPosition().addListener(positionListener);

        // Seeds the ranges from the starting position; at (30, -10) the x axis spans 0..30 and the
        // y axis -10..0.
        updateAxes();

    }


    void updateAxes() {
        updateAxes(componentWithPosition.getPosition().getXScaledPosition(),
                componentWithPosition.getPosition().getYScaledPosition());
    }

    /**
     * Only ever widens: with an x range of 0..30, a new x of 50 gives 0..50 and then -20 gives
     * -20..50. The x line stays on y = 0 and the y line on x = 0.
     */
    void updateAxes(double newComponentPosX, double newComponentPosY) {
        xAxis.setStartX(Math.min(xAxis.getStartX(), newComponentPosX));
        xAxis.setEndX(Math.max(xAxis.getEndX(), newComponentPosX));

        yAxis.setStartY(Math.min(yAxis.getStartY(), newComponentPosY));
        yAxis.setEndY(Math.max(yAxis.getEndY(), newComponentPosY));
    }

    /**
     * Shrinks each range to span only the origin and the current position; x at 40 gives 0..40, x
     * at -15 gives -15..0.
     */
    void resetMaxAndMin() {
        xAxis.setEndX(Math.max(componentWithPosition.getPosition().getXScaledPosition(), 0));
        yAxis.setEndY(Math.max(componentWithPosition.getPosition().getYScaledPosition(), 0));
        xAxis.setStartX(Math.min(componentWithPosition.getPosition().getXScaledPosition(), 0));
        yAxis.setStartY(Math.min(componentWithPosition.getPosition().getYScaledPosition(), 0));
    }


    @Override
    public void onRemoved() {
        super.onRemoved();
        model.getController().removeListener(controllerResetListener);
        componentWithPosition.getXPosition().removeListener(xPropertyNameChangedListener);
        componentWithPosition.getYPosition().removeListener(yPropertyNameChangedListener);
        componentWithPosition.getPosition().removeListener(positionListener);

    }

    class ControllerResetListener extends ControllerListenerAdapter {

        ComponentMaxAndMinAxes componentAxes;

        ControllerResetListener(ComponentMaxAndMinAxes componentAxes) {
            this.componentAxes = componentAxes;
        }

        @Override
        public void controllerReset() {
            // Defers the reset to the JavaFX application thread with runLater, since it changes
            // scene nodes.
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    componentAxes.resetMaxAndMin();
                }
            });
        }
    }

    class XPropertyNameChangedListener extends PropertyListenerAdapter {

        ComponentMaxAndMinAxes componentAxes;

        XPropertyNameChangedListener(ComponentMaxAndMinAxes componentAxes) {
            this.componentAxes = componentAxes;
        }


        /**
         * A renamed x property drops the range gathered so far, and this runs on the calling
         * thread rather than through runLater.
         */
        @Override
        public void propertyNameChanged() {
            componentAxes.resetMaxAndMin();
        }
    }

    class YPropertyNameChangedListener extends PropertyListenerAdapter {

        ComponentMaxAndMinAxes componentAxes;

        YPropertyNameChangedListener(ComponentMaxAndMinAxes componentAxes) {
            this.componentAxes = componentAxes;
        }

        @Override
        public void propertyNameChanged() {
            componentAxes.resetMaxAndMin();
        }
    }

}

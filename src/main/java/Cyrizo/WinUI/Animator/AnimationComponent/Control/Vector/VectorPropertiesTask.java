/*
 * Ribbon task that shows a vector's properties as three bands (coordinates, values and the shared
 * actions band), registered with init in that order. setComponent hands the chosen component to
 * each band.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Vector;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IVector;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class VectorPropertiesTask extends ComponentPropertiesTask {
    IModel model;
    ActionsBand clipboardBand;
    VectorCoordinatesBand vectorCoordinatesBand;
    VectorValuesBand vectorValuesBand;

    public VectorPropertiesTask(IAnimationPanel animationPanel, IModel model) {
        this.model = model;
        clipboardBand = new ActionsBand(animationPanel, model);
        vectorCoordinatesBand = new VectorCoordinatesBand(model);
        vectorValuesBand = new VectorValuesBand(animationPanel, model);
        init(vectorCoordinatesBand, vectorValuesBand, clipboardBand);
    }

    /**
     * The component must implement IVector or the cast throws ClassCastException. Each band then
     * loads the vector's current values, and the coordinates and values bands keep it for later
     * edits.
     */
    public void setComponent(IAnimationComponent animationComponent) {
        IVector vector = (IVector)animationComponent;
        vectorCoordinatesBand.setComponent(vector);
        clipboardBand.setComponent(vector);
        vectorValuesBand.init(vector);
    }
}

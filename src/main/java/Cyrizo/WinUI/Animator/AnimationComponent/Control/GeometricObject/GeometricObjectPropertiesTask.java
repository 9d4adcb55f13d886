/*
 * Ribbon task of properties for a geometric object, made of four bands: coordinates, origin
 * values, shape type and thickness, and actions. The bands are built once and passed to init in
 * display order. setComponent casts the component to IGeometricObject and hands it to each band.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.GeometricObject;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.CoordinatesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Origin.OriginValuesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IGeometricObject;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class GeometricObjectPropertiesTask extends ComponentPropertiesTask {
    IModel model;
    CoordinatesBand coordinatesBand;
    OriginValuesBand<IGeometricObject> valuesBand;
    GeometricObjectBand geometricObjectBand;
    ActionsBand actionsBand;

    public GeometricObjectPropertiesTask(IAnimationPanel animationPanel, IModel model) {
        this.model = model;
        coordinatesBand = new CoordinatesBand(model);
        valuesBand = new OriginValuesBand<IGeometricObject>(animationPanel, model);
        geometricObjectBand = new GeometricObjectBand();
        actionsBand = new ActionsBand(animationPanel, model);
        init(coordinatesBand, valuesBand, geometricObjectBand, actionsBand);
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) {
        // Throws ClassCastException if the selected component is not an IGeometricObject.
        IGeometricObject geometricObject = (IGeometricObject) animationComponent;
        coordinatesBand.setComponent(geometricObject);
        // The values band is filled through init rather than setComponent.
        valuesBand.init(geometricObject);
        geometricObjectBand.setComponent(geometricObject);
        actionsBand.setComponent(geometricObject);
    }
}

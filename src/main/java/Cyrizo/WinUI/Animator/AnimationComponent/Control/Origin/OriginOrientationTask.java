/*
 * Ribbon task holding a single orientation band, titled from the localized bundle. setComponent
 * narrows the selected component to an origin component and hands it to that band.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Origin;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.OrientationBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IOriginComponent;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class OriginOrientationTask extends ComponentPropertiesTask {

    IModel _model;
    OrientationBand _orientationBand;
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public OriginOrientationTask(IModel model) {
        super(Bundle.getString("More_Task_Title"));

        _model = model;

        _orientationBand = new OrientationBand(model);

        init(_orientationBand);
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) 
    {
        // The cast throws ClassCastException for any component that is not an IOriginComponent,
        // before the band is touched.
        IOriginComponent originComponent = (IOriginComponent) animationComponent;

        _orientationBand.setComponent(originComponent);
    }
}

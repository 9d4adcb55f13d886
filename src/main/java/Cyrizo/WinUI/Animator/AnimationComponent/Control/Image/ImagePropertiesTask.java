/*
 * Assembles the image properties ribbon task from three bands and hands them to the base task
 * through init in the order size, values, actions. setComponent then binds every band to the
 * selected image, so they show and edit that image.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Image;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.ImageSizeBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IImage;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class ImagePropertiesTask extends ComponentPropertiesTask {
    IModel _model;
    ImageSizeBand _imageSizeBand;
    ActionsBand _clipboardBand;
    ImageValuesBand _valuesBand;

    public ImagePropertiesTask(IAnimationPanel animationPanel, IModel model) {
        super();

        _model = model;

        _imageSizeBand = new ImageSizeBand(model);

        _clipboardBand = new ActionsBand(animationPanel, model);

        _valuesBand = new ImageValuesBand(animationPanel, model);

        init(_imageSizeBand, _valuesBand, _clipboardBand);
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) {
        // A component that is not an IImage makes this cast throw ClassCastException before any
        // band is touched.
        IImage image = (IImage)animationComponent;

        _clipboardBand.setComponent(image);
        // The values band takes the image through init, which also copies the image's current
        // values into its controls.
        _valuesBand.init(image);

        _imageSizeBand.setComponent(image);
    }
}

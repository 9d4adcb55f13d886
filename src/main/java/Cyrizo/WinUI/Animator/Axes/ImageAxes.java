/*
 * Sizes the axes to an image component: axesEndX follows its width and axesEndY its height. The x
 * axis therefore spans the image width and the y axis its height, with the labels at those ends.
 */
package Cyrizo.WinUI.Animator.Axes;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ImageComponent;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public class ImageAxes extends AxesBase {
    ImageComponent imageComponent;

    public ImageAxes(IModel model, ValueFormatter valueFormatter, BaseComponent baseComponent, IPropertyProxy xProperty, IPropertyProxy yProperty, ImageComponent imageComponent) {
        super(model, valueFormatter, baseComponent, xProperty, yProperty);
        this.imageComponent = imageComponent;
        // Bound after the parent constructor, so until here both ends are 0.
        axesEndX.bind(imageComponent.componentWidthProperty());
        axesEndY.bind(imageComponent.componentHeightProperty());

    }


}

package Cyrizo.WinUI.Animator.AnimationComponent.Origin;

import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationScene;

import cyrizo.core.model.IModel;

public class OriginFactory {

    /**
     * @return an origin holding the component when it has one, else the component itself
     */
    public static IBaseComponent wrapOrigin(IBaseComponent component, IModel model, AnimationScene animationScene) {
        if (component instanceof IComponentWithOrigin) {
            return new ComponentOrigin(component, model, animationScene);
        }
        return component;
    }
}

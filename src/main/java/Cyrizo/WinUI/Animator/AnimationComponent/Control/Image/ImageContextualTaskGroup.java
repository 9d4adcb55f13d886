/*
 * Lazily builds one shared ribbon contextual task group for images: a yellow group, titled from
 * the common properties bundle, whose only task is an image properties task. Callers obtain it
 * through instance() and then call setComponent whenever an image is selected. That call passes
 * the component straight to the properties task, which refreshes its bands.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Image;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class ImageContextualTaskGroup extends ComponentContextualTaskGroup {
    ImagePropertiesTask _imagePropertiesTask;
    static ImageContextualTaskGroup _instance;
    ExtendedRibbonContextualTaskGroup _contextualTaskGroup;
    IModel _model;

    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");


    private ImageContextualTaskGroup(IAnimationPanel animationPanel, IModel model) {
        super();
        _model = model;

        _imagePropertiesTask = new ImagePropertiesTask(animationPanel, _model);

        _contextualTaskGroup =
                new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, _imagePropertiesTask);
    }

    /**
     * Only the first call constructs the group, so the panel and model given on any later call are
     * ignored and the first ones stay in use.
     */
    public static ImageContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model) {
        if (_instance == null)
            _instance = new ImageContextualTaskGroup(animationPanel, model);

        return _instance;
    }

    @Override
    public ExtendedRibbonContextualTaskGroup getContextualTaskGroup() {
        return _contextualTaskGroup;
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) {
        // Delegates completely; all casting and band updates happen in the properties task.
        _imagePropertiesTask.setComponent(animationComponent);
    }

    @Override
    public IExtendedRibbonTask getMainTask() {
        return _imagePropertiesTask;
    }
}

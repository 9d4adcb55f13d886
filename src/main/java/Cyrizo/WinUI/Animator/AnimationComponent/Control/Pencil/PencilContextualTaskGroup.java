/*
 * Lazily created single instance that wraps one PencilPropertiesTask in a yellow contextual task
 * group titled from the common animation-object bundle. setComponent forwards the selected
 * component to that task. Both getMainTask and getMainPropertiesTask return the same task object,
 * one typed as the ribbon task interface.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Pencil;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class PencilContextualTaskGroup extends ComponentContextualTaskGroup {
    PencilPropertiesTask _propertiesTask;
    /**
     * Shared instance; stays null until the first call to instance.
     */
    static PencilContextualTaskGroup _instance = null;
    ExtendedRibbonContextualTaskGroup _contextualTaskGroup;
    IModel _model;
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private PencilContextualTaskGroup(IAnimationPanel animationPanel, IModel model) {
        _model = model;
        _propertiesTask = new PencilPropertiesTask(animationPanel, _model);
        // The group is built around the one properties task, which is its only task.
        _contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, _propertiesTask);
    }

    public void setComponent(IAnimationComponent animationComponent) {
        _propertiesTask.setComponent(animationComponent);
    }

    public IExtendedRibbonTask getMainTask() {
        return _propertiesTask;
    }

    /**
     * Only the first call's panel and model are used to build the instance; later calls return it
     * and ignore their arguments.
     */
    public static PencilContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model) {
        if (_instance == null)
            _instance = new PencilContextualTaskGroup(animationPanel, model);
        return _instance;
    }

    public ExtendedRibbonContextualTaskGroup getContextualTaskGroup() {
        return _contextualTaskGroup;
    }

    public PencilPropertiesTask getMainPropertiesTask() {
        return _propertiesTask;
    }
}

/*
 * Provides a single shared ribbon contextual task group for vector components, which instance
 * creates lazily. The constructor builds one VectorPropertiesTask and makes it the only task in a
 * yellow contextual group whose title comes from the common properties bundle. setComponent and
 * both getters all reach that same task object.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Vector;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class VectorContextualTaskGroup extends ComponentContextualTaskGroup {
    VectorPropertiesTask _vectorPropertiesTask;
    /**
     * Holds the single shared group; it stays null until instance is first called, and nothing in
     * this class resets it.
     */
    static VectorContextualTaskGroup _instance = null;
    ExtendedRibbonContextualTaskGroup _contextualTaskGroup;
    IModel _model;
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private VectorContextualTaskGroup(IAnimationPanel animationPanel, IModel model) {
        _model = model;
        _vectorPropertiesTask = new VectorPropertiesTask(animationPanel, _model);
        _contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, _vectorPropertiesTask);
    }

    /**
     * Passes the component straight to the vector task, which casts it to IVector.
     */
    public void setComponent(IAnimationComponent animationComponent) {
        _vectorPropertiesTask.setComponent(animationComponent);
    }

    public IExtendedRibbonTask getMainTask() {
        return _vectorPropertiesTask;
    }

    /**
     * Only the animation panel and model passed on the first call are used; later calls return the
     * existing group and ignore their arguments.
     */
    public static VectorContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model) {
        if (_instance == null)
            _instance = new VectorContextualTaskGroup(animationPanel, model);
        return _instance;
    }

    public ExtendedRibbonContextualTaskGroup getContextualTaskGroup() {
        return _contextualTaskGroup;
    }

    public VectorPropertiesTask getMainPropertiesTask() {
        return _vectorPropertiesTask;
    }
}

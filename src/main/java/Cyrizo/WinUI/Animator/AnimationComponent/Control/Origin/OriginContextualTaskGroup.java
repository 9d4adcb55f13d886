/*
 * Builds one shared ribbon contextual task group for editing an origin component. The group holds
 * a properties task and an orientation task under a yellow title read from the localized bundle.
 * instance creates the group on its first call and returns that same object on every later call.
 * setComponent forwards the selected component to both tasks so their controls show and edit it.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Origin;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class OriginContextualTaskGroup extends ComponentContextualTaskGroup {

    OriginPropertiesTask _originPropertiesTask;
    OriginOrientationTask _originOrientationTask;
    /**
     * Shared instance, set once by instance and never replaced afterwards.
     */
    static OriginContextualTaskGroup _instance;
    ExtendedRibbonContextualTaskGroup _contextualTaskGroup;
    IModel _model;
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private OriginContextualTaskGroup(IAnimationPanel animationPanel, IModel model)
    {
        _model = model;
        _originPropertiesTask = new OriginPropertiesTask(animationPanel, _model);
        _originOrientationTask = new OriginOrientationTask(_model);

        // The properties task is passed first, and getMainTask and getMainPropertiesTask both
        // return it.
        _contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, _originPropertiesTask, _originOrientationTask);
    }
    
    /**
     * The arguments are used only on the first call. Later calls return the group built with the
     * first panel and model, whatever is passed.
     */
    public static OriginContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model)
    {
        if (_instance == null) {
            _instance = new OriginContextualTaskGroup(animationPanel, model);
        }
        
        return _instance;
    }
    
    public ExtendedRibbonContextualTaskGroup getContextualTaskGroup()
    {
        return _contextualTaskGroup;
    }
    

    /**
     * Both tasks receive the same component, and each casts it to IOriginComponent. A component of
     * another kind therefore fails here with a ClassCastException.
     */
    public void setComponent(IAnimationComponent animationComponent)
    {
        _originPropertiesTask.setComponent(animationComponent);
        _originOrientationTask.setComponent(animationComponent);
    }

    public IExtendedRibbonTask getMainTask()
    {
        return _originPropertiesTask;
    }

    public OriginPropertiesTask getMainPropertiesTask()
    {
        return _originPropertiesTask;
    }
}

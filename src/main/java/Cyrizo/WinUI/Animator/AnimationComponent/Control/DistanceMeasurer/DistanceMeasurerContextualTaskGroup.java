/*
 * Builds one shared ribbon contextual task group for distance measurer components: a single
 * properties task wrapped in a yellow contextual group whose title comes from the common animation
 * properties bundle. The first call to instance creates the group, its task and that task's bands.
 * Later calls return the same object and ignore their arguments. setComponent passes the selected
 * measurer to the task, which refills its bands.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.DistanceMeasurer;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class DistanceMeasurerContextualTaskGroup extends ComponentContextualTaskGroup
{
    DistanceMeasurerTask _distanceMeasurerPropertiesTask;
    /**
     * Set lazily by the first instance call and never cleared, so every distance measurer shares
     * this group and its task.
     */
    static DistanceMeasurerContextualTaskGroup _instance;
    ExtendedRibbonContextualTaskGroup _contextualTaskGroup;
    IModel _model;

    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private DistanceMeasurerContextualTaskGroup(IAnimationPanel animationPanel, IModel model)
    {
        _model = model;
        _distanceMeasurerPropertiesTask = new DistanceMeasurerTask(animationPanel, _model);
        _contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(
                Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, _distanceMeasurerPropertiesTask);
    }

    public static DistanceMeasurerContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model)
    {
        // Only the first caller's panel and model are used; the task built in the constructor
        // keeps them.
        if(_instance == null)
            _instance = new DistanceMeasurerContextualTaskGroup(animationPanel, model);

        return _instance;
    }

    @Override
    public ExtendedRibbonContextualTaskGroup getContextualTaskGroup()
    {
        return _contextualTaskGroup;
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent)
    {
        // The task casts the component, so it must be a distance measurer.
        _distanceMeasurerPropertiesTask.setComponent(animationComponent);
    }

    @Override
    public IExtendedRibbonTask getMainTask()
    {
        return _distanceMeasurerPropertiesTask;
    }
}

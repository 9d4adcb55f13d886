/*
 * Builds one shared ribbon contextual task group for coordinate measurer components: a single
 * properties task wrapped in a yellow contextual group whose title comes from the common animation
 * properties bundle. The first call to instance creates the group, its task and that task's bands
 * from the given panel and model. Later calls return the same object and ignore their arguments.
 * The ribbon shows the group through getContextualTaskGroup, and setComponent passes the selected
 * measurer down to the task, which refills the bands.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.CoordinateMeasurer;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class CoordinateMeasurerContextualTaskGroup extends ComponentContextualTaskGroup
{
    CoordinateMeasurerTask _coordinateMeasurerPropertiesTask;
    /**
     * Set lazily by the first instance call and never cleared, so one group and one task serve
     * every coordinate measurer.
     */
    static CoordinateMeasurerContextualTaskGroup _instance;
    ExtendedRibbonContextualTaskGroup _contextualTaskGroup;
    IModel _model;

    /**
     * Loaded once when the class initializes; only the group title key is read from it here.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private CoordinateMeasurerContextualTaskGroup(IAnimationPanel animationPanel, IModel model)
    {
        _model = model;
        _coordinateMeasurerPropertiesTask = new CoordinateMeasurerTask(animationPanel, _model);
        _contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(
                Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, _coordinateMeasurerPropertiesTask);
    }

    public static CoordinateMeasurerContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model)
    {
        // Only the first caller's panel and model are kept, because both are captured by the task
        // built in the constructor.
        if(_instance == null)
            _instance = new CoordinateMeasurerContextualTaskGroup(animationPanel, model);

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
        // The task casts the component, so it must be a coordinate measurer.
        _coordinateMeasurerPropertiesTask.setComponent(animationComponent);
    }

    @Override
    public IExtendedRibbonTask getMainTask()
    {
        return _coordinateMeasurerPropertiesTask;
    }
}

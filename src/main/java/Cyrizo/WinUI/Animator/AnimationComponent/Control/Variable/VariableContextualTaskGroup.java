/*
 * Supplies the ribbon contextual task group shown for a selected variable component, built once
 * and shared. The constructor creates a VariablePropertiesTask and wraps it in a yellow
 * ExtendedRibbonContextualTaskGroup titled from the common properties bundle. setComponent
 * forwards the selected component to that task, which refills its bands.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class VariableContextualTaskGroup extends ComponentContextualTaskGroup {
    VariablePropertiesTask variablePropertiesTask;
    /**
     * Shared instance created by the first call to instance(...); no code shown here resets it.
     */
    static VariableContextualTaskGroup instance;
    ExtendedRibbonContextualTaskGroup contextualTaskGroup;
    IModel model;

    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private VariableContextualTaskGroup(IAnimationPanel animationPanel, IModel model) {
        this.model = model;
        variablePropertiesTask = new VariablePropertiesTask(animationPanel, this.model);
        contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, variablePropertiesTask);
    }

    /**
     * Lazily builds the shared group. Later calls return the first instance and ignore their panel
     * and model arguments, so the group stays bound to the first model passed in.
     */
    public static VariableContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model) {
        if (instance == null)
            instance = new VariableContextualTaskGroup(animationPanel, model);
        return instance;
    }

    @Override
    public ExtendedRibbonContextualTaskGroup getContextualTaskGroup() {
        return contextualTaskGroup;
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) {
        variablePropertiesTask.setComponent(animationComponent);
    }

    @Override
    public IExtendedRibbonTask getMainTask() {
        return variablePropertiesTask;
    }

    public VariablePropertiesTask getMainPropertiesTask() {
        return variablePropertiesTask;
    }
}

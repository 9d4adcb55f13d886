/*
 * Supplies the ribbon contextual task group for a selected variable indicator, created once and
 * shared. It wraps a VariableIndicatorPropertiesTask in place of the variable task. The
 * constructor builds that task and a yellow contextual group titled from the common properties
 * bundle. setComponent hands the selected component to the task so that its bands show that
 * indicator's settings.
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

public class VariableIndicatorContextualTaskGroup extends ComponentContextualTaskGroup {
    VariableIndicatorPropertiesTask variableIndicatorPropertiesTask;
    static VariableIndicatorContextualTaskGroup instance;
    ExtendedRibbonContextualTaskGroup contextualTaskGroup;
    IModel model;

    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private VariableIndicatorContextualTaskGroup(IAnimationPanel animationPanel, IModel model) {
        this.model = model;
        variableIndicatorPropertiesTask = new VariableIndicatorPropertiesTask(animationPanel, this.model);
        contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, variableIndicatorPropertiesTask);
    }

    /**
     * Lazy accessor for the shared group: only the first call's panel and model are used, and
     * every later call returns that same object whatever arguments it gets.
     */
    public static VariableIndicatorContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model) {
        if (instance == null)
            instance = new VariableIndicatorContextualTaskGroup(animationPanel, model);
        return instance;
    }

    @Override
    public ExtendedRibbonContextualTaskGroup getContextualTaskGroup() {
        return contextualTaskGroup;
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) {
        // The task casts the component to IVariableIndicator, so only indicator components may be
        // passed here.
        variableIndicatorPropertiesTask.setComponent(animationComponent);
    }

    @Override
    public IExtendedRibbonTask getMainTask() {
        return variableIndicatorPropertiesTask;
    }

    public VariableIndicatorPropertiesTask getMainPropertiesTask() {
        return variableIndicatorPropertiesTask;
    }
}

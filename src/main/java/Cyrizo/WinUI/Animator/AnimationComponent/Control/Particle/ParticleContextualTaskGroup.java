/*
 * Builds the single ribbon contextual task group shown for a selected particle, made of a
 * properties task and a "More" task, and forwards the selected component to both. instance()
 * creates it lazily, so the panel and model passed on the first call are kept, and the arguments
 * to later calls are ignored.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Particle;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class ParticleContextualTaskGroup extends ComponentContextualTaskGroup {

    // real tasks
    ParticlePropertiesTask particlePropertiesTask;
    ParticleMoreTask particleMoreTask;

    static ParticleContextualTaskGroup instance;
    ExtendedRibbonContextualTaskGroup contextualTaskGroup;

    IModel model;

    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private ParticleContextualTaskGroup(IAnimationPanel animationPanel, IModel model) {

        this.model = model;

        particlePropertiesTask = new ParticlePropertiesTask(animationPanel, this.model);
        particleMoreTask = new ParticleMoreTask(animationPanel, this.model);

        // The title comes from the shared animation-object bundle, and Color.YELLOW is the
        // highlight color given to the contextual group.
        contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW,
                particlePropertiesTask, particleMoreTask);
    }

    static public ParticleContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model){

        if (instance == null)
            instance = new ParticleContextualTaskGroup(animationPanel, model);

        return instance;
    }

    public ExtendedRibbonContextualTaskGroup getContextualTaskGroup(){
        return contextualTaskGroup;
    }

    /**
     * Both tasks receive the same component. ParticleMoreTask casts it to IParticle, so only
     * particles fit here.
     */
    public void setComponent(IAnimationComponent animationComponent){

        particlePropertiesTask.setComponent(animationComponent);
        particleMoreTask.setComponent(animationComponent);
    }

    /**
     * Returns the same object as getMainPropertiesTask, typed as the ribbon task interface.
     */
    public IExtendedRibbonTask getMainTask(){
        return particlePropertiesTask;
    }

    public ParticlePropertiesTask getMainPropertiesTask(){
        return particlePropertiesTask;
    }
}

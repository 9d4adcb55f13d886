/*
 * Maps an animation component to the contextual task group that serves its kind. The factory keeps
 * the panel and model it was built with and passes that same pair to the static instance method of
 * whichever group matches. Callers pass a component in and get a ComponentContextualTaskGroup
 * back, or null when no kind matches.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.Analog.AnalogContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.CoordinateMeasurer.CoordinateMeasurerContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.DistanceMeasurer.DistanceMeasurerContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.GeometricObject.GeometricObjectContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Image.ImageContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.LevelIndicator.LevelContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Origin.OriginContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Particle.ParticleContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Pencil.PencilContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Text.TextContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable.VariableContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable.VariableIndicatorContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Vector.VectorContextualTaskGroup;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnalog;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ICoordinateMeasurer;
import Cyrizo.WinUI.Animator.AnimationComponent.IDistanceMeasurer;
import Cyrizo.WinUI.Animator.AnimationComponent.IGeometricObject;
import Cyrizo.WinUI.Animator.AnimationComponent.IImage;
import Cyrizo.WinUI.Animator.AnimationComponent.ILevelIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.IOriginComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IParticle;
import Cyrizo.WinUI.Animator.AnimationComponent.IPencil;
import Cyrizo.WinUI.Animator.AnimationComponent.IText;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariable;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariableIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.IVector;

import cyrizo.core.model.IModel;

public class AnimationTaskFactory
{
    /**
     * Both fields are set once by the constructor and passed unchanged to every instance call;
     * nothing here is read from the component itself.
     */
    AnimationPanel animationPanel;
    IModel model;

    public AnimationTaskFactory(AnimationPanel animationPanel, IModel model)
    {
        this.animationPanel = animationPanel;
        this.model = model;
    }

    /**
     * Tests the component against thirteen component interfaces in a fixed order and stops at the
     * first match. A component that implements more than one of them gets the group of the
     * earliest test: one that were both an IParticle and an IVector would get the particle group.
     * Reordering the branches therefore changes which group such a component receives.
     */
    public ComponentContextualTaskGroup getTask(IAnimationComponent animationComponent)
    {
        // Stays null if no branch matches. This includes a null argument, since instanceof is
        // false for null.
        ComponentContextualTaskGroup contextualTaskGroup = null;

        if (animationComponent instanceof IParticle)
        {
            contextualTaskGroup = ParticleContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof IVector)
        {
            contextualTaskGroup = VectorContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof ILevelIndicator)
        {
            contextualTaskGroup = LevelContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof IAnalog)
        {
            contextualTaskGroup = AnalogContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof IGeometricObject)
        {
            contextualTaskGroup = GeometricObjectContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof IPencil)
        {
            contextualTaskGroup = PencilContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof IText)
        {
            contextualTaskGroup = TextContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof IVariable)
        {
            contextualTaskGroup = VariableContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof IImage)
        {
            contextualTaskGroup = ImageContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof ICoordinateMeasurer)
        {
            contextualTaskGroup = CoordinateMeasurerContextualTaskGroup.
                    instance(
                            animationPanel, model);
        }
        else if (animationComponent instanceof IDistanceMeasurer)
        {
            contextualTaskGroup = DistanceMeasurerContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof IOriginComponent)
        {
            contextualTaskGroup = OriginContextualTaskGroup.instance(
                    animationPanel, model);
        }
        else if (animationComponent instanceof IVariableIndicator)
        {
            // Last test, reached only when none of the twelve earlier interfaces matched. A
            // component that is both an IVariable and an IVariableIndicator is caught by the
            // IVariable branch and never gets here.
            contextualTaskGroup = VariableIndicatorContextualTaskGroup.instance(
                    animationPanel, model);
        }

        // Callers must handle null, which is returned for unrecognised or null components.
        return contextualTaskGroup;
    }
}

/*
 * Ribbon "More" task for particles: it holds an orientation band and a particle animation band and
 * passes the selected particle to both.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Particle;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.OrientationBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IParticle;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class ParticleMoreTask extends ComponentPropertiesTask {

    IModel model;

    OrientationBand orientationBand;
    ParticleAnimationBand animationBand;

    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public ParticleMoreTask(IAnimationPanel animationPanel, IModel model) {

        super(Bundle.getString("More_Task_Title"));

        this.model = model;

        this.orientationBand = new OrientationBand(this.model);
        this.animationBand = new ParticleAnimationBand();

        this.init(orientationBand, animationBand);
    }

    public void setComponent(IAnimationComponent animationComponent){

        // The cast throws ClassCastException for any component that is not an IParticle. Both
        // bands then get the same particle, the orientation band first.
        IParticle particle = (IParticle)animationComponent;
        orientationBand.setComponent(particle);
        animationBand.setComponent(particle);
    }
}

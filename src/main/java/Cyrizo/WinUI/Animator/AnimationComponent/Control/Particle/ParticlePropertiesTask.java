/*
 * Ribbon task of properties for a particle, made of coordinates, gallery, origin values and
 * actions bands, built once and passed to init in display order. setComponent casts the selected
 * component to IParticle and hands it to each band, so it must be given a particle.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Particle;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.CoordinatesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Origin.OriginValuesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IParticle;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class ParticlePropertiesTask extends ComponentPropertiesTask {

    IModel model;
    CoordinatesBand coordinatesBand;
    ParticleGalleryBand galleryBand;
    OriginValuesBand<IParticle> valuesBand;
    ActionsBand actionsBand;

    public ParticlePropertiesTask(IAnimationPanel animationPanel, IModel model) {
        this.model = model;

        coordinatesBand = new CoordinatesBand(model);
        // The gallery band is the only one that needs the animation scene, which it gets from the
        // panel.
        galleryBand = new ParticleGalleryBand(animationPanel.getAnimationScene(), model);
        valuesBand = new OriginValuesBand<IParticle>(animationPanel, model);
        actionsBand = new ActionsBand(animationPanel, model);

        init(coordinatesBand, galleryBand, valuesBand, actionsBand);
    }

    @Override
    public void setComponent(IAnimationComponent animationComponent) {
        // Throws ClassCastException if the component is not an IParticle.
        IParticle particle = (IParticle) animationComponent;

        coordinatesBand.setComponent(particle);
        galleryBand.setComponent(particle);
        // The values band is filled through init, unlike the other bands.
        valuesBand.init(particle);
        actionsBand.setComponent(particle);
    }
}

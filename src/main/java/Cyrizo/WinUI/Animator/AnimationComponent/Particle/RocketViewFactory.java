/*
 * Animated rocket appearance in the astronomy category. The flying frames become the motion
 * frames, and the constructor loads one idle image that every RocketView it creates receives. It
 * supports automatic flipping and reports a starting angle of 90 instead of the default 0.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.Node;
import javafx.scene.image.Image;

import cyrizo.core.model.IModel;

public class RocketViewFactory extends AnimationViewFactory {
	
	/**
	 * Loaded once and shared by all views from this factory.
	 */
	Image idleImage;

	public RocketViewFactory(IModel model) {
		super(model);
		setMotionFrames(ParticleObjectResource.instance().getRocketFlying());
		idleImage = new Image(ParticleObjectResource.instance().getRocketIdle().toString());
	}

	@Override
	public BufferedImage getIcon() {
		return AnimationObjectResource.instance().getRocketIconImage();
	}
	

	@Override
	public String getIdentifier() {
		return "Rocket";
	}

	@Override
	public String getCategoryIdentifier() {
		return "Astronomy_Category";
	}

	@Override
	public boolean isFlippingAutomaticallySupported() {
		return true;
	}
	
	@Override
	public int getStartingAngle() {
		return 90;
	}

	@Override
	public Node createNodeRepresentation(Particle particle) {
		return new RocketView(particle, motionFrames, model, idleImage);
	}
}

/*
 * Image view factory for a top view of an airplane. The picture is loaded once in the constructor
 * from the particle resource URL, and the gallery icon comes from the animation object resources.
 * It files itself under the vehicles category and allows automatic flipping.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class AirplaneTopViewFactory extends ImageViewFactory {
	public AirplaneTopViewFactory() {
		setImage(new Image(ParticleObjectResource.instance().getAirplaneTopview().toString()));
	}

	@Override
	public BufferedImage getIcon() {
		return AnimationObjectResource.instance().getAirplaneTopViewImage();
	}

	@Override
	public String getIdentifier() {
		// Fixed identifier returned for this factory on every call.
		return "AirplaneTopView";
	}

	@Override
	public String getCategoryIdentifier() {
		return "Vehicles_Category";
	}

	@Override
	public boolean isFlippingAutomaticallySupported() {
		return true;
	}
}

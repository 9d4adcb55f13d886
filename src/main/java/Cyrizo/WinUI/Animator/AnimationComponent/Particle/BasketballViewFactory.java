/*
 * Particle view factory that shows the basketball picture from the particle resources. Its icon
 * comes from the animation object resources, and it is listed as "Basketball" in the sports
 * category.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class BasketballViewFactory extends ImageViewFactory {
	public BasketballViewFactory() {
		// The Image constructor takes a URL string, so the resource URL is converted with
		// toString.
		setImage(new Image(ParticleObjectResource.instance().getBasketBall().toString()));
	}

	@Override
	public BufferedImage getIcon() {
		return AnimationObjectResource.instance().getBasketballIconImage();
	}

	@Override
	public String getIdentifier() {
		return "Basketball";
	}

	@Override
	public String getCategoryIdentifier() {
		return "Sports_Category";
	}
}

/*
 * Particle view factory that shows the apple picture from the particle resources. Its icon comes
 * from the animation object resources, and it is listed as "Apple" in the miscellaneous category.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class AppleViewFactory extends ImageViewFactory {
	public AppleViewFactory() {
		// The resource URL is turned into a string because the Image constructor takes a URL
		// string.
		setImage(new Image(ParticleObjectResource.instance().getApple().toString()));
	}

	@Override
	public BufferedImage getIcon() {
		return AnimationObjectResource.instance().getAppleIconImage();
	}

	@Override
	public String getIdentifier() {
		return "Apple";
	}

	@Override
	public String getCategoryIdentifier() {
		return "Miscelaneous_Category";
	}
}

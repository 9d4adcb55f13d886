/*
 * Still moon image in the astronomy category, drawn by ImageViewFactory. Its preferred size
 * follows the image's pixel size, and it keeps the default of no automatic flipping.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class MoonViewFactory extends ImageViewFactory {
	public MoonViewFactory() {
		setImage(new Image(ParticleObjectResource.instance().getMoon().toString()));
	}

	@Override
	public BufferedImage getIcon() {
		return AnimationObjectResource.instance().getMoonIconImage();
	}

	@Override
	public String getIdentifier() {
		return "Moon";
	}

	@Override
	public String getCategoryIdentifier() {
		return "Astronomy_Category";
	}
}

/*
 * Still runner image in the sports category, drawn by ImageViewFactory, with its preferred size
 * tied to the image size and without automatic flipping support.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class RunnerGirlViewFactory extends ImageViewFactory {

	public RunnerGirlViewFactory() {
		setImage(new Image(ParticleObjectResource.instance().getRunnerGirl().toString()));
	}

	public BufferedImage getIcon() {
		return AnimationObjectResource.instance().getRunnerGirlIconImage();
	}

	public String getIdentifier() {
		return "Runner_Girl";
	}

	public String getCategoryIdentifier() {
		return "Sports_Category";
	}
}

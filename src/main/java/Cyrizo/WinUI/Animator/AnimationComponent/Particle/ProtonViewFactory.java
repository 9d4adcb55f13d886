/*
 * Still positive-charge image in the miscellaneous category, drawn by ImageViewFactory.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class ProtonViewFactory extends ImageViewFactory {

	public ProtonViewFactory() {
		setImage(new Image(ParticleObjectResource.instance().getPositiveCharge().toString()));
	}

	public BufferedImage getIcon() {
		return AnimationObjectResource.instance().getPositiveChargeIconImage();
	}

	public String getIdentifier() {
		return "PositiveCharge";
	}

	public String getCategoryIdentifier() {
		return "Miscelaneous_Category";
	}

	/**
	 * Replaces the image-bound size with a fixed 16x16, so Particle.setView resizes the particle
	 * to 16x16 whatever the image's pixel size.
	 */
	public java.awt.Dimension getPreferredDimension() {
		return new Dimension(16, 16);
	}
}

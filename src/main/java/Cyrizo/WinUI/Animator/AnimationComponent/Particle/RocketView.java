/*
 * Animated rocket view that starts out showing the idle image instead of a motion frame; position
 * changes go to the inherited handler.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import java.util.List;

import javafx.scene.image.Image;

import cyrizo.core.model.IModel;

public class RocketView extends AnimationView {

	public RocketView(Particle particle, List<Image> imageFrames, IModel model, Image idleImage) {
		super(particle, imageFrames, model);
		currentImage.set(idleImage);
	}
	
	@Override
	protected void positionChanged() {
		super.positionChanged();
	}

}

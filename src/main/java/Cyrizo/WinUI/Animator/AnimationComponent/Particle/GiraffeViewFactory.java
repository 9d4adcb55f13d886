/*
 * Animated giraffe appearance in the living things category that supports automatic flipping. The
 * walking frames become the motion frames, and the selected and idle frames are converted once
 * here. Those lists, with the model, go to each GiraffeView that createNodeRepresentation builds.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import cyrizo.core.model.IModel;

public class GiraffeViewFactory extends AnimationViewFactory {
	List<Image> selectedFrames;
	List<Image> idleFrames;
	
	public GiraffeViewFactory(IModel model) {
		super(model);
		setMotionFrames(ParticleObjectResource.instance().getGiraffeWalking());
		// These two lists are built once per factory and shared by every view it creates, not
		// rebuilt for each particle.
		selectedFrames = AnimationViewFactory.createImageFrames(ParticleObjectResource.instance().getGiraffeSelected());
		idleFrames = AnimationViewFactory.createImageFrames(ParticleObjectResource.instance().getGiraffeIdle());
	}

	@Override
	public BufferedImage getIcon() {
		return AnimationObjectResource.instance().getGiraffeIconImage();
	}

	@Override
	public String getIdentifier() {
		return "Giraffe";
	}

	@Override
	public String getCategoryIdentifier() {
		return "Living_Things_Category";
	}

	@Override
	public boolean isFlippingAutomaticallySupported() {
		return true;
	}
	
	@Override
	public Node createNodeRepresentation(Particle particle) {
		return new GiraffeView(particle, motionFrames, model, selectedFrames, idleFrames);
	}
}

/*
 * Still airplane image in the vehicles category. Unlike the default, it reports support for
 * automatic flipping, so a Particle using it mirrors the image horizontally according to the
 * direction of its x movement.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class PlaneViewFactory extends ImageViewFactory {

  public PlaneViewFactory() {
	setImage(new Image(ParticleObjectResource.instance().getAirplane().toString()));  
  }

  public BufferedImage getIcon() {
    return AnimationObjectResource.instance().getAirplaneImage();
  }

  public String getIdentifier() {
    return "Airplane";
  }

  public String getCategoryIdentifier() {
    return "Vehicles_Category";
  }
  
  public boolean isFlippingAutomaticallySupported(){
    return true;
  }
}

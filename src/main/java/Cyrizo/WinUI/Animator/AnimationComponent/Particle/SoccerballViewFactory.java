/*
 * Still soccer ball image in the sports category. ImageViewFactory stretches it to the particle's
 * size and makes it glow while highlighted, and the default of no automatic flipping applies.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle.ParticleObjectResource;

import java.awt.image.BufferedImage;

import javafx.scene.image.Image;

public class SoccerballViewFactory extends ImageViewFactory {
    public SoccerballViewFactory(){
    	setImage(new Image(ParticleObjectResource.instance().getSoccerBall().toString()));    	    	
    }

    public BufferedImage getIcon() {
    	return AnimationObjectResource.instance().getSoccerBallIconImage();
    }

    public String getIdentifier() {
        return "Soccerball";
    }

    public String getCategoryIdentifier() {
        return "Sports_Category";
    }
}

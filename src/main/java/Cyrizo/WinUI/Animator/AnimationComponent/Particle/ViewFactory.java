/*
 * Base for particle appearances: it holds the preferred width and height and leaves creating the
 * particle's node to subclasses. By default automatic flipping is off and the starting angle is 0.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import java.awt.Dimension;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.Node;

public abstract class ViewFactory implements IParticleViewFactory {
	protected SimpleDoubleProperty preferredWidth = new SimpleDoubleProperty();
	protected SimpleDoubleProperty preferredHeight = new SimpleDoubleProperty();

  /**
   * Both sizes are truncated to int, e.g. 63.7 becomes 63, and they stay 0 unless a subclass sets
   * or binds them.
   */
  public java.awt.Dimension getPreferredDimension(){
    return new Dimension((int)preferredWidth.get(), (int)preferredHeight.get());
  }

  /**
   * Creates a Java FX node that represents the particle.
   * @return A Node
   */
  public abstract Node createNodeRepresentation(final Particle particle);

  
   public boolean isFlippingAutomaticallySupported(){
    return false;
  } 
   
   @Override
   public int getStartingAngle() {
   	return 0;
   }
  
}

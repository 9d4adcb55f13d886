/*
 * Contract for a particle appearance: palette icon, identifier, category, starting angle.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import java.awt.image.BufferedImage;

public interface IParticleViewFactory
{
  BufferedImage getIcon();
  String getIdentifier();
  String getCategoryIdentifier();
  int getStartingAngle();
}

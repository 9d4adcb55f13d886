/*
 * Lookup of particle view factories, as a list or by name, plus the circle factory.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import java.util.Vector;

public interface IViewFactoryList
{
  Vector<IParticleViewFactory> getViewList();
  IParticleViewFactory getViewFactoryByName(String name);
  CircleViewFactory circleInstance();
}

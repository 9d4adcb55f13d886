/*
 * Lets a component report and set whether it is flipped vertically and horizontally.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

public interface IFlippable {

	public void setIsFlippingVertically(boolean isFlippingVertically);

	public boolean getIsFlippingVertically();

	public void setIsFlippingHorizontally(boolean isFlippingHorizontally);

	public boolean getIsFlippingHorizontally();

}

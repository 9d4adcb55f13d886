/*
 * Named options for growing, from the lower left or from the center.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public enum GrowForm {
    GROW_FROM_LOWER_LEFT, GROW_FROM_CENTER;
}

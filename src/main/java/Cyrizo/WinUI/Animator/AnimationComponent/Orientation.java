/*
 * The two directions a component can be laid out in: horizontal or vertical.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public enum Orientation {
    HORIZONTAL, VERTICAL;
}

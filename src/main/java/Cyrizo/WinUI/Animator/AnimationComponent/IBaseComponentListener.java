/*
 * Callbacks for a mouse press on a component and for changes to its selection.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public interface IBaseComponentListener {
    void mousePressedOnComponent(IBaseComponent component);
    void componentSelectionChanged(IBaseComponent component);
}

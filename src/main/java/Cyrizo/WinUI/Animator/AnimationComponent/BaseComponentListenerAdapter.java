/*
 * Listener with empty bodies, so subclasses override only the callbacks they need.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public class BaseComponentListenerAdapter implements IBaseComponentListener{
     @Override
    public void mousePressedOnComponent(IBaseComponent baseComponent) {    
    }

    @Override
    public void componentSelectionChanged(IBaseComponent baseComponent) {
    }
}

/*
 * Implemented by types that supply an IStroboscopy through getStroboscopy.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IStroboscopy;

public interface IStrobocopyEnabled {
    public IStroboscopy getStroboscopy();
}

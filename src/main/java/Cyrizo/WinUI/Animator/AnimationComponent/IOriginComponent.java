/*
 * Origin-bound component that can be flipped, copied through the clipboard contract and strobed;
 * it declares no members of its own.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.IFlippable;
import Cyrizo.WinUI.Animator.IStrobocopyEnabled;

import cyrizo.core.IClipboard;

public interface IOriginComponent extends IComponentWithOrigin, IFlippable, IClipboard<IOriginComponent>, IStrobocopyEnabled {
		
}

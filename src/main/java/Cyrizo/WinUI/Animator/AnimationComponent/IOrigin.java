package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.IPersistable;

/** component that can be set as origin */
public interface IOrigin extends IBaseComponent, IPersistable {

}

/*
 * Contract for the animator window: a stateful Cyrizo window that also exposes its animation panel
 * and ribbon task.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Animator.AnimationPanel;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

import cyrizo.core.IStatefull;

public interface IAnimatorInternalFrame extends ICyrizoWindow, IStatefull {
    public AnimationPanel getAnimationPanel();
    public ExtendedRibbonTask getRibbonTask();

}

/*
 * Defines a ribbon task with no bands of its own, titled from the "Animate" key of the titles
 * bundle.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

public class AnimatorObjectPropertiesTask extends ExtendedRibbonTask {



    public AnimatorObjectPropertiesTask()
    {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Animate"));
    }




}

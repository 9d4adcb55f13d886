/*
 * Base ribbon task that holds the setting bands of one component. Subclasses add bands and attach
 * them to a component through setComponent, and ownerRemoved forwards to each band.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

import java.util.Vector;

/**
 * Ribbon task holding the setting bands for a component.
 */
public abstract class ComponentPropertiesTask extends ExtendedRibbonTask {
    Vector<ExtendedRibbonBand> bands;

    /**
     * The default title comes from the localized titles bundle; the other constructor takes the
     * title directly.
     */
    public ComponentPropertiesTask() {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Animate"));
        bands = new Vector<ExtendedRibbonBand>();
    }

    public ComponentPropertiesTask(String title) {
        super(title);
        bands = new Vector<ExtendedRibbonBand>();
    }

    abstract public void setComponent(IAnimationComponent animationComponent);

    public void ownerRemoved() {
        for (ExtendedRibbonBand band : bands) {
            band.ownerRemoved();
        }
    }
}

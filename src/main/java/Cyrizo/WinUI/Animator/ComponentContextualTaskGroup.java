/*
 * Base for the ribbon contextual group of one kind of component: subclasses supply the group, the
 * main task and the component, and fill tasks, and ownerRemoved passes on to each task in that
 * list.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.util.Vector;

public abstract class ComponentContextualTaskGroup {
     protected Vector<ComponentPropertiesTask> tasks = new Vector<>();

    public abstract ExtendedRibbonContextualTaskGroup getContextualTaskGroup();

    public abstract void setComponent(IAnimationComponent component);

    public abstract IExtendedRibbonTask getMainTask();

    public void ownerRemoved() {
        for (ComponentPropertiesTask task : tasks) {
            task.ownerRemoved();
        }
    }
}

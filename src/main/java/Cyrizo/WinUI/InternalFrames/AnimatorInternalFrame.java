/*
 * Window that wraps an animation panel built on the given model. It records in isActive whether it
 * is the active window, and its own activation and deactivation events keep that flag current, so
 * a mouse press on the panel activates the window only when it is inactive. setSelected is mapped
 * onto these same events. The change flag, the persister and clearing are all delegated to the
 * panel. The ribbon task it supplies is the add-objects task, which is given the panel.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Animator.AnimationPanel;
import Cyrizo.WinUI.Animator.IAnimationPanelListener;
import Cyrizo.WinUI.Animator.RibbonTask.AnimatorAddObjectsTask;
import Cyrizo.WinUI.Animator.RibbonTask.AnimatorObjectPropertiesTask;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.beans.PropertyVetoException;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

public class AnimatorInternalFrame extends CyrizoWindow implements IAnimatorInternalFrame {

    AnimatorObjectPropertiesTask animatorTask = new AnimatorObjectPropertiesTask();
    AnimatorAddObjectsTask animatorAddTask;
    AnimationPanel animationPanel;
    private boolean isActive;

    public AnimatorInternalFrame(IModel model) {
        super("", LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("AddObjects"));
        animationPanel = new AnimationPanel(model, this);
        // The panel must exist before the add-objects task is built, since the task takes it as an
        // argument.
        animatorAddTask = new AnimatorAddObjectsTask(model, this, animationPanel);
        // The panel serves as this window's component representation.
        componentRepresentation = animationPanel;
        animationPanel.addAnimationPanelListener(new IAnimationPanelListener() {

            public void mousePressed() {
                // Only fires when inactive, so repeated clicks on an already active window raise
                // no further activation events.
                if (isActive == false) {
                    fireWindowActivated();
                }
            }
        });
        isActive = false;
    }

    public AnimationPanel getAnimationPanel() {
        return animationPanel;
    }

    @Override
    protected void fireWindowActivated() {
        // The flag is set before listeners are notified, so they already see the new state.
        isActive = true;
        super.fireWindowActivated();
    }

    @Override
    protected void fireWindowDeactivated() {
        isActive = false;
        super.fireWindowDeactivated();
    }

    public void setLayer(int layer) {
    }

    @Override
    public void setSelected(boolean select) throws PropertyVetoException {
        // Selecting or deselecting is turned into activation or deactivation events rather than
        // passed to the superclass.
        if (select) {
            fireWindowActivated();
        } else {
            fireWindowDeactivated();
        }
    }

    @Override
    protected IExtendedRibbonTask createRibbonTasks() {
        // This is the same object that getRibbonTask returns.
        return animatorAddTask;
    }

    public void clear() {
        // Clearing also resets the change flag, so the emptied panel counts as unmodified.
        animationPanel.clear();
        setChanged(false);
    }

    public boolean getChanged() {
        return animationPanel.getChanged();
    }

    public void setChanged(boolean changed) {
        animationPanel.setChanged(changed);
    }

    public PersisterBase getPersister() {
        return animationPanel.getPersister();
    }

    public ExtendedRibbonTask getRibbonTask() {
        return animatorAddTask;
    }
}

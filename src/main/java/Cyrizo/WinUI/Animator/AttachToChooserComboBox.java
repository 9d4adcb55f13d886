/*
 * Combo box that lists the names of the other components in the animation scene, plus an empty
 * entry for none. It picks which component a given component is attached to.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.Dimension;

public class AttachToChooserComboBox extends JCyrizoComboBox
{
    IBaseComponent _component;
    boolean _isActionEventToBeFired;
    private boolean _isInitialising = false;
    IAnimationPanel _animationPanel;

    /**
     * Keeps the look-and-feel heights but fixes the width at 115 pixels for both the preferred and
     * the maximum size.
     */
    public AttachToChooserComboBox(IAnimationPanel animationPanel)
    {
        _animationPanel = animationPanel;
        int preferredHeight = getPreferredSize().height;
        int maximumHeight = getMaximumSize().height;
        setPreferredSize(new Dimension(115, preferredHeight));
        setMaximumSize(new Dimension(115, maximumHeight));
    }

    /**
     * Rebuilds the list for the given component, then selects its current container. The selection
     * happens after the rebuild, outside the suppression window, so listeners do receive it.
     */
    public void setComponent(IBaseComponent component)
    {
        _component = component;
        _isActionEventToBeFired = true;
        resetUI();
        updateUI(component);
        updateSelectedItem(component);
    }

    private void updateSelectedItem(IBaseComponent component)
    {
        if (component.getContainer() instanceof IAnimationComponent)
        {
            setSelectedItem(((IAnimationComponent)component.getContainer()).getName());
        }
    }

    private void resetUI()
    {
        _isInitialising = true;

        removeAllItems();

        _isInitialising = false;
    }

    /**
     * Drops action events while the list is cleared or refilled. Those item changes can alter the
     * selection and would otherwise reach listeners as user choices.
     */
    @Override
    protected void fireActionEvent()
    {
        if (! _isInitialising)
           super.fireActionEvent();
    }

    private void updateUI(IBaseComponent component)
    {
        _isInitialising = true;

        addItem("");

        for (IAnimationComponent animationComponent : _animationPanel.getAnimationScene().getAnimationComponents())
        {
            // The component itself is left out, so it cannot be chosen as its own container.
            if (animationComponent != component)
               addItem(animationComponent.getName());
        }

        _isInitialising = false;
    }

    /**
     * The empty entry maps to null; any other name is looked up in the scene.
     */
    public IAnimationComponent getSelectedComponent()
    {
        if (getSelectedItem().equals(""))
            return null;

        return _animationPanel.getAnimationScene().getComponentByName((String)getSelectedItem());
    }
}

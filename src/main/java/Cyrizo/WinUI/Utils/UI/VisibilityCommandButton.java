/*
 * Popup-only ribbon button with an eye icon and a localized "Visibility_Menu" label. Clicking it
 * opens a menu holding the given toggle menu buttons. The menu stays open while entries are
 * toggled, and every popup request returns the same menu.
 */
package Cyrizo.WinUI.Utils.UI;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

public class VisibilityCommandButton extends JCommandButton
{
    JCommandPopupMenu _popup;
    /**
     * Loaded once per class from the current locale information, so a locale change after loading
     * is not picked up.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public VisibilityCommandButton(JCommandToggleMenuButton... toggleButtons)
    {
        super(Bundle.getString("Visibility_Menu"),
              new ResizableBufferedImage(AnimationObjectResource.instance().getEyeIconImage()));
        // POPUP_ONLY makes the whole button open the menu instead of running an action.
        setCommandButtonKind(CommandButtonKind.POPUP_ONLY);
        _popup = new JCommandPopupMenu();
        for(JCommandToggleMenuButton menuButton : toggleButtons)
            _popup.addMenuButton(menuButton);

        // Lets the user toggle several entries without the menu closing after each click.
        _popup.setToDismissOnChildClick(false);
        setPopupCallback(new PopupPanelCallback()
        {
            // Returns the single menu built above, so toggle states persist between openings.
            public JPopupPanel getPopupPanel(JCommandButton jCommandButton)
            {
               return _popup;
            }
        });
    }
}

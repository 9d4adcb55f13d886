package Cyrizo.WinUI.Utils.UI;

import javax.swing.JToggleButton;

/**
 * This class adds nothing to JToggleButton.
 */
public class JCyrizoToggleButton extends JToggleButton {
}

package Cyrizo.WinUI.Utils.UI;

import javax.swing.JPasswordField;

/**
 * This class adds nothing to JPasswordField.
 */
public class JCyrizoPasswordField extends JPasswordField
{
}

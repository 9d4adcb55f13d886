/*
 * JButton subclass that adds no fields, methods or behaviour of its own.
 */
package Cyrizo.WinUI.Utils.UI;

import javax.swing.JButton;

public class JCyrizoButton extends JButton {
}

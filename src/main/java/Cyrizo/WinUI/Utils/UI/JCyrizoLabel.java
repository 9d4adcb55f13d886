/*
 * JLabel subclass that adds no fields, methods or behaviour of its own.
 */
package Cyrizo.WinUI.Utils.UI;

import javax.swing.JLabel;

public class JCyrizoLabel extends JLabel
{
}

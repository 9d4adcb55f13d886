/*
 * JCheckBox subclass whose two constructors pass straight to JCheckBox, adding nothing.
 */
package Cyrizo.WinUI.Utils.UI;

import javax.swing.JCheckBox;

public class JCyrizoCheckBox extends JCheckBox {
    public JCyrizoCheckBox()
    {
        super();
    }

    public JCyrizoCheckBox(String text)
    {
        super(text);
    }
}

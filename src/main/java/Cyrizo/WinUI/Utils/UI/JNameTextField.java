/*
 * Change-firing text field sized to seven columns for names.
 */
package Cyrizo.WinUI.Utils.UI;

public class JNameTextField extends JFiresChangeTextField
{
    public JNameTextField()
    {
        super();
        this.setColumns(7);
    }
}

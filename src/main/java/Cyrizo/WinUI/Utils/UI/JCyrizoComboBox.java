/*
 * Combo box whose editor text is selected in full whenever the editor gains focus, so typing
 * replaces the shown entry. It can also report whether the selected item parses as a double.
 */
package Cyrizo.WinUI.Utils.UI;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class JCyrizoComboBox extends JComboBox
{
    public JCyrizoComboBox()
    {
        super();

        // The cast requires the editor component to be a JTextField. The variable is final so the
        // anonymous listener below can use it.
        final JTextField comboBoxEditor = (JTextField) getEditor().getEditorComponent();

        comboBoxEditor.addFocusListener(new FocusAdapter()
                                {
                                    public void focusGained(FocusEvent e)
                                    {
                                        comboBoxEditor.selectAll();
                                    }
                                }
                               );
    }

    /**
     * The selected item must be a String. For example, "3.5" or "1e3" returns true, while "abc"
     * makes parseDouble throw and returns false.
     */
    public boolean isSelectedValueADouble()
    {
        String selectedValueText = (String)getSelectedItem();
        try
        {
            Double.parseDouble(selectedValueText);
        }
        catch (NumberFormatException ex)
        {
            return false;
        }

        return true;
    }
}

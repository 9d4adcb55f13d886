/*
 * Text field that calls every registered ITextFieldChangeListener both when Enter fires its action
 * and when focus is lost. One edit confirmed with Enter and then tabbed away from is therefore
 * reported twice. All text is selected on focus gain.
 */
package Cyrizo.WinUI.Utils.UI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JTextField;

public class JFiresChangeTextField extends JTextField implements IJFiresChangeTextField
{
    /**
     * Kept in registration order, and the field offers no removal. A listener added twice is
     * called twice.
     */
    Vector<ITextFieldChangeListener> listeners = new Vector<ITextFieldChangeListener>();

    public JFiresChangeTextField()
    {
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                fireChangeListener();
            }
        });
        addFocusListener(new FocusListener()
        {
            public void focusGained(FocusEvent e)
            {
                selectAll();
            }

            public void focusLost(FocusEvent e)
            {
                fireChangeListener();
            }
        });

    }

    /**
     * Each listener gets this field so it can read the text itself.
     */
    protected void fireChangeListener()
    {
        for (ITextFieldChangeListener listener : listeners)
        {
            listener.textFieldChanged(this);
        }
    }

    public void addTextFieldChangeListener(ITextFieldChangeListener listener)
    {
        listeners.add(listener);
    }
}

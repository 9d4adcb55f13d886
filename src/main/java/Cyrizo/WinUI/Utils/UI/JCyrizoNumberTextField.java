/*
 * Number field formatted by a CyrizoNumberFormat built from the model. It registers itself as a
 * model listener, and only changes to the decimal places or exponential threshold do anything:
 * they re-commit the shown text. Every other model notification is ignored. All the text is
 * selected when focus arrives.
 */
package Cyrizo.WinUI.Utils.UI;

import Cyrizo.WinUI.Utils.CyrizoNumberFormat;

import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;

import cyrizo.core.model.IModel;
import cyrizo.core.model.IModelListener;

public class JCyrizoNumberTextField extends JFormattedTextField implements IModelListener
{
    IModel _model;

    public JCyrizoNumberTextField(IModel model)
    {

        super(new CyrizoNumberFormat(model));
        _model = model;

        setFocusLostBehavior(JFormattedTextField.COMMIT);
        setHorizontalAlignment(SwingConstants.LEFT);

        // From here the model holds a reference to this field and calls it back on every change.
        model.addListener(this);
    }

    protected void processFocusEvent(FocusEvent e)
    {
        super.processFocusEvent(e);
        if(e.getID() == FocusEvent.FOCUS_GAINED)
            selectAll();

    }

    public void modelChanged()
    {
    }

    public void modelCleared()
    {
    }

    public void decimalPlacesChanged()
    {
        refreshText();
    }

    public void exponentialThresholdChanged()
    {
        refreshText();
    }

    /**
     * Commits the current text into the value. An empty field is left as it is, so blank input is
     * not parsed.
     */
    private void refreshText() {
        try {
            // commitEdit throws ParseException when the formatter cannot parse the text.
            if(!getText().equals(""))
                commitEdit();
        } catch (ParseException ex) {
            // text the user typed that is no number: show the value in force
            setValue(getValue());
        }
    }

    public void useDegreesChanged()
    {
    }

    public void situationActiveChanged()
    {
    }

    public void isProtectedChanged()
    {
    }
}

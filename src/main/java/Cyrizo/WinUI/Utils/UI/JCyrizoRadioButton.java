package Cyrizo.WinUI.Utils.UI;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

public class JCyrizoRadioButton extends JRadioButton
{
    /**
     * getChangeListeners returns an array, so removing listeners inside the loop does not disturb
     * the iteration.
     */
    public void removeAllChangeListeners()
    {
       for (ChangeListener listener : getChangeListeners())
           removeChangeListener(listener);
    }
}

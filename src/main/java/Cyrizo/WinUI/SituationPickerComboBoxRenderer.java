/*
 * Renders each situation number as a colored square followed by a localized "Case" label counting
 * from one. The renderer builds one color icon per situation up front from the situation-to-color
 * map and then looks one up for each cell it paints.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Animator.Controls.ColorIcon;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.JList;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

public class SituationPickerComboBoxRenderer extends SubstanceDefaultListCellRenderer
{
    private Hashtable<Integer, ColorIcon> situationNumberToColorIcon;
    
    /**
     * The resource bundle is loaded once, when the class is first used, and is shared by every
     * renderer.
     */
    static ResourceBundle ParametersAndInCondTask =
			LocaleInformation.instance().getBundle(
					"Cyrizo/WinUI/parametersAndInConditionsTask");

    
    public SituationPickerComboBoxRenderer()
    {
        super();
        this.setOpaque(false);
        situationNumberToColorIcon = new Hashtable<Integer, ColorIcon>();
        fillColorTable();
    }
    
    /**
     * Each situation gets one icon made ahead of time, so painting a cell never creates a new one.
     */
    private void fillColorTable()
    {
        Iterator<Integer> situationNumberI = SituationPickerComboBox.SITUATION_NUMBER_TO_COLOR.keySet().iterator();
        while (situationNumberI.hasNext())
        {
            Integer situationNumber = situationNumberI.next();
            situationNumberToColorIcon.put(situationNumber, new ColorIcon(SituationPickerComboBox.SITUATION_NUMBER_TO_COLOR.get(situationNumber)));
        }
    }
    
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // Looks the icon up by the Integer item; a value missing from the table yields null, so no
        // icon is drawn.
        ColorIcon icon = situationNumberToColorIcon.get(value);
        this.setIcon(icon);
        // The label counts from one, so situation 0 is shown as "Case" followed by 1.
        this.setText(ParametersAndInCondTask.getString("Case")+(((Integer)value).intValue()+1));
        this.setFont(list.getFont());
        
        // The same label instance paints every cell, so each property is reset on every call.
        return this;
    }

}

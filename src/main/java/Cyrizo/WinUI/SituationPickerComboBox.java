/*
 * Offers the ten situations as Integer items 0 to 9 and maps between each situation number and its
 * display color in both directions. The static maps are built once from the situation colors; the
 * constructor adds every number in ascending order and installs a renderer that draws each
 * number's color. init selects a situation without firing action events, while
 * setSelectedSituation fires them normally.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Cases.VariableSituationComponent;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

public class SituationPickerComboBox extends JCyrizoComboBox
{
    /**
     * Each key must be a distinct color, since equal colors would merge into one entry and drop a
     * situation.
     */
    public static Hashtable<Color, Integer> COLOR_TO_SITUATION_NUMBER = new Hashtable<Color, Integer>();
    public static TreeMap<Integer, Color> SITUATION_NUMBER_TO_COLOR = new TreeMap<Integer, Color>();
    /**
     * Situation 0 is the first item added, so it is the default selection.
     */
    public static int DEFAULT_SITUATION = 0;
    
    private boolean _isInitializing = false;
    
    static
    {
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION0_COLOR, new Integer(0));
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION1_COLOR, new Integer(1));
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION2_COLOR, new Integer(2));
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION3_COLOR, new Integer(3));
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION4_COLOR, new Integer(4));
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION5_COLOR, new Integer(5));
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION6_COLOR, new Integer(6));
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION7_COLOR, new Integer(7));
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION8_COLOR, new Integer(8));
        COLOR_TO_SITUATION_NUMBER.put(VariableSituationComponent.SITUATION9_COLOR, new Integer(9));

        // The Hashtable hands back keys in no set order, but the TreeMap sorts them by number, so
        // the reverse map runs 0 to 9.
        Enumeration<Color> keys = COLOR_TO_SITUATION_NUMBER.keys();
        while (keys.hasMoreElements())
        {
            Color currentColor = keys.nextElement();
            SITUATION_NUMBER_TO_COLOR.put(COLOR_TO_SITUATION_NUMBER.get(currentColor), currentColor);
        }
    }
    
    public SituationPickerComboBox()
    {
        super();
        // The items come from the sorted map, so the list reads 0, 1, …, 9.
        Iterator<Integer> iterator = SITUATION_NUMBER_TO_COLOR.keySet().iterator();
        while (iterator.hasNext())
        {
            Integer situationNumber = iterator.next();
            super.addItem(situationNumber);
        }
        this.setRenderer(new SituationPickerComboBoxRenderer());
    }
    
    public void init(int situationNumber)
    {
        _isInitializing = true;
        // The int is boxed to an Integer, which equals the matching item.
        this.setSelectedItem(situationNumber);
        _isInitializing = false;
    }
    
    public void setSelectedSituation(int situationNumber)
    {
        this.setSelectedItem(situationNumber);
    }

    public int getSelectedSituation()
    {
        // The selection is unboxed, so this needs a situation to be selected.
        return (Integer) this.getSelectedItem();
    }
    
    /**
     * Only action events are muted during init; item listeners still see the change.
     */
    protected void fireActionEvent()
    {
        if (!_isInitializing)
            super.fireActionEvent();
    }
}

/*
 * Hosts the situation combo box in the ribbon and keeps it enabled only while the model reports
 * cases as enabled.
 */
package Cyrizo.WinUI;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class RibbonSituationPicker extends JRibbonComponent
{
    SituationPickerComboBox situationPicker;	

	public RibbonSituationPicker(final IModel model)
	{
		super(new SituationPickerComboBox());
        // This cast holds because the main component is the combo box just given to super.
        situationPicker = (SituationPickerComboBox) this.getMainComponent();
		
		model.addListener
		(
			new ModelListenerAdapter()
			{
				public void situationActiveChanged()
				{
					if (model.getAreCasesEnabled())
						setEnabled(true);
					else
						setEnabled(false);
				}
			}
		);
		// Sets the starting state, since the listener above reacts only to later changes.
		setEnabled(model.getAreCasesEnabled());
	}
	
	
    public SituationPickerComboBox getSituationPicker()
    {
        return situationPicker;
    }
}

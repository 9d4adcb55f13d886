/*
 * Builds a ribbon task, titled from the localized "Independent_Variable" string, whose two bands
 * are built from the same model: the independent-variable settings band and the options band,
 * handed to init in that order.
 */
package Cyrizo.WinUI.Controller.ControllerConfiguration;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

import cyrizo.core.model.IModel;

public class ControllerRibbonTask extends ExtendedRibbonTask {

	public ControllerRibbonTask(IModel model) {
		super(LocaleInformation.instance()
				.getBundle("Cyrizo/WinUI/titles").getString("Independent_Variable"));

		IndependentVariableBand independentVariableBand = new IndependentVariableBand(model);
		OptionsBand optionsBand = new OptionsBand(model);

		init(independentVariableBand, optionsBand);
	}
}

/*
 * Contract for a titled ribbon task whose RibbonTask comes from init.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public interface IExtendedRibbonTask {

	void init(IExtendedRibbonBand... bands);

	RibbonTask getRibbonTask();

	String getTitle();

}

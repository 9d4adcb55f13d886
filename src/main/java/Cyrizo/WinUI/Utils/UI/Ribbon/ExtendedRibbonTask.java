/*
 * Wraps a Flamingo RibbonTask built from extended bands: the constructor keeps only the title, and
 * init gathers each band's JRibbonBand in argument order, creates the task and indexes the bands
 * by title.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.util.HashMap;

import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public class ExtendedRibbonTask implements IExtendedRibbonTask {

	RibbonTask ribbonTask;
	
	HashMap<String, IExtendedRibbonBand> ribbonMap;
	
	String ribbonTaskTitle;
	
	public ExtendedRibbonTask(String title) {
		ribbonTaskTitle = title;
		
		ribbonMap = new HashMap<String, IExtendedRibbonBand>();
	}
		
	@Override
	public void init(IExtendedRibbonBand... bands) {
		JRibbonBand[] bandsArray = new JRibbonBand[bands.length];
		
		for (int i = 0; i < bands.length; i++) {
			// When two bands share a title, the map keeps only the later one, but both still go
			// into the task.
			ribbonMap.put(bands[i].getTitle(), bands[i]);
			bandsArray[i] = bands[i].getRibbonBand();
		}
		
		// getRibbonTask returns null until init runs, and each further init call replaces the
		// task.
		ribbonTask = new RibbonTask(ribbonTaskTitle, bandsArray);
	}

	@Override
	public RibbonTask getRibbonTask() {
		return ribbonTask;
	}

	@Override
	public String getTitle() {
		return ribbonTaskTitle;
	}
		

}

/*
 * Substance look and feel whose constructor applies the CyrizoSkin.
 */
package Cyrizo.WinUI;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;

public class CyrizoLookAndFeel extends SubstanceLookAndFeel {
	public CyrizoLookAndFeel() {
		super(new CyrizoSkin());
	}
}

package Cyrizo.WinUI.CyrizoFrame;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

import org.pushingpixels.substance.internal.utils.SubstanceWidgetSupport;

/**
 * Substance widget support that shows no preview component when hovering over
 * the desktop icon of an internal frame.
 */
public class NoInternalFramePreviewWidgetSupport extends SubstanceWidgetSupport
{
	/**
	 * Returning null shows no preview component; configureLookAndFeel installs this class.
	 */
	public JComponent getComponentForHover(JInternalFrame.JDesktopIcon desktopIcon)
	{
		return null;
	}
}

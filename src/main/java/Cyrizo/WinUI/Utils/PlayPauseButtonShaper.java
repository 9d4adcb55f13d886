/*
 * Gives Substance a circular button outline and a square preferred size.
 */
package Cyrizo.WinUI.Utils;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import javax.swing.AbstractButton;

import org.pushingpixels.substance.api.shaper.StandardButtonShaper;

// the round play/pause button
public class PlayPauseButtonShaper extends StandardButtonShaper
{
	public String getDisplayName()
	{
		return "PlayPause";
	}

	public GeneralPath getButtonOutline(AbstractButton button, Insets insets, int width, int height, boolean isInner)
	{
		// For example, a 40 by 30 button gets a circle 29 across, starting at x 5 and y 0.
		int size = Math.min(width, height);
		return new GeneralPath(new Ellipse2D.Double((width - size) / 2.0, (height - size) / 2.0, size - 1, size - 1));
	}

	public Dimension getPreferredSize(AbstractButton button, Dimension uiPreferredSize)
	{
		// For example, 24 by 20 becomes 24 by 24, so the outline can be a full circle.
		int size = Math.max(uiPreferredSize.width, uiPreferredSize.height);
		return new Dimension(size, size);
	}
}

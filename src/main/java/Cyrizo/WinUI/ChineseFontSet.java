/*
 * Supplies Substance fonts with every face swapped for the logical "Dialog" family, keeping each
 * style and size from the Substance default set. Java maps logical families onto installed fonts
 * covering many scripts, so Chinese text can render in controls, menus and titles.
 */
package Cyrizo.WinUI;

import javax.swing.plaf.FontUIResource;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.fonts.FontSet;

public class ChineseFontSet implements FontSet {
	private FontSet substanceFontSet;
	
	public ChineseFontSet() {
		substanceFontSet = SubstanceLookAndFeel
		.getFontPolicy().getFontSet("Substance", /* defaultFontSet */null);
	}
	
	/**
	 * Only style and size carry over; e.g. a bold 11-point source font becomes bold 11-point
	 * Dialog.
	 */
	private FontUIResource getWrappedFont(FontUIResource systemFont) {
		return new FontUIResource("Dialog", systemFont.getStyle(), systemFont
					.getSize());
	}

	public FontUIResource getControlFont() {
		return getWrappedFont(substanceFontSet.getControlFont());
	}

	public FontUIResource getMenuFont() {
		return getWrappedFont(substanceFontSet.getMenuFont());
	}

	public FontUIResource getMessageFont() {
		return getWrappedFont(substanceFontSet.getMessageFont());
	}

	public FontUIResource getSmallFont() {
		return getWrappedFont(substanceFontSet.getSmallFont());
	}

	public FontUIResource getTitleFont() {
		return getWrappedFont(substanceFontSet.getTitleFont());
	}

	public FontUIResource getWindowTitleFont() {
		return getWrappedFont(substanceFontSet.getWindowTitleFont());
	}
	
}

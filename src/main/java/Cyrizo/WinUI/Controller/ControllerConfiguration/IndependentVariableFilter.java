/*
 * Swing document filter that checks every edit by building the whole text the edit would produce
 * and applying the edit only if that text matches NAME. Inserts and removals are both routed
 * through replace, so all three kinds of edit share this one check.
 */
package Cyrizo.WinUI.Controller.ControllerConfiguration;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

// keeps the independent variable's name a term name: a letter, then letters, digits or '_'
public class IndependentVariableFilter extends DocumentFilter
{
	/**
	 * The trailing ? lets the empty string match, so the field can be cleared; a leading digit or
	 * underscore never matches.
	 */
	static final String NAME = "(\\p{L}[\\p{L}\\p{Nd}_]*)?";

	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attributes) throws BadLocationException
	{
		replace(fb, offset, 0, text, attributes);
	}

	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attributes) throws BadLocationException
	{
		String current = fb.getDocument().getText(0, fb.getDocument().getLength());
		// A null text counts as a pure removal; e.g. current "ab", offset 1, length 1, text "9"
		// gives "a9", which matches and is applied.
		String result = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
		// A rejected edit is dropped silently and the document keeps its old text.
		if (result.matches(NAME))
			super.replace(fb, offset, length, text, attributes);
	}

	public void remove(FilterBypass fb, int offset, int length) throws BadLocationException
	{
		replace(fb, offset, length, "", null);
	}
}

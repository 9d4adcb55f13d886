package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.util.Locale;
import java.util.TreeMap;

// the languages Cyrizo offers, by display name, the current one selected
public class LocaleChooserComboBox extends JCyrizoComboBox
{
	private final TreeMap<String, Locale> displayNameToLocale = new TreeMap<String, Locale>();

	public LocaleChooserComboBox()
	{
		LocaleInformation localeInformation = LocaleInformation.instance();
		for (Locale locale : localeInformation.getAvailableLocales())
			displayNameToLocale.put(localeInformation.toDisplayName(locale), locale);
		for (String displayName : displayNameToLocale.keySet())
			addItem(displayName);
		// the current locale, else the first offered of its language (the default locale may be one not offered)
		Locale current = localeInformation.getLocale();
		String selected = localeInformation.toDisplayName(current);
		for (Locale locale : displayNameToLocale.values())
			if (selected == null && locale.getLanguage().equals(current.getLanguage()))
				selected = localeInformation.toDisplayName(locale);
		setSelectedItem(selected);
	}

	public Locale getChoosenLocale()
	{
		return displayNameToLocale.get(getSelectedItem());
	}
}

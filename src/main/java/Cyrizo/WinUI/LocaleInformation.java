/*
 * Keeps one shared current locale, starting as the JVM default, and a fixed table of supported
 * locales with their display names. getBundle loads resource bundles for the current locale, so
 * setLocale affects only bundles loaded afterwards.
 */
package Cyrizo.WinUI;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

public class LocaleInformation {

	Locale currentLocale;
	/**
	 * Created eagerly when the class loads; instance() always returns this object, though the
	 * public constructor can build others with their own state.
	 */
	static LocaleInformation LocaleInformationInstance = new LocaleInformation();
	HashMap<Locale, String> localeToLocaleDisplayName = new HashMap<Locale, String>();
	
	public LocaleInformation() {
		localeToLocaleDisplayName.put(new Locale("en", "GB"), "English (UK)");
		localeToLocaleDisplayName.put(new Locale("pt", "PT"), "Português (PT)");
		localeToLocaleDisplayName.put(new Locale("es", "ES"), "Español (ES)");
		localeToLocaleDisplayName.put(new Locale("nl", "NL"), "Nederlands (NL)");
		localeToLocaleDisplayName.put(new Locale("pt", "BR"), "Português (BR)");
		localeToLocaleDisplayName.put(new Locale("ca", "ES"), "Cat (ES)");
		localeToLocaleDisplayName.put(new Locale("sk", "SK"), "Slovensky (SK)");
		localeToLocaleDisplayName.put(new Locale("el", "GR"), "Ελληνικά (GR)");
		localeToLocaleDisplayName.put(new Locale("zh", "TW"), "中文繁體 (TW)");
		localeToLocaleDisplayName.put(new Locale("zh", "CN"), "简体中文 (CN)");
		localeToLocaleDisplayName.put(new Locale("fr", "FR"), "Français (FR)");
		localeToLocaleDisplayName.put(new Locale("de", "DE"), "Deutsch (DE)");
		localeToLocaleDisplayName.put(new Locale("ja", "JP"), "日本語 (JP)");
		localeToLocaleDisplayName.put(new Locale("cs", "CZ"), "Czech (CZ)");
		localeToLocaleDisplayName.put(new Locale("da", "DK"), "Dansk (DK)");
		localeToLocaleDisplayName.put(new Locale("lt", "LT"), "Lietuvos (LT)");	
		currentLocale = Locale.getDefault();
	}
	
	public static LocaleInformation instance() {
		return LocaleInformationInstance;
	}

	public Set<Locale> getAvailableLocales() {
		// A HashMap keySet is a live view, so removing from it removes entries from the table.
		return localeToLocaleDisplayName.keySet();
	}

	public java.util.ResourceBundle getBundle(String bundleName) {
		return ResourceBundle.getBundle(bundleName, currentLocale);
	}

	public void setLocale(Locale newLocale) {
		currentLocale = newLocale;
	}

	public Locale getLocale() {	
		return currentLocale;
	}

	public String toDisplayName(Locale locale) {
		// Null for locales outside the table; e.g. a JVM default of en_US gives a null current
		// display name, since only en_GB is listed.
		return localeToLocaleDisplayName.get(locale);
	}
	
	public String getCurrentLocaleDisplayName() {
		return localeToLocaleDisplayName.get(currentLocale);	
	}
}

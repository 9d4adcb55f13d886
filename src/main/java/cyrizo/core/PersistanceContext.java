package cyrizo.core;

/**
 * The version of the document being loaded, from the root's Version and MinorVersion attributes.
 */
public class PersistanceContext {
	public static final String VERSION_4_5 = "Cyrizo 4.5";
	public static final String VERSION_5 = "Cyrizo 5";
	public static final String VERSION_X = "Cyrizo X";
	public static final String CURRENT_CYRIZO_VERSION = VERSION_X;
	public static final String CURRENT_CYRIZO_MINOR_VERSION = "0.6";

	private String version = "";
	private String minorVersion = "";

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}

	/** 4.5, 5 or 10 (Cyrizo X); a missing version reads as 4.5. */
	public float getVersionNumber() {
		if (version.equals(VERSION_X))
			return 10;
		if (version.equals(VERSION_5))
			return 5;
		return 4.5f;
	}

	/** "0.4.04" reads as 0.404: the dots after the first are dropped; a missing minor version reads as 0. */
	public float getMinorVersionNumber() {
		int dot = minorVersion.indexOf('.');
		String number = dot < 0 ? minorVersion : minorVersion.substring(0, dot + 1) + minorVersion.substring(dot + 1).replace(".", "");
		try {
			return Float.parseFloat(number);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

/*
 * Opens a URL string in the desktop browser and wraps any failure in a RuntimeException.
 */
package Cyrizo.WinUI.Utils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class HyperLinker
{
	// opens the page in the user's browser
	public static void displayURL(String url)
	{
		try
		{
			// A malformed URL fails as URISyntaxException before the browser is asked.
			Desktop.getDesktop().browse(new URI(url));
		} catch (IOException | URISyntaxException e)
		{
			throw new RuntimeException("Cannot open " + url, e);
		}
	}
}

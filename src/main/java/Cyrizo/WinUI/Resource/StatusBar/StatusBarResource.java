/*
 * Supplies the URLs of the three status bar images through the shared getInstance(), each resolved
 * beside this class by Class.getResource.
 */
package Cyrizo.WinUI.Resource.StatusBar;

import java.net.URL;

public class StatusBarResource
{
    private static StatusBarResource _statusBarResource = new StatusBarResource();

    public static StatusBarResource getInstance()
    {
        return _statusBarResource;
    }

    public URL getMinimizeWindowsImage() { return getClass().getResource("minimizeWindows.png"); }

    public URL getRibbonShowingImage() { return getClass().getResource("ribbonShowing.png"); }

    public URL getColorCasesImage() { return getClass().getResource("colorCases.png"); }
}

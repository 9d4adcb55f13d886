/*
 * Supplies the URLs of the home ribbon images through one instance built at class load. Every
 * getter looks its file name up with Class.getResource relative to this class's package and gets
 * null when the file is missing. Most images pair a plain file with one ending in 16, and the
 * getter names put the 16 either before or after Image.
 */
package Cyrizo.WinUI.Resource.Home;

import java.net.URL;

public class HomeRibbonTaskResource
{
    private static HomeRibbonTaskResource _homeRibbonTaskResource = new HomeRibbonTaskResource();

    public static HomeRibbonTaskResource getInstance()
    {
        return _homeRibbonTaskResource;
    }

    public URL getOpenFileImage() { return getClass().getResource("openFile.png"); }

    public URL getOpenFile16Image() { return getClass().getResource("openFile16.png"); }

    public URL getNewImage() { return getClass().getResource("new.png"); }

    public URL getNew16Image() { return getClass().getResource("new16.png"); }

    public URL getSaveFileImage() { return getClass().getResource("saveFile.png"); }

    public URL getSaveFile16Image() { return getClass().getResource("saveFile16.png"); }

    public URL getSaveAsFileImage() { return getClass().getResource("saveAsFile.png"); }

    public URL getSaveAsFile16Image() { return getClass().getResource("saveAsFile16.png"); }

    /**
     * skin.png has no file ending in 16 among these.
     */
    public URL getSkinImage() { return getClass().getResource("skin.png"); }

    /**
     * This and the next two images come only as files ending in 16.
     */
    public URL getAngles16Image() { return getClass().getResource("angles16.png"); }

    public URL getDecimalPlaces16Image() { return getClass().getResource("decimalPlaces16.png"); }

    public URL getExponentialThreshold16Image() { return getClass().getResource("exponentialThreshold16.png"); }

    public URL getHelpThroughNetImage() { return getClass().getResource("helpThroughNet.png"); }

    public URL getHelpThroughNetImage16() { return getClass().getResource("helpThroughNet16.png"); }

    public URL getAboutImage() { return getClass().getResource("about.png"); }

    public URL getAboutImage16() { return getClass().getResource("about16.png"); }

    public URL getHelpImage() { return getClass().getResource("help.png"); }

    public URL getHelp16Image() { return getClass().getResource("help16.png"); }
}

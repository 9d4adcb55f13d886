/*
 * Gives the URLs of the application icons and the splash screen through the shared instance(),
 * each file found beside this class by Class.getResource.
 */
package Cyrizo.WinUI.Resource.CyrizoIcon;

import java.net.URL;

public class CyrizoIconResource
{
    private static CyrizoIconResource _cyrizoIconResource = new CyrizoIconResource();

    public static CyrizoIconResource instance()
    {
        return _cyrizoIconResource;
    }

    public URL getCyrizoMIcon16() { return getClass().getResource("cyrizoM16.png"); }

    public URL getCyrizoMIcon32() { return getClass().getResource("cyrizoM32.png"); }

    public URL getCyrizoSplashScreen() { return getClass().getResource("splashScreen.png"); }
}

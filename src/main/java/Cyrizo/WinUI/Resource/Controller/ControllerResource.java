/*
 * Hands out the URLs of the player control images through one shared instance. Each file name is
 * resolved by Class.getResource relative to this class's package, so the files sit beside the
 * class, and a missing file yields null.
 */
package Cyrizo.WinUI.Resource.Controller;

import java.net.URL;

public class ControllerResource
{
    /**
     * The instance is created when the class loads, so getInstance never returns null.
     */
    private static ControllerResource _controllerResource = new ControllerResource();

    public static ControllerResource getInstance()
    {
        return _controllerResource;
    }

    public URL getPlayImage() { return getClass().getResource("play32.png"); }

    public URL getPauseImage() { return getClass().getResource("pause32.png"); }

    public URL getReplayImage() { return getClass().getResource("replay.gif"); }

    public URL getPauseReplayImage() { return getClass().getResource("pauseReplay.gif"); }

    public URL getIndependentImageIcon() { return getClass().getResource("independent.png"); }

    public URL getMaximumImageIcon() { return getClass().getResource("maximum16.png"); }

    public URL getMinimumImageIcon() { return getClass().getResource("minimum16.png"); }

    public URL getStepImageIcon() { return getClass().getResource("step16.png"); }

    public URL getAutoPlayImageIcon() { return getClass().getResource("autoPlay.png"); }
}

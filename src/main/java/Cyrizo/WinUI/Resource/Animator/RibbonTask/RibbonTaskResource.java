/*
 * Provides the icon URLs for general ribbon tasks through a shared instance, mostly by resolving
 * file names in this class's package. The particle icon is the exception: it is taken from
 * AddRibbonTaskResource, so that icon lives in the AddRibbonTask package.
 */
package Cyrizo.WinUI.Resource.Animator.RibbonTask;

import Cyrizo.WinUI.Resource.Animator.RibbonTask.AddRibbonTask.AddRibbonTaskResource;

import java.net.URL;

public class RibbonTaskResource
{

    /**
     * Eager single instance that instance() returns. The implicit public constructor remains
     * callable.
     */
    private static RibbonTaskResource _ribbonTaskResource = new RibbonTaskResource();

    public static RibbonTaskResource instance()
    {
        return _ribbonTaskResource;
    }

    /**
     * Delegates instead of calling getResource here, so the result is "particle5.png" from the
     * AddRibbonTask package. A file of that name placed in this package would be ignored.
     */
    public URL getParticleImageURL()
    {
          return AddRibbonTaskResource.instance().getAddParticleImage();
    }

    public URL getLevelIndicatorImageURL()
    {
        return getClass().getResource("bar.png");
    }

    public URL getAnalogImageURL()
    {
        return getClass().getResource("circles2.png");
    }

    public URL getImageObjectImageURL()
    {
        return getClass().getResource("image_icon.png");
    }

    public URL getPenImageURL()
    {
        return getClass().getResource("pencil2.png");
    }

    /**
     * Resolved in this package, so it is independent of AddRibbonTaskResource's "text.png".
     */
    public URL getTextImageURL()
    {
        return getClass().getResource("text.png");
    }

    public URL getVariableImageURL()
    {
        return getClass().getResource("variables.png");
    }

    public URL getVectorImageURL()
    {
        return getClass().getResource("arrow.png");
    }

    public URL getDeleteAnimationObjectURL() {
        return getClass().getResource("delete.png");
    }

    /**
     * The 16 variant is a separate file from "delete.png". Each returns null on its own if it is
     * missing.
     */
    public URL getDeleteAnimationObject16URL() { return getClass().getResource("delete16.png"); }

}

/*
 * Gives a shared access point to the small icon URLs used by context menu entries. Each getter
 * resolves a literal file name against this class's package with Class.getResource.
 */
package Cyrizo.WinUI.Resource.Animator.ContextMenu;

import java.net.URL;

public class ContextMenuResource
{
    /**
     * Built eagerly at class load. The class declares no constructor, so the default public one
     * also lets other code create extra instances, which behave the same.
     */
    private static ContextMenuResource _contextMenuResource = new ContextMenuResource();

    /**
     * Returns the single static instance. No lazy creation and no locking are involved.
     */
    public static ContextMenuResource instance()
    {
        return _contextMenuResource;
    }

    /**
     * Returns null if "particle16.png" is not packaged in this class's directory. A file of that
     * name in another package does not count.
     */
    public URL getParticleImage()
    {
        return getClass().getResource("particle16.png");
    }

    public URL getLevelIndicatorImage()
    {
        return getClass().getResource("level.gif");
    }

    public URL getAnalogImage() { return getClass().getResource("analog16.png"); }

    public URL getImageObjectImage()
    {
        return getClass().getResource("image_icon16.png");
    }

    public URL getPenImage()
    {
        return getClass().getResource("pencil16.png");
    }

    public URL getTextImage()
    {
        return getClass().getResource("text16.png");
    }

    public URL getVariableImage()
    {
        return getClass().getResource("variable16.png");
    }

    public URL getVectorImage() { return getClass().getResource("vector16.png"); }

    public URL getGeometricalObjectImage() { return getClass().getResource("geometrical_objects16.png"); }

    /**
     * Like most getters here, this one goes through getClass(), which resolves to this class, so
     * the lookup directory is this package.
     */
    public URL getReferencialObjectImage() { return getClass().getResource("referencial.gif"); }

    public URL getMeasureCoordinatesObjectImage() { return getClass().getResource("measureCoordinates2_16.png"); }

    public URL getMeasureDistanceObjectImage() { return getClass().getResource("measureDistance_color16.png"); }

}

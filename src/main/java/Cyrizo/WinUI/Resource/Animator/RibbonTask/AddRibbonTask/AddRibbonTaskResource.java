/*
 * Supplies the icon URLs for the ribbon's "add object" controls through a shared instance. Most
 * object kinds have a pair of getters: a plain one and one whose name and file name carry a 16 for
 * the small variant. Video and sound have only the plain form. Every name is resolved relative to
 * this class's package, so it can share a file name with another resource class and still point to
 * a different file.
 */
package Cyrizo.WinUI.Resource.Animator.RibbonTask.AddRibbonTask;

import java.net.URL;

public class AddRibbonTaskResource
{

    /**
     * Eagerly created single instance. instance() returns this object, but the implicit public
     * constructor is still callable.
     */
    private static AddRibbonTaskResource _addRibbonTaskResource = new AddRibbonTaskResource();

    public static AddRibbonTaskResource instance()
    {
        return _addRibbonTaskResource;
    }

    /**
     * Also used by RibbonTaskResource.getParticleImageURL. Renaming or moving "particle5.png"
     * changes both places.
     */
    public URL getAddParticleImage()
    {
          return getClass().getResource("particle5.png");
    }
    /**
     * "particle16.png" here resolves inside the AddRibbonTask package. ContextMenuResource asks
     * for the same name in its own package, and the two are separate files.
     */
    public URL getAddParticle16Image() { return getClass().getResource("particle16.png"); }

    public URL getAddLevelIndicatorImage()
    {
        return getClass().getResource("levelIndicator10.png");
    }
    public URL getAddLevelIndicator16Image() { return getClass().getResource("levelIndicator16.png"); }

    public URL getAddAnalogImage()
    {
        return getClass().getResource("circles8.png");
    }
    public URL getAddAnalog16Image() { return getClass().getResource("circles16.png"); }


    public URL getAddImageObjectImage()
    {
        return getClass().getResource("image_icon2.png");
    }
    public URL getAddImage16ObjectImage() { return getClass().getResource("image_icon16.png"); }

    public URL getAddPencilImage()
    {
        return getClass().getResource("pencil3.png");
    }
    public URL getAddPen16Image() { return getClass().getResource("pencil16.png"); }

    public URL getAddTextImage()
    {
        // "text.png" is looked up in this package. RibbonTaskResource requests the same name in
        // its parent package and can get a different file.
        return getClass().getResource("text.png");
    }
    public URL getAddText16Image() { return getClass().getResource("text16.png"); }

    public URL getAddVariableImage()
    {
        return getClass().getResource("variable.png");
    }
    public URL getAddVariable16Image() { return getClass().getResource("variable16_5.png"); }

    public URL getAddVectorImage()
    {
        return getClass().getResource("arrow2.png");
    }
    public URL getAddVector16Image() { return getClass().getResource("arrow16_2.png"); }

    public URL getAddGeometricObjectImage() { return getClass().getResource("geometrical_objects5.png"); }
    public URL getAddGeometricObject16Image() { return getClass().getResource("geometrical_objects16.png"); }

    public URL getAddVideosImage() {  return getClass().getResource("video.png"); }

    /**
     * The small counterpart uses the suffix 16 at the end of the method name rather than before
     * "Image". Callers must use the exact spelling.
     */
    public URL getAddCoordinateMeasurerImage() {  return getClass().getResource("simpleMeasurer2.png"); }
    public URL getAddCoordinateMeasurerImage16() {  return getClass().getResource("measureCoordinates16_color.png"); }

    public URL getAddDistanceMeasurerImage() {  return getClass().getResource("distanceMeasurer.png"); }
    public URL getAddDistanceMeasurerImage16() {  return getClass().getResource("measureDistance_color16.png"); }

    public URL getAddSoundsImage() {  return getClass().getResource("sounds.png"); }

    public URL getOriginImage() {  return getClass().getResource("origin3.png"); }
    public URL getOrigin16Image() {  return getClass().getResource("origin16_4.png"); }
}

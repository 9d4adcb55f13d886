/*
 * Serves shared icons, cursors and help-screen images through one eagerly built instance. Some
 * getters return a URL from Class.getResource, leaving loading to the caller. Others return a
 * decoded BufferedImage through getBufferedImage, which reads each file with ImageIO on first use
 * and keeps it in an instance map after that. All file names are relative to this class's package.
 */
package Cyrizo.WinUI.Resource.Common;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class CommonResource
{
    private static final String AUTO_SCALE_ICON = "autoscale16.png";
    private static final String ZOOM_IN_ICON = "zoom16.png";
    private static final String PAN_ICON = "pan16_2.png";
    private static final String MOUSE_POINTER_ICON = "mousePointer16.png";
    private static final String DUPLICATE_ICON = "duplicate16.png";
    private static final String LOCK_ICON = "constant.gif";
    private static final String IMAGE_ICON = "image.gif";
    private static final String PROJECTION_LINES_ICON = "projectionLines3.png";

    private static final String ZOOM_CURSOR = "zoomCursor4.gif";
    private static final String HAND_CURSOR = "handCursor.png";
    private static final String GRAB_CURSOR = "grabCursor.png";
    private static final String JAVAFX_PAN_CURSOR = "Hand-Open.png";
    private static final String JAVAFX_PANNING_CURSOR = "Hand-Closed.png";

    /**
     * The field has the same name as the class. Inside this class a bare CommonResource in an
     * expression refers to the field, while in type positions it still names the class.
     */
    private static CommonResource CommonResource = new CommonResource();

    /**
     * Maps a resource name to its decoded image. Repeated calls for the same name return the very
     * same BufferedImage object, so pixel changes made by one caller are seen by every other
     * caller.
     */
    private HashMap<String, BufferedImage> bufferedImages = new HashMap<String,BufferedImage>();

    /**
     * Private, so instance() is the only way to get an object.
     */
    private CommonResource()
    {
    }

    public static CommonResource instance()
    {
        return CommonResource;
    }

    public URL getLockImageURL()
    {
        return getClass().getResource(LOCK_ICON);
    }

    public URL getUnlockImageURL()
    {
        return getClass().getResource("GrayUnlocked.gif");
    }

    /**
     * Uses the same file as getLockImageURL but returns the cached decoded image instead of its
     * location.
     */
    public BufferedImage getLockImage()
    {
        return getBufferedImage(LOCK_ICON);
    }

    public URL getImageImageURL()
    {
        return getClass().getResource(IMAGE_ICON);
    }

    public URL getCopyImage()
    {
        return getClass().getResource("copy.png");
    }

    public URL getCopy16Image()
    {
        return getClass().getResource("copy16.png");
    }

    public URL getCut16Image()
    {
        return getClass().getResource("cut16.png");
    }

    public URL getPasteImage()
    {
        return getClass().getResource("paste.png");
    }

    public URL getPaste16Image()
    {
        return getClass().getResource("paste16.png");
    }

    public BufferedImage getDuplicate16Image()
    {
        return getBufferedImage(DUPLICATE_ICON);
    }

    public URL getHelpIconImage() { return getClass().getResource("helpIcon.png"); }

    public URL getNextBlackImage()  { return getClass().getResource("next2.png"); }

    public URL getPreviousBlackImage()  { return getClass().getResource("previous3.png"); }

    public URL getCommonHelpImage()  { return getClass().getResource("commonHelp.png"); }

    public URL getHomeImage()  { return getClass().getResource("home2.png"); }

    public URL getInfo16Icon() {return getClass().getResource("info16.png");}

    /**
     * File names with commas and spaces are passed as is. getResource matches them literally
     * against the packaged resource name.
     */
    public URL getHelpImageA()  { return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2a.png");}

    public URL getHelpImageB()  { return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2b.png");}

    public URL getHelpImageC()  { return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2c.png");}

    public URL getHelpImageD()  { return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2d.png");}

    public URL getHelpImageE()  { return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2e.png");}

    public URL getHelpImageF()  { return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2f.png");}

    public URL getHelpImageG()  { return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2g.png");}

    public BufferedImage getOpenFromFile16Image()
    {
        return getBufferedImage("openFromFile.png");
    }

    public BufferedImage getAutoScale16Image()
    {
        return getBufferedImage(AUTO_SCALE_ICON);
    }

    public BufferedImage getZoomIn16Image()
    {
        return getBufferedImage(ZOOM_IN_ICON);
    }

    public BufferedImage getPan16Image()
    {
        return getBufferedImage(PAN_ICON);
    }

    public BufferedImage getSelection16Image()
    {
        return getBufferedImage(MOUSE_POINTER_ICON);
    }

    public BufferedImage getProjectionLinesIconImage()
    {
        return getBufferedImage(PROJECTION_LINES_ICON);
    }

    public URL getRotateCursorImage()
    {
        return getClass().getResource("rotateCursor.gif");
    }

    public URL getHandCursor() { return getClass().getResource(HAND_CURSOR); }

    public URL getGrabCursor() { return getClass().getResource(GRAB_CURSOR); }

    public URL getZoomCursor() { return getClass().getResource(ZOOM_CURSOR); }

    public URL getAddCursor()
    {
        return getClass().getResource("addCursor.png");
    }

    public BufferedImage getJavaFXPanCursor() { return getBufferedImage(JAVAFX_PAN_CURSOR); }

    public BufferedImage getJavaFXPanningCursor()  { return getBufferedImage(JAVAFX_PANNING_CURSOR); }

    // Reads an image once and caches it by resource name
    private BufferedImage getBufferedImage(String key)
    {
        // Resolved on every call, even when the image is already cached. If the file is missing
        // this is null, and ImageIO.read rejects a null input with IllegalArgumentException on the
        // first load.
        URL fileURL = getClass().getResource(key);
        BufferedImage bufferedImage = bufferedImages.get(key);
       // ImageIO.read returns null when no registered reader understands the format. That null is
       // stored, so this check fails again on the next call, and the read is retried each time
       // rather than cached.
       if (bufferedImage == null)
       {
           try
           {
               bufferedImage = ImageIO.read(fileURL);
           } catch (IOException e)
           {
               // Wrapped as unchecked so the public getters need no throws clause. Callers see a
               // RuntimeException whose cause is the original IOException.
               throw new RuntimeException("Cannot find image", e);
           }
           // Stored under the original key. For example, "pan16_2.png" is read on the first
           // getPan16Image call and returned from the map on every later call.
           bufferedImages.put(key, bufferedImage);
       }

       return bufferedImage;
    }
}

/*
 * Gives the URLs of the editor images through one instance created at class load. Each getter
 * resolves a file name relative to this class's package with Class.getResource, which returns null
 * for a missing file. Most images come in pairs, one plain file and one whose name ends in 16.
 */
package Cyrizo.WinUI.Resource.Editor;

import java.net.URL;

public class EditorResource
{
    /**
     * The instance is never reassigned, so every caller shares this one object.
     */
    private static EditorResource _editorResource = new EditorResource();

    public static EditorResource getInstance()
    {
        return _editorResource;
    }

    /**
     * interpret.png has no file ending in 16 among these.
     */
    public URL getInterpretImage() { return getClass().getResource("interpret.png"); }

    public URL getPowerImage() { return getClass().getResource("power.png"); }

    public URL getPowerImage16() { return getClass().getResource("power16.png"); }

    public URL getSquareRootImage() { return getClass().getResource("squareRoot.png"); }

    public URL getSquareRootImage16() { return getClass().getResource("squareRoot16.png"); }

    public URL getDeltaImage() { return getClass().getResource("delta.png"); }

    public URL getDeltaImage16() { return getClass().getResource("delta16.png"); }

    public URL getRateOfChangeImage() { return getClass().getResource("rateOfChange.png"); }

    public URL getRateOfChangeImage16() { return getClass().getResource("rateOfChange16.png"); }

    public URL getXIndexImage() { return getClass().getResource("xIndex.png"); }

    public URL getXIndexImage16() { return getClass().getResource("xIndex16.png"); }

    public URL getLastImage() { return getClass().getResource("last.png"); }

    public URL getLastImage16() { return getClass().getResource("last16.png"); }

    public URL getAddCommentImage() { return getClass().getResource("addComment.png"); }

    public URL getAddCommentImage16() { return getClass().getResource("addComment16.png"); }

    public URL getConditionImage() { return getClass().getResource("condition.png"); }

    public URL getConditionImage16() { return getClass().getResource("condition16.png"); }

    /**
     * Only a file ending in 16 exists for this image.
     */
    public URL getNANImage16() { return getClass().getResource("nan16.png"); }

    public URL getPIImage() { return getClass().getResource("pi.png"); }

    public URL getPIImage16() { return getClass().getResource("pi16.png"); }

    public URL getNeperImage() { return getClass().getResource("neper.png"); }

    public URL getNeperImage16() { return getClass().getResource("neper16.png"); }
}

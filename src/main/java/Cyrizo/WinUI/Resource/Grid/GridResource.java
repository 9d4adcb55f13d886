/*
 * Supplies the URLs of the row insert and delete icons through a shared instance, each resolved
 * beside this class by Class.getResource.
 */
package Cyrizo.WinUI.Resource.Grid;

import java.net.URL;

public class GridResource
{
    private static GridResource _gridResource = new GridResource();

    public static GridResource instance()
    {
        return _gridResource;
    }

    public URL getInsertRowIcon() { return getClass().getResource("insertRow.png"); }

    public URL getDeleteRowIcon() { return getClass().getResource("deleteRow.png"); }
}

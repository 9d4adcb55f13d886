/*
 * Supplies the URLs of the chart tool images through one shared instance(), each file found beside
 * this class by Class.getResource, or null if it is absent.
 */
package Cyrizo.WinUI.Resource.Graph;

import java.net.URL;

public class GraphResource
{
    /**
     * Built at class load, so instance() is ready on first use.
     */
    private static GraphResource _graphResource = new GraphResource();

    public static GraphResource instance()
    {
        return _graphResource;
    }

    public URL getZoomOut16Image() { return getClass().getResource("zoomOut16.png"); }

    public URL getLeft16Image() { return getClass().getResource("left16.png"); }

    public URL getRight16Image() { return getClass().getResource("right16.png"); }

    public URL getUp16Image() { return getClass().getResource("up16.png"); }

    public URL getDown16Image() { return getClass().getResource("down16.png"); }

    public URL getAxisValues16Image() { return getClass().getResource("axisValues16.png"); }

    public URL getLegend16Image() { return getClass().getResource("legend16.png"); }

    public URL getEqualScalesImage16Image() { return getClass().getResource("equalScales16.png"); }

    public URL getAdd16Image() { return getClass().getResource("add16.png"); }

    /**
     * The only file here whose name ends in 32 rather than 16.
     */
    public URL getAreaChart32Image() { return getClass().getResource("areaChart32.png"); }
}

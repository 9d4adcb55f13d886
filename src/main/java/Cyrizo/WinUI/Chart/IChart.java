/*
 * Declares the coordinate mapping a chart draws with: settable axis bounds alongside separate
 * adjusted bounds, pixel width and height, conversion between math values and screen positions in
 * both directions, scale factors, axis markers, and operations that pan, zoom, re-origin or reset
 * the view.
 */
package Cyrizo.WinUI.Chart;

import java.awt.Point;

public interface IChart {
	public double getAdjustedMinimumX();

	public double getAdjustedMaximumX();

	public double getAdjustedMinimumY();

	public double getAdjustedMaximumY();

	public void setAdjustedMinimumX(double value);

	public void setAdjustedMaximumX(double value);

	public void setAdjustedMinimumY(double value);

	public void setAdjustedMaximumY(double value);

	public double getMinimumX();

	public void setMinimumX(double value);

	public double getMaximumX();

	public void setMaximumX(double value);

	public double getMinimumY();

	public void setMinimumY(double value);

	public double getMaximumY();

	public void setMaximumY(double value);

	public int getHeight();

	public void setHeight(int value);

	public int getWidth();

	public void setWidth(int value);

	/**
	 * Takes boxed Double values, unlike the primitive doubles used elsewhere in this interface.
	 */
	public boolean isOutOfScale(Double valueX, Double valueY);

	public void adjustAutoscale(double minimumX, double maximumX, double minimumY, double maximumY);

	public boolean adjustEqualScales();

	/**
	 * Two conversion styles are offered: getScreenPoint yields whole-pixel Point coordinates,
	 * while getScreenX and getScreenY return doubles; getX and getY go back from integer pixels to
	 * math values.
	 */
	public Point getScreenPoint(double mathX, double mathY);

	public double getScreenX(double mathX);

	public double getScreenY(double mathY);

	public void move(int deltaXInPixels, int deltaYInPixels);

	public void setOrigin(int posX, int posY);

	public boolean isOverHorizontalAxis(Point point);

	public boolean isOverVerticalAxis(Point point);

	public void incrementXScale(double factor);

	public void incrementYScale(double factor);

	public double getYScale();

	public void zoom(Point centerOfZoom, int rotation);

	public double getXScale();

	public double getXMarker();

	public double getYMarker();

	public void adjustMarkers();

	public double getX(int xPixels);

	public double getY(int yPixels);

	public void offsetX(int xPixels, int gridPixels);

	public void offsetY(int yPixels, int gridPixels);

	public void reset();
}

/*
 * Keeps the horizontal term and four vertical slots as property proxies, and repaints from the
 * model's iterations whenever the engine's iteration changes or the controller resets. Each paint
 * fills the background, rescales when auto scaling is on, draws axes clamped inside the view, then
 * walks the iterations once for each named vertical, mapping values to pixels through the current
 * minimum and maximum. Mouse drags pan and clicks zoom, both through setRange, which turns auto
 * scaling off. The flag and width setters return early when the value is unchanged; otherwise they
 * notify listeners and repaint through fire.
 */
package Cyrizo.WinUI.Chart;

import Cyrizo.WinUI.FXChart.Controller.LineChartController;
import Cyrizo.WinUI.FXChart.CyrizoNumberFormatter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.controller.ControllerListenerAdapter;
import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;

/**
 * The old Swing chart: up to four vertical terms drawn against the horizontal one from the calculated iterations
 */
public class ChartControl extends JComponent implements IChartControl {
	private static final int VERTICAL_COUNT = 4;

	private IModel model;
	private CyrizoNumberFormatter formatter;
	/**
	 * Kept in the order they were added; fire calls them in that order.
	 */
	private Vector<IChartControlListener> listeners = new Vector<IChartControlListener>();

	private IPropertyProxy horizontal;
	/**
	 * After clear it always holds VERTICAL_COUNT proxies. A proxy with an empty name is an unused
	 * slot, neither drawn nor counted by autoScale.
	 */
	private Vector<IPropertyProxy> verticals = new Vector<IPropertyProxy>();
	/**
	 * Indexed by vertical slot, from 0 to 3.
	 */
	private Color[] verticalColors = {Color.RED, Color.BLUE, Color.GREEN.darker(), Color.MAGENTA};

	private boolean mustAutoScale, hasEqualScales, showPoints, showProjectionLines, showTangentLines, showValues, showAxisValues, isZoomingIn;
	private int strokeWidth;
	/**
	 * The visible world range. clear sets it to ±10, and while mustAutoScale is on, each paint
	 * overwrites it.
	 */
	private double minimumX, maximumX, minimumY, maximumY;
	/**
	 * Set on each press and reset after each drag step, so it always holds the last pointer
	 * position seen.
	 */
	private Point pressedPoint;

	public ChartControl(IModel model) {
		this.model = model;
		formatter = new CyrizoNumberFormatter(model);
		// clear runs before any listener is added, so its fire calls reach no one but still set
		// the default terms and range.
		clear();

		model.getCalculationEngine().addIterationChangedListener(new ICalculationEngineIterationChangedListener() {
			public void calculationEngineIterationChanged() {
				repaint();
			}
		});
		model.getController().addListener(new ControllerListenerAdapter() {
			public void controllerReset() {
				repaint();
			}
		});

		MouseAdapter mouseAdapter = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pressedPoint = e.getPoint();
			}

			// pan mode: the drag moves the axes
			public void mouseDragged(MouseEvent e) {
				if (isZoomingIn)
					return;
				// Converts the pixel movement to world units. A range of 20 over 400 pixels is
				// 0.05 per pixel, so a 40-pixel drag to the right gives dx 2 and shifts x from
				// [-10,10] to [-12,8], moving the data with the pointer. The y sign is reversed
				// because screen y grows downward.
				double dx = (e.getX() - pressedPoint.x) * (maximumX - minimumX) / getWidth();
				double dy = (e.getY() - pressedPoint.y) * (maximumY - minimumY) / getHeight();
				setRange(minimumX - dx, maximumX - dx, minimumY + dy, maximumY + dy);
				// Updated so the next drag event moves by its own step, not by the total since the
				// press.
				pressedPoint = e.getPoint();
			}

			// zoom mode: a click zooms in about the point, a right click zooms out
			public void mouseClicked(MouseEvent e) {
				if (!isZoomingIn)
					return;
				// A factor of 0.5 halves the distances from the clicked point to each edge, which
				// zooms in; 2 doubles them.
				double factor = SwingUtilities.isRightMouseButton(e) ? 2 : 0.5;
				// Pixel to world: at width 400 over [-10,10], pixel 300 gives x = 5. Pixel y
				// counts from the top, so y starts from maximumY.
				double x = minimumX + e.getX() * (maximumX - minimumX) / getWidth();
				double y = maximumY - e.getY() * (maximumY - minimumY) / getHeight();
				// With x = 5 and factor 0.5, [-10,10] becomes [5 − 7.5, 5 + 2.5] = [-2.5,7.5],
				// which keeps 5 under the pointer.
				setRange(x - (x - minimumX) * factor, x + (maximumX - x) * factor, y - (y - minimumY) * factor, y + (maximumY - y) * factor);
			}
		};
		addMouseListener(mouseAdapter);
		addMouseMotionListener(mouseAdapter);
	}

	public void addListener(IChartControlListener listener) {
		listeners.add(listener);
	}

	/**
	 * Calls the given callback on every listener, then schedules one repaint.
	 */
	private void fire(Consumer<IChartControlListener> event) {
		for (IChartControlListener listener : listeners)
			event.accept(listener);
		repaint();
	}

	private void setRange(double minimumX, double maximumX, double minimumY, double maximumY) {
		// Any pan or zoom stops auto scaling; otherwise the next paint would overwrite this range.
		// Listeners hear of it only if the flag was still on.
		setMustAutoScale(false);
		this.minimumX = minimumX;
		this.maximumX = maximumX;
		this.minimumY = minimumY;
		this.maximumY = maximumY;
		repaint();
	}

	public void clear() {
		// New proxy objects replace the old ones, so proxies handed out earlier by the getters are
		// no longer the ones drawn.
		horizontal = new PropertyProxy(model);
		horizontal.setName(model.getController().getIndependentName());
		verticals.clear();
		for (int index = 0; index < VERTICAL_COUNT; index++)
			verticals.add(new PropertyProxy(model));
		mustAutoScale = true;
		// Every option except the axis values starts off, and auto scaling starts on.
		hasEqualScales = showPoints = showProjectionLines = showTangentLines = showValues = isZoomingIn = false;
		showAxisValues = true;
		strokeWidth = 1;
		minimumX = minimumY = -10;
		maximumX = maximumY = 10;
		fire(IChartControlListener::horizontalTermChanged);
		fire(IChartControlListener::verticalTermChanged);
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());

		int iterationCount = LineChartController.getIterationCount(model);
		// Runs before any pixel mapping, so the axes and curves of this paint both use the new
		// range.
		if (mustAutoScale)
			autoScale(iterationCount);

		// Axes stay visible at an edge when 0 is outside the range. x is kept between 0 and width
		// − 40, and y between 12, the baseline used for the maximum-Y label, and height − 2.
		int axisX = Math.max(0, Math.min(getWidth() - 40, getScreenX(0)));
		int axisY = Math.max(12, Math.min(getHeight() - 2, getScreenY(0)));
		g.setColor(Color.GRAY);
		g.drawLine(0, axisY, getWidth(), axisY);
		g.drawLine(axisX, 0, axisX, getHeight());
		if (showAxisValues) {
			String maximumXText = formatter.toString(maximumX);
			g.drawString(formatter.toString(minimumX), 2, axisY - 2);
			// The maximum-X label is right-aligned 2 pixels from the right edge.
			g.drawString(maximumXText, getWidth() - g.getFontMetrics().stringWidth(maximumXText) - 2, axisY - 2);
			g.drawString(formatter.toString(maximumY), axisX + 2, 12);
			g.drawString(formatter.toString(minimumY), axisX + 2, getHeight() - 2);
		}

		for (int index = 0; index < VERTICAL_COUNT; index++)
			if (!verticals.get(index).getName().equals(""))
				paintVertical(g, index, iterationCount);
	}

	private void paintVertical(Graphics2D g, int index, int iterationCount) {
		g.setColor(verticalColors[index]);
		g.setStroke(new BasicStroke(strokeWidth));
		Path2D path = new Path2D.Double();
		// last is the latest plotted point and previous the one before it; both feed the tangent
		// line.
		Point last = null, previous = null;
		double lastValue = 0;

		for (int iteration = 0; iteration < iterationCount; iteration++) {
			double x = LineChartController.getValue(model, horizontal, iteration);
			double y = LineChartController.getValue(model, verticals.get(index), iteration);
			// Non-finite values are skipped without breaking the path, so the line joins the
			// points on either side of a gap.
			if (!Double.isFinite(x) || !Double.isFinite(y))
				continue;

			Point point = new Point(getScreenX(x), getScreenY(y));
			if (last == null)
				path.moveTo(point.x, point.y);
			else
				path.lineTo(point.x, point.y);
			if (showPoints)
				g.fillOval(point.x - 2, point.y - 2, 5, 5);
			previous = last;
			last = point;
			lastValue = y;
		}
		// Drawn once, after all points are added, as a single connected stroke.
		g.draw(path);

		// Without a finite point there is no end point for the label, tangent or projections.
		if (last == null)
			return;
		if (showValues)
			g.drawString(formatter.toString(lastValue), last.x + 4, last.y - 4);
		// Two identical last pixels give no direction, so no tangent is drawn.
		if (showTangentLines && previous != null && !previous.equals(last)) {
			// the line through the last two points, across the whole chart
			double dx = last.x - previous.x, dy = last.y - previous.y;
			// Scales the last step so that it reaches width + height pixels each way, which is
			// more than the chart's diagonal. On a 400×300 chart a step of (3,4) gives 700/5 =
			// 140, so the line runs 420 and 560 pixels out from the last point.
			double length = (getWidth() + getHeight()) / Math.hypot(dx, dy);
			g.drawLine((int) (last.x - dx * length), (int) (last.y - dy * length), (int) (last.x + dx * length), (int) (last.y + dy * length));
		}
		if (showProjectionLines) {
			// Dashes of 4 on and 4 off. paintVertical sets its stroke again on entry, so this
			// dashed stroke does not carry over to the next curve.
			g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {4, 4}, 0));
			// These lines run to where world 0 maps, which may fall off screen when 0 is outside
			// the range.
			g.drawLine(last.x, last.y, last.x, getScreenY(0));
			g.drawLine(last.x, last.y, getScreenX(0), last.y);
		}
	}

	private void autoScale(int iterationCount) {
		// The extremes start inverted so that the first finite pair sets all four. If no pair is
		// found, minX stays above maxX and the range is left as it was.
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int iteration = 0; iteration < iterationCount; iteration++) {
			double x = LineChartController.getValue(model, horizontal, iteration);
			for (IPropertyProxy vertical : verticals) {
				double y = LineChartController.getValue(model, vertical, iteration);
				// Only iterations where both values are finite and the slot has a name widen the
				// range.
				if (!vertical.getName().equals("") && Double.isFinite(x) && Double.isFinite(y)) {
					minX = Math.min(minX, x);
					maxX = Math.max(maxX, x);
					minY = Math.min(minY, y);
					maxY = Math.max(maxY, y);
				}
			}
		}
		if (minX > maxX)
			return;

		// Adds 5% padding, with a floor of 1e-9 so that a single point or a flat curve still gives
		// a non-zero range. For x from 0 to 10 this gives halfWidth 5.25 and a range of
		// [-0.25,10.25].
		double halfWidth = Math.max((maxX - minX) / 2, 1e-9) * 1.05, halfHeight = Math.max((maxY - minY) / 2, 1e-9) * 1.05;
		if (hasEqualScales) {
			// Uses the larger number of units per pixel on both axes, widening one axis about its
			// centre. A halfWidth of 5 on 500 px and a halfHeight of 5 on 250 px give 0.02, hence
			// a halfWidth of 10 and a halfHeight of 5.
			double unitsPerPixel = Math.max(halfWidth / getWidth(), halfHeight / getHeight());
			halfWidth = unitsPerPixel * getWidth();
			halfHeight = unitsPerPixel * getHeight();
		}
		minimumX = (minX + maxX) / 2 - halfWidth;
		maximumX = (minX + maxX) / 2 + halfWidth;
		minimumY = (minY + maxY) / 2 - halfHeight;
		maximumY = (minY + maxY) / 2 + halfHeight;
	}

	private int getScreenX(double x) {
		// Linear map from [minimumX, maximumX] onto [0, width]: over [-10,10] and 400 px, x = 0
		// maps to 200. The cast truncates toward zero.
		return (int) ((x - minimumX) / (maximumX - minimumX) * getWidth());
	}

	private int getScreenY(double y) {
		// Inverted because screen y grows downward: maximumY maps to 0 and minimumY to the height.
		return (int) ((maximumY - y) / (maximumY - minimumY) * getHeight());
	}

	public int getHorizontalSituation() {
		return horizontal.getSituation();
	}

	public void setHorizontalSituation(int situation) {
		// A situation change repaints but notifies no listener.
		horizontal.setSituation(situation);
		repaint();
	}

	public IPropertyProxy getHorizontal() {
		return horizontal;
	}

	public void setHorizontal(IPropertyProxy term) {
		horizontal = term;
		fire(IChartControlListener::horizontalTermChanged);
	}

	public IPropertyProxy getHorizontalTerm() {
		return horizontal;
	}

	public IPropertyProxy getVertical(int index) {
		// The index must be 0 to 3, or Vector.get throws ArrayIndexOutOfBoundsException.
		return verticals.get(index);
	}

	public void setVertical(int index, IPropertyProxy term) {
		verticals.set(index, term);
		fire(IChartControlListener::verticalTermChanged);
	}

	public Vector<IPropertyProxy> getVerticalTerms() {
		// Returns the chart's own vector, so the caller's changes alter what is drawn.
		return verticals;
	}

	public int getVerticalSituation(int index) {
		return verticals.get(index).getSituation();
	}

	public void setVerticalSituation(int index, int value) {
		verticals.get(index).setSituation(value);
		repaint();
	}

	public Color getVerticalColor(int index) {
		return verticalColors[index];
	}

	public void setVerticalColor(int index, Color value) {
		// Writes into the chart's own colour array; the index must be 0 to 3.
		verticalColors[index] = value;
		repaint();
	}

	public boolean getHasEqualScales() {
		return hasEqualScales;
	}

	public void setHasEqualScales(boolean value) {
		if (hasEqualScales == value)
			return;
		hasEqualScales = value;
		fire(IChartControlListener::hasEqualScalesChanged);
	}

	public boolean getMustAutoScale() {
		return mustAutoScale;
	}

	/**
	 * Turning it on makes the next paint recompute the range; turning it off keeps the last
	 * computed range.
	 */
	public void setMustAutoScale(boolean value) {
		if (mustAutoScale == value)
			return;
		mustAutoScale = value;
		fire(IChartControlListener::mustAutoscaleChanged);
	}

	public boolean getShowPoints() {
		return showPoints;
	}

	public void setShowPoints(boolean value) {
		if (showPoints == value)
			return;
		showPoints = value;
		fire(IChartControlListener::showPointsChanged);
	}

	public boolean getShowProjectionLines() {
		return showProjectionLines;
	}

	public void setShowProjectionLines(boolean value) {
		if (showProjectionLines == value)
			return;
		showProjectionLines = value;
		fire(IChartControlListener::showProjectionLinesChanged);
	}

	public boolean getShowTangentLines() {
		return showTangentLines;
	}

	public void setShowTangentLines(boolean value) {
		if (showTangentLines == value)
			return;
		showTangentLines = value;
		fire(IChartControlListener::showTangentLinesChanged);
	}

	public boolean getShowValues() {
		return showValues;
	}

	public void setShowValues(boolean value) {
		if (showValues == value)
			return;
		showValues = value;
		fire(IChartControlListener::showValuesChanged);
	}

	public boolean getShowAxisValues() {
		return showAxisValues;
	}

	public void setShowAxisValues(boolean value) {
		if (showAxisValues == value)
			return;
		showAxisValues = value;
		fire(IChartControlListener::showAxisValuesChanged);
	}

	public int getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(int value) {
		if (strokeWidth == value)
			return;
		strokeWidth = value;
		fire(IChartControlListener::strokeWidthChanged);
	}

	public boolean getIsZoomingIn() {
		return isZoomingIn;
	}

	/**
	 * The mode decides how the mouse adapter acts: drags pan only when it is off, and clicks zoom
	 * only when it is on.
	 */
	public void setIsZoomingIn(boolean value) {
		if (isZoomingIn == value)
			return;
		isZoomingIn = value;
		fire(IChartControlListener::modeChanged);
	}

	public double getMinimumX() {
		return minimumX;
	}

	public void setMinimumX(double value) {
		// The range setters repaint but neither turn off auto scaling nor notify listeners, so
		// while auto scaling is on the next paint replaces the value.
		minimumX = value;
		repaint();
	}

	public double getMaximumX() {
		return maximumX;
	}

	public void setMaximumX(double value) {
		maximumX = value;
		repaint();
	}

	public double getMinimumY() {
		return minimumY;
	}

	public void setMinimumY(double value) {
		minimumY = value;
		repaint();
	}

	public double getMaximumY() {
		return maximumY;
	}

	public void setMaximumY(double value) {
		maximumY = value;
		repaint();
	}
}

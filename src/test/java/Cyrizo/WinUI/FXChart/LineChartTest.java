/*
 * Drives a line chart window over a model of x = 2*t and checks four things: series follow played
 * iterations, recalculation and reset; deleting a series removes its line, legend item and
 * projection lines; equal scales survive auto-scaling being switched back on; and the persister
 * brings back every setting and series. Frames are built on the Swing thread while chart work runs
 * on the JavaFX thread, so each step waits on the right thread before anything is asserted. An
 * empty onFX call serves as a barrier: it returns only once all FX work queued before it has run.
 */
package Cyrizo.WinUI.FXChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.FXChart.Controller.LineChartController;
import Cyrizo.WinUI.FXChart.Controller.LineChartSeriesController;

import com.sun.javafx.charts.Legend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Parent;
import javafx.scene.chart.XYChart;
import javafx.scene.paint.Color;
import javafx.scene.shape.Path;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import cyrizo.core.PersistanceContext;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;
import cyrizo.core.model.Model;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class LineChartTest {

	@BeforeClass
	public static void startToolkit() {
		// Creating a JFXPanel starts the JavaFX toolkit, which Platform.runLater needs; it is done
		// once for the class.
		new JFXPanel();
	}

	// runs on the FX thread after what is already queued there
	private static void onFX(Runnable runnable) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Platform.runLater(() -> {
			try {
				runnable.run();
			} finally {
				// The countdown sits in finally, so a runnable that throws still releases the
				// waiting test thread instead of leaving it at the latch.
				done.countDown();
			}
		});
		// The assertion fails after ten seconds rather than hanging the run when the FX thread
		// never gets to the work.
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	private static LineChartInternalFrame newFrame(IModel model) throws Exception {
		// A one-element array lets the lambda hand back the frame, since a lambda can only capture
		// effectively final locals.
		LineChartInternalFrame[] frame = new LineChartInternalFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new LineChartInternalFrame(model));
		// The frame's constructor may queue FX work; this barrier lets that work finish before the
		// controller is used.
		onFX(() -> {});
		return frame[0];
	}

	// a chart of x = 2*t with the series x added and played for the given steps
	private static CyrizoXYChartSeries addPlayedSeries(LineChartController chart, IModel model, int steps) throws Exception {
		IPropertyProxy x = new PropertyProxy(model);
		x.setName("x");
		CyrizoXYChartSeries[] series = new CyrizoXYChartSeries[1];
		onFX(() -> series[0] = chart.addXYChartSeries(x));
		// Play comes before doOneOperation, and each call advances one iteration; with three steps
		// the series holds four points, counting t = 0.
		model.getController().play();
		for (int step = 0; step < steps; step++)
			model.getController().doOneOperation();
		// Waits for the series updates that the iterations queued on the FX thread.
		onFX(() -> {});
		return series[0];
	}

	private static IModel newModel() throws Exception {
		IModel model = new Model("Model");
		model.interpret("x = 2*t");
		return model;
	}

	private static List<String> points(IXYChartSeries series) {
		List<String> points = new ArrayList<String>();
		for (Object data : series.getSeries().getData())
			points.add(String.format("%.2f %.2f", ((XYChart.Data) data).getXValue(), ((XYChart.Data) data).getYValue()));
		return points;
	}

	@Test
	public void seriesTakeEachIterationFollowRecalculationAndEmptyOnReset() throws Exception {
		IModel model = newModel();
		LineChartController chart = newFrame(model).getChartController();
		CyrizoXYChartSeries series = addPlayedSeries(chart, model, 3);

		// Iterations 0 to 3 with a step of 0.1 give t = 0.3 at the end, and x = 2*0.3 = 0.6.
		assertEquals(List.of("0.00 0.00", "0.10 0.20", "0.20 0.40", "0.30 0.60"), points(series));

		// values calculated again at the same iteration are read again
		model.getController().setStep(0.2);
		onFX(() -> {});
		// A step of 0.2 recalculates the same four iterations without playing again, so the last
		// point becomes t = 0.6 and x = 1.2.
		assertEquals(List.of("0.00 0.00", "0.20 0.40", "0.40 0.80", "0.60 1.20"), points(series));

		// The chart is laid out before the reset so the line is drawn, then laid out again after
		// it so the drawing reflects the emptied series.
		onFX(() -> chart.getView().getChart().layout());
		model.getController().reset();
		onFX(() -> chart.getView().getChart().layout());
		// After the reset the series has no points, and its path, the graphic node, has no
		// elements.
		assertEquals(List.of(), points(series));
		// and its line drawn before is gone
		assertEquals(List.of(), ((Path) series.getGraphicNode()).getElements());
	}

	@Test
	public void deletedSeriesLeavesNoLineLegendOrProjectionLines() throws Exception {
		IModel model = newModel();
		LineChartController chart = newFrame(model).getChartController();
		CyrizoXYChartSeries series = addPlayedSeries(chart, model, 2);
		Parent[] plot = new Parent[1];
		onFX(() -> {
			// Projection lines are switched on and the chart laid out so they are added to the
			// plot; the plot is then taken as the parent of the series' line.
			series.setIsProjectionLinesVisible(true);
			chart.getView().getChart().layout();
			plot[0] = series.getGraphicNode().getParent();
		});
		// The plot holds two children at this point: the series line and its projection lines.
		assertEquals(2, plot[0].getChildrenUnmodifiable().size());

		// The deletion goes through a new series controller built over the existing series and
		// chart.
		onFX(() -> new LineChartSeriesController(series, chart).deleteSeries());

		assertEquals(List.of(), plot[0].getChildrenUnmodifiable());
		// The legend is reached through the ChartsFXLineChart cast, and must have no items left.
		assertEquals(List.of(), ((Legend) ((ChartsFXLineChart) chart.getView().getChart()).getLegendNode()).getItems());
		assertFalse(chart.getXYChartSeries().iterator().hasNext());
	}

	@Test
	public void equalScalesHoldWhenAutoScaleIsSwitchedBackOn() throws Exception {
		IModel model = newModel();
		LineChartController chart = newFrame(model).getChartController();
		addPlayedSeries(chart, model, 3);
		// The three changes run in order, each followed by a layout so the next sees updated axes:
		// equal scales, one zoom in, then auto-scaling back on.
		for (Runnable change : new Runnable[] {() -> chart.setHasEqualScales(true), chart::zoomIn, () -> chart.setIsAutoScalling(true)})
			onFX(() -> {
				change.run();
				chart.getView().getChart().layout();
			});
		// a unit as long on both axes
		double[] unitsPerPixel = new double[2];
		onFX(() -> {
			// Units per pixel on each axis are the range divided by the axis length; for example,
			// a range of 6 over 300 pixels gives 0.02.
			unitsPerPixel[0] = (chart.getMaximumX() - chart.getMinimumX()) / chart.getView().getChart().getXAxis().getWidth();
			unitsPerPixel[1] = (chart.getMaximumY() - chart.getMinimumY()) / chart.getView().getChart().getYAxis().getHeight();
		});

		assertEquals(unitsPerPixel[0], unitsPerPixel[1], 1e-9);
	}

	@Test
	public void persisterBringsBackSettingsAndSeries() throws Exception {
		IModel model = newModel();
		LineChartInternalFrame frame = newFrame(model);
		LineChartController chart = frame.getChartController();
		CyrizoXYChartSeries series = addPlayedSeries(chart, model, 1);
		// Every setting and series attribute is given a value here so that the load can be checked
		// for each one after the round trip.
		onFX(() -> {
			chart.setIsAutoScalling(false);
			chart.setHasEqualScales(true);
			chart.setIsAxesValuesVisible(false);
			chart.setIsLegendVisible(false);
			chart.setMinimumX(-1);
			chart.setMaximumX(5);
			chart.setMinimumY(-2);
			chart.setMaximumY(8);
			chart.getHorizontalProperty().setSituation(2);
			series.setColor(Color.RED);
			series.setWidth(4);
			series.setLabel("ex");
			series.setIsProjectionLinesVisible(true);
		});
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Node root = document.appendChild(document.createElement("Cyrizo"));
		// The saved settings go under a fresh root element named Cyrizo, with the save run on the
		// Swing thread.
		SwingUtilities.invokeAndWait(() -> frame.getPersister().save(root));

		LineChartInternalFrame loadedFrame = newFrame(model);
		PersistanceContext context = new PersistanceContext();
		// The load context is marked with the current version and minor version, so the loader
		// reads the format that the save has just written.
		context.setVersion(PersistanceContext.CURRENT_CYRIZO_VERSION);
		context.setMinorVersion(PersistanceContext.CURRENT_CYRIZO_MINOR_VERSION);
		SwingUtilities.invokeAndWait(() -> loadedFrame.getPersister().load(root, context));
		// Waits for FX work that the load queued before the loaded controller is read.
		onFX(() -> {});

		LineChartController loaded = loadedFrame.getChartController();
		assertEquals(List.of(false, true, false, false), List.of(loaded.getIsAutoScaling(), loaded.getHasEqualScales(),
				loaded.getIsAxesValuesShowing(), loaded.getIsLegendVisible()));
		assertEquals(List.of(-1.0, 5.0, -2.0, 8.0), List.of(loaded.getMinimumX(), loaded.getMaximumX(), loaded.getMinimumY(), loaded.getMaximumY()));
		// The horizontal axis property is t, and its situation 2 comes back, joined here as "t!2".
		assertEquals("t!2", loaded.getHorizontalProperty().getName() + "!" + loaded.getHorizontalProperty().getSituation());
		ICyrizoXYChartSeries loadedSeries = loaded.getXYChartSeries().iterator().next();
		assertEquals(List.of("x", Color.RED, 4.0, "ex", true), List.of(loadedSeries.getProperty().getName(), loadedSeries.getColor(),
				loadedSeries.getWidth(), loadedSeries.getLabel(), loadedSeries.isProjectionLinesVisible()));
	}
}

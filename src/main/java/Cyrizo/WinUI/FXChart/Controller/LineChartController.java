/*
 * Runs a JavaFX line chart whose series each plot one model term against a shared horizontal term,
 * over the iterations the calculation engine has reached so far. The constructor wraps the chart
 * for navigation and then for selection, and wires listeners: changes to the horizontal term and
 * iteration events queue update() on the FX thread, while scale-related changes call
 * updateEqualScales(). update() extends each series from where it stopped, using seriesIterations
 * and seriesTerms to decide when a series must be read again from its first iteration. Selecting a
 * series shows a ribbon task with a LineChartSeriesController, which calls back seriesChanged()
 * and removeXYChartSeries(). Setters queue their work on the FX thread, while getters read the
 * chart directly.
 */
package Cyrizo.WinUI.FXChart.Controller;

import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.FXChart.ChartFactory;
import Cyrizo.WinUI.FXChart.ChartsFXLineChart;
import Cyrizo.WinUI.FXChart.CyrizoNumberFormatter;
import Cyrizo.WinUI.FXChart.CyrizoXYChartSeries;
import Cyrizo.WinUI.FXChart.IChart;
import Cyrizo.WinUI.FXChart.ICyrizoXYChartSeries;
import Cyrizo.WinUI.FXChart.ISelectionManagerListener;
import Cyrizo.WinUI.FXChart.IXYChart;
import Cyrizo.WinUI.FXChart.IXYChartSeries;
import Cyrizo.WinUI.FXChart.IXYChartSeriesListener;
import Cyrizo.WinUI.FXChart.LineChartInternalFrame;
import Cyrizo.WinUI.FXChart.MouseMode;
import Cyrizo.WinUI.FXChart.NavigationableXYChart;
import Cyrizo.WinUI.FXChart.ProjectionLinesPainter;
import Cyrizo.WinUI.FXChart.SelectableLineChart;
import Cyrizo.WinUI.FXChart.SelectionManager;
import Cyrizo.WinUI.FXChart.XYChartSeries;
import Cyrizo.WinUI.FXChart.RibbonTask.Series.SeriesContextualTaskGroup;
import Cyrizo.WinUI.Utils.SwingUtils;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.paint.Color;

import javax.swing.SwingUtilities;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyListenerAdapter;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.controller.Controller;
import cyrizo.core.controller.IController;
import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;

/**
 * The line chart: its settings, and one series per term drawn against the horizontal term, filled from the calculated
 * iterations. The setters may be called from any thread; the chart is changed on the FX thread.
 */
public class LineChartController {
    /**
     * New series take these eight colours in turn, by the number of series already present modulo
     * 8, so the ninth series reuses the first colour.
     */
    private static final Color[] SERIES_COLORS = {Color.web("#f3622d"), Color.web("#fba71b"), Color.web("#57b757"),
            Color.web("#41a9c9"), Color.web("#4258c9"), Color.web("#9a42c8"), Color.web("#c84164"), Color.web("#888888")};

    private IModel model;
    private LineChartInternalFrame frame;

    /**
     * lineChart is the raw chart, navigationableChart wraps it for zoom and pan, and
     * selectableChart wraps that for selection and is the view that getView returns.
     */
    private ChartsFXLineChart lineChart;
    private NumberAxis xAxis = new NumberAxis();
    private NumberAxis yAxis = new NumberAxis();
    private NavigationableXYChart navigationableChart;
    private SelectableLineChart selectableChart;
    private SelectionManager selectionManager;

    /**
     * The x source for every series; it is part of each series' terms key, so renaming it or
     * changing its situation makes update read every series again.
     */
    private IPropertyProxy horizontal;
    /**
     * Keyed by the JavaFX series and kept in insertion order; the same map object is handed to the
     * projection painter and to the selection wrapper.
     */
    private LinkedHashMap<XYChart.Series, ICyrizoXYChartSeries> seriesMap = new LinkedHashMap<XYChart.Series, ICyrizoXYChartSeries>();
    // per series: how many iterations were read into it, and for which horizontal and vertical terms
    private HashMap<ICyrizoXYChartSeries, Integer> seriesIterations = new HashMap<ICyrizoXYChartSeries, Integer>();
    /**
     * Holds the key built in update as "horizontal vertical", for example "t!0 x!1", so that
     * update can compare it with the key of the previous read.
     */
    private HashMap<ICyrizoXYChartSeries, String> seriesTerms = new HashMap<ICyrizoXYChartSeries, String>();

    // the iterations shown at the last iteration event, read on the thread that fired it; an event that adds none
    // means the series must be read again
    private int eventIterationCount;
    /**
     * Volatile because the iteration listener sets it on the engine's thread and update reads and
     * clears it on the FX thread.
     */
    private volatile boolean isRecalculated;

    /**
     * Kept by this controller rather than by the chart; updateEqualScales applies it only while
     * autoscaling is on.
     */
    private SimpleBooleanProperty hasEqualScales = new SimpleBooleanProperty(false);
    /**
     * Serves as the setting for newly added series and is pushed to every existing series by
     * setIsProjectionLinesVisible.
     */
    private SimpleBooleanProperty isProjectionLinesVisible = new SimpleBooleanProperty(false);

    public LineChartController(IModel model, LineChartInternalFrame frame) {
        this.model = model;
        this.frame = frame;

        // The sorting policy is NONE so points stay in the order of the iterations and a curve
        // that runs back along x is drawn as calculated; with no symbols, each point is only part
        // of the line.
        lineChart = new ChartsFXLineChart(xAxis, yAxis);
        lineChart.setAnimated(false);
        lineChart.setCreateSymbols(false);
        lineChart.setAxisSortingPolicy(LineChart.SortingPolicy.NONE);
        xAxis.setTickLabelFormatter(new CyrizoNumberFormatter(model));
        yAxis.setTickLabelFormatter(new CyrizoNumberFormatter(model));

        // One painter both draws on the plot and listens to the chart, reading the series through
        // seriesMap.
        ProjectionLinesPainter projectionLinesPainter = new ProjectionLinesPainter(lineChart, seriesMap);
        lineChart.addPlotPainter(projectionLinesPainter);
        lineChart.addListener(projectionLinesPainter);

        // Failures while wrapping are rethrown unchecked, so the constructor fails instead of
        // leaving navigationableChart null.
        try {
            navigationableChart = (NavigationableXYChart) ChartFactory.addNavigationToChart(ChartFactory.wrapXYChart(lineChart));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        selectableChart = (SelectableLineChart) ChartFactory.addSelectionToChart(navigationableChart, seriesMap);

        selectionManager = new SelectionManager(selectableChart);
        // A null selection hides the series task; any other selection gets a new
        // LineChartSeriesController for that series.
        selectionManager.addListener(new ISelectionManagerListener() {
            @Override
            public void selectionChanged(IXYChartSeries series) {
                showSeriesTask(series == null ? null : new LineChartSeriesController((ICyrizoXYChartSeries) series, LineChartController.this));
            }
        });

        // a change listener, so that on autoscale it runs after the wrapper's, which sets the axes' auto-ranging
        ChangeListener<Object> scalesListener = new ChangeListener<Object>() {
            @Override
            public void changed(ObservableValue<?> observable, Object oldValue, Object newValue) {
                updateEqualScales();
            }
        };
        // Units per pixel depend on the axes' lengths, so a resize recomputes the bounds just as
        // toggling either option does.
        hasEqualScales.addListener(scalesListener);
        isAutoScalingProperty().addListener(scalesListener);
        xAxis.widthProperty().addListener(scalesListener);
        yAxis.heightProperty().addListener(scalesListener);

        // Starts on the controller's independent term; clear() puts it back to that term with
        // situation 0.
        horizontal = new PropertyProxy(model);
        horizontal.setName(model.getController().getIndependentName());
        horizontal.setIsNumber(false);
        // Both a change of value and a change of name queue the same update, which notices the new
        // terms key and reads every series again.
        horizontal.addListener(new PropertyListenerAdapter() {
            @Override
            public void propertyChanged() {
                SwingUtils.runOnFXThread(updateRunnable);
            }

            @Override
            public void propertyNameChanged() {
                SwingUtils.runOnFXThread(updateRunnable);
            }
        });

        // fired on each step, step back, move of the slider, reset and calculation again of the values
        model.getCalculationEngine().addIterationChangedListener(new ICalculationEngineIterationChangedListener() {
            @Override
            public void calculationEngineIterationChanged() {
                int iterationCount = getIterationCount(model);
                // Stepping forward only raises the count, for example from 5 to 6. Stepping back
                // to 4, a reset to 0, or a new calculation that keeps 6 gives a count not above
                // the last, so the flag is set. It then stays set until update clears it, even if
                // several events come before the FX thread runs.
                if (iterationCount <= eventIterationCount)
                    isRecalculated = true;
                eventIterationCount = iterationCount;

                // Several events can queue several updates; any update after the first reads only
                // iterations not yet read.
                SwingUtils.runOnFXThread(updateRunnable);
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this runnable already exists when the
     * constructor's listeners capture it.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    /**
     * Identifies a term by its name and situation, for example "x" with situation 2 gives "x!2";
     * update and addXYChartSeries compare these strings.
     */
    private static String getTerm(IPropertyProxy property) {
        return property.getName() + "!" + property.getSituation();
    }

    /**
     * The number of iterations a chart shows: those calculated up to the controller's one, none after a reset
     */
    public static int getIterationCount(IModel model) {
        IController controller = model.getController();

        // After a reset nothing is shown, whatever the engine still holds.
        if (controller.getCurrentState() == Controller.RESET_STATE)
            return 0;
        // The controller's iteration is zero-based, hence the + 1, and the result is capped by
        // what the engine has calculated: at iteration 9 with 7 calculated the result is 7.
        return Math.min(controller.getIteration() + 1, model.getCalculationEngine().getIterationCount());
    }

    public static double getValue(IModel model, IPropertyProxy property, int iteration) {
        return model.getCalculationEngine().getValue(property.getName(), iteration, property.getSituation());
    }

    /**
     * Brings every series to the iterations the chart shows, reading them again from the first when its terms or the
     * values changed or the controller went back
     */
    private void update() {
        int iterationCount = getIterationCount(model);
        // The flag is read and cleared before the loop, so a recalculation flagged while the loop
        // runs stays set for the next update.
        boolean mustReadAgain = isRecalculated;
        isRecalculated = false;

        for (ICyrizoXYChartSeries series : seriesMap.values()) {
            String terms = getTerm(horizontal) + " " + getTerm(series.getProperty());
            // Always present for a series in seriesMap, because addXYChartSeries puts 0 before its
            // own call to update.
            int iteration = seriesIterations.get(series);

            // put returns the previous key, which is null on the first read, so a new series also
            // starts from 0. A series is read again when its terms changed, a recalculation was
            // flagged, or it holds more iterations than are now shown: read to 6 with 4 now shown,
            // it is cleared and iterations 0 to 3 are read.
            if (!terms.equals(seriesTerms.put(series, terms)) || mustReadAgain || iteration > iterationCount) {
                series.reset();
                iteration = 0;
            }

            // Otherwise it continues where it stopped: read to 5 with 8 shown, it adds iterations
            // 5, 6 and 7.
            for (; iteration < iterationCount; iteration++) {
                double x = getValue(model, horizontal, iteration);
                double y = getValue(model, series.getProperty(), iteration);

                // a point that is not a number would spoil the axes' ranges
                if (Double.isFinite(x) && Double.isFinite(y))
                    series.addValue(x, y);
            }

            // Skipped points count as read, so they are not tried again on the next update.
            seriesIterations.put(series, iteration);
        }

        // Runs after every series holds its new points, because the equal bounds are taken from
        // them.
        updateEqualScales();
    }

    /**
     * With equal scales (and autoscale), the axes show all the points with the same units per pixel on both
     */
    private void updateEqualScales() {
        // Auto-ranging is changed only while autoscaling is on, so bounds set by zooming or
        // panning stay when it is off.
        boolean isEqualScales = getIsAutoScaling() && getHasEqualScales();

        if (getIsAutoScaling()) {
            xAxis.setAutoRanging(!isEqualScales);
            yAxis.setAutoRanging(!isEqualScales);
        }

        if (!isEqualScales)
            return;

        // With no points at all the extremes stay at plus and minus MAX_VALUE, and each span
        // overflows to negative infinity.
        double minimumX = Double.MAX_VALUE, maximumX = -Double.MAX_VALUE, minimumY = Double.MAX_VALUE, maximumY = -Double.MAX_VALUE;
        for (XYChart.Series series : seriesMap.keySet()) {
            for (Object item : series.getData()) {
                XYChart.Data data = (XYChart.Data) item;
                minimumX = Math.min(minimumX, (Double) data.getXValue());
                maximumX = Math.max(maximumX, (Double) data.getXValue());
                minimumY = Math.min(minimumY, (Double) data.getYValue());
                maximumY = Math.max(maximumY, (Double) data.getYValue());
            }
        }

        // The larger density is used so that both spans fit. An x span of 10 over 500 pixels gives
        // 0.02 and a y span of 4 over 100 pixels gives 0.04; 0.04 wins, so x gets 0.04 × 500 = 20
        // units, centred on its data.
        double unitsPerPixel = Math.max((maximumX - minimumX) / xAxis.getWidth(), (maximumY - minimumY) / yAxis.getHeight());

        // Returns and leaves the bounds as they were when there are no points (negative infinity),
        // one point or flat data (0), or an axis of zero size (infinite or NaN).
        if (!(unitsPerPixel > 0) || Double.isInfinite(unitsPerPixel))
            return;

        // Half of the axis length in units on each side of the data's midpoint; in the example
        // above that is 10 on x and 2 on y.
        double xMargin = unitsPerPixel * xAxis.getWidth() / 2;
        double yMargin = unitsPerPixel * yAxis.getHeight() / 2;
        NavigationableXYChart.setBounds(xAxis, (minimumX + maximumX) / 2 - xMargin, (minimumX + maximumX) / 2 + xMargin);
        NavigationableXYChart.setBounds(yAxis, (minimumY + maximumY) / 2 - yMargin, (minimumY + maximumY) / 2 + yMargin);
    }

    private void showSeriesTask(final LineChartSeriesController seriesController) {
        // Ribbon changes are posted to the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                SeriesContextualTaskGroup seriesTaskGroup = SeriesContextualTaskGroup.instance(model);
                ExtendedRibbonContextualTaskGroup contextualTaskGroup = seriesTaskGroup.getContextualTaskGroup();
                ExtendedJRibbon ribbon = CyrizoMainPanel.instance().getRibbon();

                if (seriesController == null) {
                    ribbon.setVisible(contextualTaskGroup, false);
                    return;
                }

                seriesTaskGroup.setController(seriesController);
                // The task group is added to the ribbon once and afterwards only shown, and its
                // main task is selected.
                if (!ribbon.contains(contextualTaskGroup))
                    ribbon.addContextualTaskGroup(contextualTaskGroup);
                ribbon.setVisible(contextualTaskGroup, true);
                ribbon.setSelectedTask(seriesTaskGroup.getMainTask());
            }
        });
    }

    public IChart getView() {
        return selectableChart;
    }

    public void clear() {
        // Removes over a copied array because removeXYChartSeries changes seriesMap, and changing
        // a LinkedHashMap while iterating its values would throw ConcurrentModificationException.
        for (ICyrizoXYChartSeries series : seriesMap.values().toArray(new ICyrizoXYChartSeries[0]))
            removeXYChartSeries(series);

        // Each of these setters only queues its change on the FX thread, so the settings change
        // after clear returns.
        setIsAutoScalling(true);
        setHasEqualScales(false);
        setIsAxesValuesVisible(true);
        setIsLegendVisible(true);
        setIsProjectionLinesVisible(false);
        horizontal.setName(model.getController().getIndependentName());
        horizontal.setSituation(0);
    }

    public CyrizoXYChartSeries addXYChartSeries(IPropertyProxy property) {
        // A series whose term has the same name and situation as an existing one is not added, and
        // null is returned.
        for (ICyrizoXYChartSeries series : seriesMap.values())
            if (getTerm(series.getProperty()).equals(getTerm(property)))
                return null;

        property.setIsNumber(false);
        CyrizoXYChartSeries series = new CyrizoXYChartSeries(property);
        // The colour goes by the current count: with 3 series the new one gets the fourth colour,
        // and after removals it can match a colour already in use.
        series.setColor(SERIES_COLORS[seriesMap.size() % SERIES_COLORS.length]);
        series.setIsProjectionLinesVisible(getIsProjectionLinesVisible());
        addXYChartSeries(series);
        frame.setChanged(true);

        return series;
    }

    public void addXYChartSeries(CyrizoXYChartSeries series) {
        // the map must know the series before the chart does
        seriesMap.put(series.getSeries(), series);
        // Starting at 0 makes update read the series from its first iteration; the entry must
        // exist before update unboxes it.
        seriesIterations.put(series, 0);
        selectableChart.addSeries(series);

        // The legend symbol is coloured now and again whenever the series' colour changes.
        lineChart.getLegendItemFromSeries(series.getSeries()).setSymbolColor(series.getColor());
        series.addListener(new IXYChartSeriesListener() {
            @Override
            public void colorChanged(XYChartSeries changedSeries) {
                lineChart.getLegendItemFromSeries(changedSeries.getSeries()).setSymbolColor(changedSeries.getColor());
            }
        });

        update();
    }

    void removeXYChartSeries(ICyrizoXYChartSeries series) {
        // The selection is cleared before the series leaves the chart and the three maps.
        selectionManager.setSelectedSeries(null);
        selectableChart.removeSeries(series);
        seriesMap.remove(series.getSeries());
        seriesIterations.remove(series);
        seriesTerms.remove(series);
        series.getProperty().Dispose();
    }

    /**
     * Called by the selected series' controller once it changed the series
     */
    void seriesChanged() {
        // Marks the frame changed, and the update then reads the series again if its terms key
        // changed.
        frame.setChanged(true);
        update();
    }

    public Iterable<? extends ICyrizoXYChartSeries> getXYChartSeries() {
        return seriesMap.values();
    }

    public IPropertyProxy getHorizontalProperty() {
        return horizontal;
    }

    /**
     * Getters read the wrapped chart on the calling thread and do not wait for queued setters.
     */
    public boolean getIsAutoScaling() {
        return navigationableChart.getIsAutoScaling();
    }

    /**
     * On the FX thread; if the value changes, the autoscaling listener set up in the constructor
     * recomputes equal scales.
     */
    public void setIsAutoScalling(final boolean value) {
        SwingUtils.runOnFXThread(new Runnable() {
            @Override
            public void run() {
                navigationableChart.setIsAutoScaling(value);
            }
        });
    }

    public ObservableValue<Boolean> isAutoScalingProperty() {
        return navigationableChart.autoScalingProperty();
    }

    public boolean getHasEqualScales() {
        return hasEqualScales.get();
    }

    /**
     * Setting a new value fires the listener on hasEqualScales, which then calls
     * updateEqualScales.
     */
    public void setHasEqualScales(final boolean value) {
        SwingUtils.runOnFXThread(new Runnable() {
            @Override
            public void run() {
                hasEqualScales.set(value);
            }
        });
    }

    public ObservableValue<Boolean> hasEqualScalesProperty() {
        return hasEqualScales;
    }

    public boolean getIsAxesValuesShowing() {
        return navigationableChart.getIsAxesValuesVisible();
    }

    public void setIsAxesValuesVisible(final boolean value) {
        SwingUtils.runOnFXThread(new Runnable() {
            @Override
            public void run() {
                navigationableChart.setIsAxesValuesVisible(value);
            }
        });
    }

    public ObservableValue<Boolean> axesValuesVisibleProperty() {
        return navigationableChart.axesValuesVisibleProperty();
    }

    public boolean getIsLegendVisible() {
        return lineChart.isLegendVisible();
    }

    public void setIsLegendVisible(final boolean value) {
        SwingUtils.runOnFXThread(new Runnable() {
            @Override
            public void run() {
                lineChart.setLegendVisible(value);
            }
        });
    }

    public ObservableValue<Boolean> legendVisibleProperty() {
        return lineChart.legendVisibleProperty();
    }

    public boolean getIsProjectionLinesVisible() {
        return isProjectionLinesVisible.get();
    }

    /**
     * Updates the setting for new series and every existing series together.
     */
    public void setIsProjectionLinesVisible(final boolean value) {
        SwingUtils.runOnFXThread(new Runnable() {
            @Override
            public void run() {
                isProjectionLinesVisible.set(value);
                for (ICyrizoXYChartSeries series : seriesMap.values())
                    series.setIsProjectionLinesVisible(value);
            }
        });
    }

    public ObservableValue<Boolean> isProjectionLinesVisibleProperty() {
        return isProjectionLinesVisible;
    }

    public double getMinimumX() {
        return xAxis.getLowerBound();
    }

    /**
     * The bound that is kept is read when this is called, not when the queued task runs.
     */
    public void setMinimumX(double value) {
        setBounds(xAxis, value, xAxis.getUpperBound());
    }

    public double getMaximumX() {
        return xAxis.getUpperBound();
    }

    public void setMaximumX(double value) {
        setBounds(xAxis, xAxis.getLowerBound(), value);
    }

    public double getMinimumY() {
        return yAxis.getLowerBound();
    }

    public void setMinimumY(double value) {
        setBounds(yAxis, value, yAxis.getUpperBound());
    }

    public double getMaximumY() {
        return yAxis.getUpperBound();
    }

    public void setMaximumY(double value) {
        setBounds(yAxis, yAxis.getLowerBound(), value);
    }

    /**
     * Goes through NavigationableXYChart.setBounds, so the tick unit becomes a tenth of the new
     * range.
     */
    private void setBounds(final NumberAxis axis, final double lower, final double upper) {
        SwingUtils.runOnFXThread(new Runnable() {
            @Override
            public void run() {
                NavigationableXYChart.setBounds(axis, lower, upper);
            }
        });
    }

    public MouseMode getMode() {
        return navigationableChart.getMouseMode();
    }

    public void setMode(final MouseMode mode) {
        SwingUtils.runOnFXThread(new Runnable() {
            @Override
            public void run() {
                navigationableChart.setMouseMode(mode);
            }
        });
    }

    public ObservableValue<MouseMode> modeProperty() {
        return navigationableChart.mouseModeProperty();
    }

    public void zoomIn() {
        // Halves both ranges about their centres: 0 to 10 becomes 2.5 to 7.5.
        zoom(0.5);
    }

    public void zoomOut() {
        zoom(2);
    }

    private void zoom(final double factor) {
        SwingUtils.runOnFXThread(new Runnable() {
            @Override
            public void run() {
                navigationableChart.zoom(factor);
            }
        });
    }

    public void moveLeft() {
        move(-1, 0);
    }

    public void moveRight() {
        move(1, 0);
    }

    public void moveUp() {
        // Up is +1 on y and down is -1, so moving up raises both y bounds.
        move(0, 1);
    }

    public void moveDown() {
        move(0, -1);
    }

    /**
     * Moves the axes by a tenth of their ranges in each direction given
     */
    private void move(final int xDirection, final int yDirection) {
        SwingUtils.runOnFXThread(new Runnable() {
            @Override
            public void run() {
                // Each step is a tenth of the current range: with x from 0 to 10, moveRight gives
                // 1 to 11.
                navigationableChart.move(xDirection * (getMaximumX() - getMinimumX()) / 10, yDirection * (getMaximumY() - getMinimumY()) / 10);
            }
        });
    }
}

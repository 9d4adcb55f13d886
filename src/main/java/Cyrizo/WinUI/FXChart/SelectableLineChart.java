/*
 * Adds series selection by mouse on top of a wrapped chart. As legend items and series graphic
 * nodes appear, it attaches enter, exit and press handlers to them, plus cursors bound to the
 * mouse mode. Every handler does nothing unless the mode is SELECT. Presses are forwarded to
 * registered listeners, separated into presses on a legend item, on a series graphic, or elsewhere
 * on the chart. Hover and selection highlighting share per-item maps, so hover does not undo a
 * selection's styling. All IXYChart methods are passed through to the wrapped chart.
 */
package Cyrizo.WinUI.FXChart;

import com.sun.javafx.charts.Legend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ListChangeListener;
import javafx.event.EventHandler;
import javafx.geometry.Dimension2D;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Label;
import javafx.scene.effect.Effect;
import javafx.scene.effect.Glow;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public class SelectableLineChart implements IXYChart {
    /**
     * Keyed in legend items and chart series' graphic nodes to filter clicks on these objects
     */
    private static final Object IS_LEGEND_ITEM_OR_SERIES_GRAPHIC = "IS_LEGEND_ITEM_OR_SERIES_GRAPHIC";
    /**
     * Text colour that replaces a legend item's paint while it is highlighted.
     */
    private static final Paint SELECTED_LEGEND_COLOR = Color.web("#7187ff");
    private static final Effect SELECTED_LEGEND_EFFECT = new Glow(0.3);
    private static final Effect SELECTED_LINE_CHART_EFFECT = new Glow(0.5);

    /**
     * Paint each legend item had when it was added, used to restore it after highlighting.
     */
    HashMap<ChartsFXLegendItem, Paint> legendItemOriginalPaint;
    /**
     * True marks a legend item highlighted by selection; hover styling alone is not recorded here.
     */
    HashMap<ChartsFXLegendItem, Boolean> legendItemHighlighted;
    /**
     * True marks a series graphic glowing because it is selected, not from hover.
     */
    HashMap<IXYChartSeries, Boolean> seriesGraphicHighlighted;

    private ChartsFXLineChart<Double, Double> lineChart;
    ArrayList<ISelectableLineChartListener> listeners;

    /**
     * Maps chart series to their wrapper objects; it must hold each series before that series is
     * added to the chart, since the add handler looks it up.
     */
    Map<XYChart.Series, IXYChartSeries> seriesToXYChartSeries;
    IXYChart chart;

    /**
     * chart should not have any series by now
     * @param chart
     * @param seriesToXYChartSeries
     */
    public SelectableLineChart(IXYChart chart, Map seriesToXYChartSeries) {
        // Must be set first: getChart() below forwards to this chart.
        this.chart = chart;

        legendItemOriginalPaint = new HashMap<>();
        legendItemHighlighted = new HashMap<>();
        seriesGraphicHighlighted = new HashMap<>();

        this.seriesToXYChartSeries = seriesToXYChartSeries;

        listeners = new ArrayList<>();

        // The wrapped chart must be a ChartsFXLineChart for this cast and the legend lookups to
        // work.
        lineChart = (ChartsFXLineChart<Double, Double>) getChart();

        Legend legend = (Legend) lineChart.getLegendNode();

        // Adds listeners to react when legend items are added to the legend (after they are added to series)
        legend.itemsProperty().get().addListener(new ListChangeListener<Legend.LegendItem>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends Legend.LegendItem> c) {
                while (c.next()) {
                    if (c.wasAdded()) {
                        for (final Legend.LegendItem legendItem : c.getAddedSubList()) {
                            final ChartsFXLegendItem chartsFXLegendItem = (ChartsFXLegendItem) legendItem;

                            //to restore when the highlight is removed
                            legendItemOriginalPaint.put(chartsFXLegendItem, chartsFXLegendItem.getTextFill());

                            final Label label = (Label)chartsFXLegendItem.getNode();

                            label.setOnMouseEntered(new EventHandler<MouseEvent>() {
                                @Override
                                public void handle(MouseEvent event) {
                                    onMouseEnteredInLegendItem(chartsFXLegendItem);
                                }
                            });

                            label.setOnMouseExited(new EventHandler<MouseEvent>() {
                                @Override
                                public void handle(MouseEvent event) {
                                    onMouseExitedFromLegendItem(chartsFXLegendItem);
                                }
                            });

                            label.setOnMousePressed(new EventHandler<MouseEvent>() {
                                @Override
                                public void handle(MouseEvent mouseEvent) {
                                    onMousePressedOnLegendItem(chartsFXLegendItem);
                                }
                            });

                            // Marks the label by identity so a chart-wide press on it is not taken
                            // as a press on empty chart space.
                            label.setUserData(IS_LEGEND_ITEM_OR_SERIES_GRAPHIC);

                            // Recomputed whenever the mouse mode changes: a hand cursor in SELECT,
                            // the default cursor otherwise.
                            label.cursorProperty().bind(new ObjectBinding<Cursor>() {
                                {
                                    super.bind(SelectableLineChart.this.mouseModeProperty());
                                }

                                @Override
                                protected Cursor computeValue() {
                                    if(getMouseMode() == MouseMode.SELECT)
                                        return Cursor.HAND;

                                    return Cursor.DEFAULT;
                                }
                            });
                        }
                    }
                }
            }
        });

        // Adds listeners to react when chart series are added
        lineChart.dataProperty().get().addListener(new ListChangeListener<XYChart.Series<Double, Double>>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends XYChart.Series<Double, Double>> c) {
                while (c.next()) {
                    if (c.wasAdded()) {
                        for (XYChart.Series<Double, Double> addedSeries : c.getAddedSubList()) {
                            // Handlers are attached only to series added after this listener,
                            // which is why the chart should hold no series at construction.
                            final IXYChartSeries xyChartSeries = SelectableLineChart.this.seriesToXYChartSeries.get(addedSeries);
                            Node graphicNode = xyChartSeries.getGraphicNode();

                            graphicNode.setOnMouseEntered(new EventHandler<MouseEvent>() {
                                @Override
                                public void handle(MouseEvent mouseEvent) {
                                    onMouseEnteredOnSeriesGraphic(xyChartSeries);
                                }
                            });

                            graphicNode.setOnMouseExited(new EventHandler<MouseEvent>() {
                                @Override
                                public void handle(MouseEvent mouseEvent) {
                                    onMouseExitedFromSeriesGraphic(xyChartSeries);
                                }
                            });

                            graphicNode.setOnMousePressed(new EventHandler<MouseEvent>() {
                                @Override
                                public void handle(MouseEvent event) {
                                    onMousePressedOnSeriesGraphic(xyChartSeries);
                                }
                            });

                            // Same identity marker as for legend labels, for the same filtering.
                            graphicNode.setUserData(IS_LEGEND_ITEM_OR_SERIES_GRAPHIC);

                            graphicNode.cursorProperty().bind(new ObjectBinding<Cursor>() {
                                {
                                    super.bind(SelectableLineChart.this.mouseModeProperty());
                                }

                                @Override
                                protected Cursor computeValue() {
                                    if(getMouseMode() == MouseMode.SELECT)
                                        return Cursor.HAND;

                                    return Cursor.DEFAULT;
                                }
                            });
                        }
                    }
                }
            }
        });

        // Only presses on the wrapped chart matter here; releases and drags are ignored.
        chart.addListener(new IChartListener() {
            @Override
            public void mousePressed(MouseEvent mouseEvent) {
                onMousePressedOnChart(mouseEvent);
            }

            @Override
            public void mouseReleased(MouseEvent mouseEvent) {

            }

            @Override
            public void mouseDragged(MouseEvent mouseEvent) {

            }
        });
    }

    private void onMousePressedOnChart(MouseEvent event) {
        if(getMouseMode() != MouseMode.SELECT)
            return;

        // A press on a legend label or series graphic is handled by that node's own handler, so it
        // does not clear the selection here as well.
        if(isNotLegendOrSeriesGraphic(event))
            fireMousePressedOnChart();
    }

    private void onMouseEnteredOnSeriesGraphic(IXYChartSeries series) {
        if(getMouseMode() != MouseMode.SELECT)
            return;

        // A selected graphic already glows at a stronger level, so hover leaves it alone, and
        // leaving it does not clear the selection glow.
        if(!isHighlighted(series))
            series.getGraphicNode().setEffect(SELECTED_LINE_CHART_EFFECT);
    }

    private void onMouseExitedFromSeriesGraphic(IXYChartSeries series) {
        if(getMouseMode() != MouseMode.SELECT)
            return;

        if(!isHighlighted(series))
            series.getGraphicNode().setEffect(null);
    }

    private void onMousePressedOnSeriesGraphic(IXYChartSeries series) {
        if(getMouseMode() != MouseMode.SELECT)
            return;

        // Only notifies listeners; highlighting for a selection is done by whoever calls the
        // setters below.
        for(ISelectableLineChartListener listener : listeners)
            listener.mousePressedOnSeriesGraphic(series);
    }

    private void onMouseEnteredInLegendItem(ChartsFXLegendItem legendItem) {
        // A selected legend item keeps its selection styling; hover neither restyles it nor
        // restores its paint on exit.
        if(getMouseMode() != MouseMode.SELECT || isHighlighted(legendItem))
            return;

        // Passing false for selecting underlines the text, which marks hover as opposed to
        // selection.
        internalSetHighlightedLegendItem(legendItem, true, false);
    }

    private void onMouseExitedFromLegendItem(ChartsFXLegendItem legendItem) {
        if(getMouseMode() != MouseMode.SELECT || isHighlighted(legendItem))
            return;

        internalSetHighlightedLegendItem(legendItem, false, false);
    }

    private void onMousePressedOnLegendItem(ChartsFXLegendItem legendItem) {
        if(getMouseMode() != MouseMode.SELECT)
            return;

        for(ISelectableLineChartListener listener : listeners)
            listener.mousePressedOnLegend(legendItem);
    }

    private void fireMousePressedOnChart() {
        for(ISelectableLineChartListener listener : listeners)
            listener.mousePressed();
    }

    private boolean isNotLegendOrSeriesGraphic(MouseEvent event) {
        // Compares the marker by reference, so only nodes tagged with this exact object match.
        Node target = (Node)event.getTarget();

        if(target.getUserData() == IS_LEGEND_ITEM_OR_SERIES_GRAPHIC)
            return false;

        //if graphic then parent is legend
        if(target.getParent().getUserData() == IS_LEGEND_ITEM_OR_SERIES_GRAPHIC)
            return false;

        return true;
    }

    public void setHighlightedSeriesGraphic(IXYChartSeries series, boolean isHighlighted) {
        // Records the flag as well as the effect, so hover handlers can tell a selected graphic
        // from a hovered one.
        if(isHighlighted) {
            series.getGraphicNode().setEffect(SELECTED_LINE_CHART_EFFECT);

            seriesGraphicHighlighted.put(series, true);
        }
        else {
            series.getGraphicNode().setEffect(null);

            seriesGraphicHighlighted.put(series, false);
        }
    }

    public void setSeriesGraphicToFront(IXYChartSeries series) {
        series.getGraphicNode().toFront();
    }

    public void setHighlightedLegendItem(IXYChartSeries series, boolean isHighlighted) {
        // Nothing happens if the chart has no legend item for this series.
        ChartsFXLegendItem legendItem = lineChart.getLegendItemFromSeries(series.getSeries());

        if(legendItem != null)
            setHighlightedLegend(legendItem, isHighlighted);
    }

    public void setHighlightedLegend(ChartsFXLegendItem legendItem, boolean isHighlighted) {
        // The style is applied first, then recorded, which makes hover handlers skip this item
        // afterwards.
        internalSetHighlightedLegendItem(legendItem, isHighlighted, true);
        legendItemHighlighted.put(legendItem, isHighlighted);
    }

    private void internalSetHighlightedLegendItem(ChartsFXLegendItem legendItem, boolean isHighlighted, boolean isSelecting) {
        if(isHighlighted) {
            legendItem.setTextEffect(SELECTED_LEGEND_EFFECT);
            // Underline shows for hover only. For example, a hover passes false for selecting and
            // gets underlined text; a selection passes true and does not.
            legendItem.setTextUnderline(!isSelecting);
            legendItem.setTextFill(SELECTED_LEGEND_COLOR);
        }
        else {
            legendItem.setTextEffect(null);
            legendItem.setTextUnderline(false);
            // Restores the paint captured when the item was added; an item never captured gets a
            // null fill.
            legendItem.setTextFill(legendItemOriginalPaint.get(legendItem));
        }
    }

    private boolean isHighlighted(ChartsFXLegendItem legendItem) {
        // An item with no entry counts as not highlighted.
        return (legendItemHighlighted.get(legendItem) != null && legendItemHighlighted.get(legendItem));
    }

    private boolean isHighlighted(IXYChartSeries series) {
        return (seriesGraphicHighlighted.get(series) != null && seriesGraphicHighlighted.get(series));
    }

    public void addListener(ISelectableLineChartListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ISelectableLineChartListener listener) {
        listeners.remove(listener);
    }

    public IXYChartSeries getSeriesFromLegendItem(ChartsFXLegendItem legendItem) {
        // Reverse lookup through the legend item's chart series into the wrapper map.
        return seriesToXYChartSeries.get(legendItem.getSeries());
    }

    public void addSeries(XYChartSeries series) {
        // The add handler above then wires this series' graphic node.
        lineChart.getData().add(series.getSeries());
    }

    public void removeSeries(IXYChartSeries series) {
        XYChart.Series chartSeries = series.getSeries();
        // The legend item is fetched while the series is still in the chart's data. Then its paint
        // and highlight entries are dropped along with the series' flag, so later lookups treat
        // them as absent.
        ChartsFXLegendItem legendItem = lineChart.getLegendItemFromSeries(chartSeries);

        lineChart.getData().remove(chartSeries);

        legendItemOriginalPaint.remove(legendItem);
        legendItemHighlighted.remove(legendItem);
        seriesGraphicHighlighted.remove(series);
    }

    @Override
    public void setIsAxesValuesVisible(boolean isVisible) {
        // From here on, each IXYChart method forwards to the wrapped chart unchanged.
        chart.setIsAxesValuesVisible(isVisible);
    }

    @Override
    public boolean getIsAxesValuesVisible() {
        return chart.getIsAxesValuesVisible();
    }

    @Override
    public SimpleBooleanProperty axesValuesVisibleProperty() {
        return chart.axesValuesVisibleProperty();
    }

    @Override
    public void setIsAutoScaling(boolean isAutoRanging) {
        chart.setIsAutoScaling(isAutoRanging);
    }

    @Override
    public boolean getIsAutoScaling() {
        return chart.getIsAutoScaling();
    }

    @Override
    public SimpleBooleanProperty autoScalingProperty() {
        return chart.autoScalingProperty();
    }

    @Override
    public void setChartCursor(Cursor cursor) {
        chart.setChartCursor(cursor);
    }

    @Override
    public Cursor getChartCursor() {
        return chart.getChartCursor();
    }

    @Override
    public double[] sceneToChartValues(double sceneX, double sceneY) {
        return chart.sceneToChartValues(sceneX, sceneY);
    }

    @Override
    public Dimension2D sceneToChartDistance(double sceneX, double sceneY) {
        return chart.sceneToChartDistance(sceneX, sceneY);
    }

    @Override
    public MouseMode getMouseMode() {
        return chart.getMouseMode();
    }

    @Override
    public void setMouseMode(MouseMode mode) {
        chart.setMouseMode(mode);
    }

    @Override
    public SimpleObjectProperty<MouseMode> mouseModeProperty() {
        return chart.mouseModeProperty();
    }

    @Override
    public XYChart getChart() {
        return chart.getChart();
    }

    @Override
    public Node getNodeRepresentation() {
        return chart.getNodeRepresentation();
    }

    @Override
    public void addListener(IChartListener listener) {
        chart.addListener(listener);
    }

    @Override
    public void removeListener(IChartListener listener) {
        chart.removeListener(listener);
    }
}

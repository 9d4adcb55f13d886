/*
 * Draws a dashed grey guide for each series. The guide runs from the plot's left edge at the
 * height of the series' last point, across to that point, then down to the plot's bottom. A path
 * is made when the chart reports a series added and is kept in a map until removal. All paths are
 * redrawn on each plot layout and whenever any series' visibility flag changes. Every series must
 * already be in the shared series mapping when it is added, since its flag is looked up there.
 */
package Cyrizo.WinUI.FXChart;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.chart.Axis;
import javafx.scene.chart.XYChart;
import javafx.scene.paint.Color;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;

public class ProjectionLinesPainter implements IPlotPainter, ILineChartListener {
    /**
     * Holds one dashed path per series, created on first add and dropped on removal.
     */
    private HashMap<XYChart.Series, Path> seriesProjectionLine = new HashMap<>();

    Map<XYChart.Series, ICyrizoXYChartSeries> seriesToCyrizoSeries;
    XYChart destinationChart;

    public ProjectionLinesPainter(XYChart destinationChart, Map<XYChart.Series, ICyrizoXYChartSeries> seriesToCyrizoSeries) {
        this.seriesToCyrizoSeries = seriesToCyrizoSeries;
        this.destinationChart = destinationChart;
    }

    @Override
    public void seriesAdded(final XYChart.Series series, ObservableList<Node> plotChildren, XYChart source) {
        // A series already in the map keeps its path, so a repeated add draws no second line.
        if(seriesProjectionLine.get(series) == null) {
            Path projectionLine = new Path();
            projectionLine.getStrokeDashArray().addAll(4.0, 4.0);
            projectionLine.setStroke(Color.GRAY);
            projectionLine.setOpacity(1);
            projectionLine.setStrokeWidth(0.5);

            // Added to the plot's children; drawing later measures the plot through this path's
            // grandparent node.
            plotChildren.add(projectionLine);

            seriesProjectionLine.put(series, projectionLine);

            // One listener instance is shared by all series, so removeListener finds the same
            // object, and a change on any series redraws every line.
            seriesToCyrizoSeries.get(series).isProjectionLinesVisibleProperty().addListener(visibilityListener);
        }
    }

    private final ChangeListener<Boolean> visibilityListener = new ChangeListener<Boolean>() {
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            projectionLinesVisibilityChanged();
        }
    };

    @Override
    public void seriesRemoved(XYChart.Series series) {
        // the map still holds the series: the chart tells of its removal before the map lets it go
        seriesToCyrizoSeries.get(series).isProjectionLinesVisibleProperty().removeListener(visibilityListener);
        Path projectionLine = seriesProjectionLine.remove(series);
        ((Group) projectionLine.getParent()).getChildren().remove(projectionLine);
    }

    @Override
    public void layoutPlotChildren(ObservableList<Node> plotChildren) {
        drawProjectionLines();
    }

    private void drawProjectionLines() {
        for (Object currItem : destinationChart.getData()) {
            XYChart.Series series = (XYChart.Series) currItem;
            ICyrizoXYChartSeries cyrizoXYChartSeries = seriesToCyrizoSeries.get(series);

            // An empty series, or one whose flag is off, has its path hidden instead of redrawn.
            if((series.getData().size() != 0) && (cyrizoXYChartSeries.isProjectionLinesVisible())) {
                XYChart.Data lastValueInSeries = (XYChart.Data) series.getData().get(series.getData().size() - 1);
                Path projectionLine = seriesProjectionLine.get(series);
                Parent chartPlot = projectionLine.getParent().getParent();
                Bounds chartPlotBounds = chartPlot.getBoundsInLocal();
                double x = destinationChart.getXAxis().getDisplayPosition((Double)lastValueInSeries.getXValue());
                // Clamps x to the plot width. For example, a last point at display position 620 on
                // a 500-wide plot puts the vertical segment at 500; y is used as computed.
                x = x > chartPlotBounds.getWidth() ? chartPlotBounds.getWidth() : x;

                Axis<Double> yAxis = destinationChart.getYAxis();
                double y = yAxis.getDisplayPosition((Double)lastValueInSeries.getYValue());
                double bottomY = chartPlotBounds.getHeight() ;

                // The path is rebuilt on each draw: it moves to the left edge at the point's
                // height, runs across to the point, then runs down to the plot's bottom.
                projectionLine.getElements().clear();
                projectionLine.getElements().add(new MoveTo(0, y));
                projectionLine.getElements().add(new LineTo(x, y));
                projectionLine.getElements().add(new LineTo(x, bottomY));
                projectionLine.setVisible(true);
            } else {
                if(seriesProjectionLine.get(series) != null) {
                    seriesProjectionLine.get(series).setVisible(false);
                }
            }
        }
    }

    public void projectionLinesVisibilityChanged() {
        drawProjectionLines();
    }
}

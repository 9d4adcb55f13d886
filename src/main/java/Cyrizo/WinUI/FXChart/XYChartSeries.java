/*
 * Keeps one JavaFX series of double pairs together with a line colour and width, which are applied
 * as an inline CSS style on the series node. Registered listeners are told when the colour
 * changes. The style is applied again whenever the series node is replaced, so a colour or width
 * set before the series is shown still takes effect.
 */
package Cyrizo.WinUI.FXChart;

import Cyrizo.WinUI.Utils.CSSUtils;

import java.util.ArrayList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.chart.XYChart;
import javafx.scene.paint.Color;
import javafx.scene.shape.Path;

public class XYChartSeries implements IXYChartSeries {
    private XYChart.Series<Double, Double> series = new XYChart.Series<Double, Double>();
    private Color color = Color.web("#f3622d");
    private double width = 2;
    private ArrayList<IXYChartSeriesListener> listeners = new ArrayList<IXYChartSeriesListener>();

    public XYChartSeries(String name) {
        series.setName(name);

        // the line's node exists only once the series is in a chart
        series.nodeProperty().addListener(new ChangeListener<Node>() {
            @Override
            public void changed(ObservableValue<? extends Node> observable, Node oldValue, Node newValue) {
                updateStyle();
            }
        });
    }

    @Override
    public void setLabel(String label) {
        series.setName(label);
    }

    @Override
    public String getLabel() {
        return series.getName();
    }

    @Override
    public void setColor(Color color) {
        this.color = color;
        updateStyle();

        // Listeners hear only of colour changes; setWidth notifies nobody.
        for (IXYChartSeriesListener listener : listeners)
            listener.colorChanged(this);
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public void setWidth(double width) {
        this.width = width;
        updateStyle();
    }

    private void updateStyle() {
        // With width 2 the style ends in "-fx-stroke-width: 2.0;", since a double is concatenated
        // with its decimal part.
        if (series.getNode() != null)
            series.getNode().setStyle("-fx-stroke: " + CSSUtils.toCSSColor(color) + "; -fx-stroke-width: " + width + ";");
    }

    @Override
    public Node getGraphicNode() {
        return series.getNode();
    }

    @Override
    public XYChart.Series getSeries() {
        // The field itself, not a copy, so points added through it go straight into the chart.
        return series;
    }

    @Override
    public void addValue(double x, double y) {
        series.getData().add(new XYChart.Data<Double, Double>(x, y));
    }

    @Override
    public void reset() {
        series.getData().clear();
        // the chart redraws a line only while it has points
        if (series.getNode() != null)
            ((Path) series.getNode()).getElements().clear();
    }

    @Override
    public void addListener(IXYChartSeriesListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(IXYChartSeriesListener listener) {
        // ArrayList.remove drops only the first equal entry, so a listener added twice must be
        // removed twice.
        listeners.remove(listener);
    }
}

/*
 * Legend entry tied to one XYChart.Series that exposes the entry's inner Label, so its text fill,
 * underline and effect can be changed, and can recolor its symbol. Both constructors take the item
 * text from the series name at creation time, and the label is fetched once and cached in
 * labelNode.
 */
package Cyrizo.WinUI.FXChart;

import Cyrizo.WinUI.Utils.CSSUtils;
import Cyrizo.WinUI.Utils.ReflectionUtils;

import com.sun.javafx.charts.Legend;

import javafx.scene.Node;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Label;
import javafx.scene.effect.Effect;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public class ChartsFXLegendItem extends Legend.LegendItem {
    private Label labelNode;
    private XYChart.Series series;

    public ChartsFXLegendItem(XYChart.Series series) {
        super(series.getName());
        // Reads the superclass's field named label through ReflectionUtils after super() has built
        // it; every text setter below writes to this cached Label.
        labelNode = (Label) ReflectionUtils.forceFieldCall(Legend.LegendItem.class, "label", this);
        this.series = series;
    }

    public ChartsFXLegendItem(XYChart.Series series, Node symbol) {
        super(series.getName(), symbol);
        labelNode = (Label) ReflectionUtils.forceFieldCall(Legend.LegendItem.class, "label", this);
        this.series = series;
    }

    public XYChart.Series getSeries() {
        return series;
    }

    /**
     * Returns only the Label, not the symbol or the whole legend item.
     */
    public Node getNode() {
        return labelNode;
    }

    public void setTextFill(Paint color) {
        labelNode.setTextFill(color);
    }

    public Paint getTextFill() {
        return labelNode.getTextFill();
    }

    public void setTextUnderline(boolean isUnderline) {
        labelNode.setUnderline(isUnderline);
    }

    public void setTextEffect(Effect effect) {
        labelNode.setEffect(effect);
    }

    public void setSymbolColor(javafx.scene.paint.Color color) {
        // Replaces the symbol's inline style with two background layers, the given color first and
        // white second; as an inline style it takes precedence over colors from style classes.
        getSymbol().setStyle("-fx-background-color:" + CSSUtils.toCSSColor(color) + ", white;");
    }
}

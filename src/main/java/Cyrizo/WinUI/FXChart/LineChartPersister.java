/*
 * Saves and restores a line chart frame: the frame data through FramePersister, then the chart
 * settings and series under the header node. Saving writes auto scale, equal scales, axis values,
 * legend, the X and Y ranges and the horizontal property, then one child for each series, written
 * by that series' own persister. Loading chooses between two layouts by the context's minor
 * version number. Both layouts apply their values on the JavaFX application thread through the
 * frame's LineChartController, so the settings and series appear only after internalLoad has
 * returned.
 */
package Cyrizo.WinUI.FXChart;

import Cyrizo.WinUI.FXChart.Controller.LineChartController;
import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.Utils.SwingUtils;

import javafx.application.Platform;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LineChartPersister extends FramePersister {
    PersistableHelper persistableHelper = new PersistableHelper();

    private LineChartInternalFrame chartInternalFrame;
    private IModel model;

    public LineChartPersister(LineChartInternalFrame chartInternalFrame, String type, IModel model) {
        super(chartInternalFrame, type);

        this.chartInternalFrame = chartInternalFrame;
        this.model = model;
    }

    @Override
    public void save(Node parentNode) {
        // super.save runs first, and the writes below go into headerNode.
        super.save(parentNode);

        LineChartController chartController = chartInternalFrame.getChartController();

        // Saving marks the frame as having no unsaved changes, and this happens before the values
        // are written.
        chartInternalFrame.setChanged(false);

        persistableHelper.saveBoolean(headerNode, "AutoScale", chartController.getIsAutoScaling());
        persistableHelper.saveBoolean(headerNode, "EqualScales", chartController.getHasEqualScales());
        persistableHelper.saveBoolean(headerNode, "AxisValues", chartController.getIsAxesValuesShowing());
        persistableHelper.saveBoolean(headerNode, "Legend", chartController.getIsLegendVisible());
        persistableHelper.saveDouble(headerNode, "MinimumX", chartController.getMinimumX());
        persistableHelper.saveDouble(headerNode, "MaximumX", chartController.getMaximumX());
        persistableHelper.saveDouble(headerNode, "MinimumY", chartController.getMinimumY());
        persistableHelper.saveDouble(headerNode, "MaximumY", chartController.getMaximumY());
        persistableHelper.saveProperty(headerNode, "Horizontal", chartController.getHorizontalProperty());

        // Each series is written as a child of this SeriesList node, in the controller's series
        // order; an empty chart leaves the node without children.
        Node seriesListNode = persistableHelper.saveHeader(headerNode, "SeriesList");

        for (ICyrizoXYChartSeries series : chartController.getXYChartSeries()) {
            series.getPersister().save(seriesListNode);
        }
    }

    @Override
    protected void internalLoad(Node parentNode, PersistanceContext context) {
        // Files whose minor version number is at or below 0.404 use the older layout, read under
        // the header name Chart, with series stored in up to five fixed slots. Later files use the
        // default header name and a SeriesList.
        if (context.getMinorVersionNumber() <= 0.404f) {
            super.internalLoad(parentNode, context, "Chart");

            // Nothing is restored when the superclass load leaves headerNode null.
            if (headerNode == null) {
                return;
            }

            loadCyrizoX_0_4(parentNode, context);
        } else {
            super.internalLoad(parentNode, context);

            if (headerNode == null) {
                return;
            }

            // Deferred to the JavaFX thread; the task reads headerNode and persistableHelper when
            // it runs, not at this point.
            Platform.runLater(new Runnable() {
                @Override
                public void run() {

                    LineChartController chartController = chartInternalFrame.getChartController();

                    chartController.setIsAutoScalling(persistableHelper.loadBoolean(headerNode, "AutoScale"));
                    chartController.setHasEqualScales(persistableHelper.loadBoolean(headerNode, "EqualScales"));
                    chartController.setIsAxesValuesVisible(persistableHelper.loadBoolean(headerNode, "AxisValues"));
                    chartController.setIsLegendVisible(persistableHelper.loadBoolean(headerNode, "Legend"));
                    chartController.setMinimumX(persistableHelper.loadDouble(headerNode, "MinimumX"));
                    chartController.setMaximumX(persistableHelper.loadDouble(headerNode, "MaximumX"));
                    chartController.setMinimumY(persistableHelper.loadDouble(headerNode, "MinimumY"));
                    chartController.setMaximumY(persistableHelper.loadDouble(headerNode, "MaximumY"));
                    persistableHelper.loadProperty(headerNode, "Horizontal", chartController.getHorizontalProperty());

                    // Without a SeriesList, the settings above stay applied and no series are
                    // created.
                    Node seriesListNode = persistableHelper.loadHeader(headerNode, "SeriesList");

                    if (seriesListNode == null) {
                        return;
                    }

                    NodeList seriesList = persistableHelper.loadChildren(seriesListNode);

                    // Each child becomes a new series bound to a fresh PropertyProxy for the
                    // model. It is added to the controller first, and then its own persister loads
                    // its saved state into it, so three children yield three series in file order.
                    for (int seriesIndex = 0; seriesIndex < seriesList.getLength(); seriesIndex++) {
                        Node seriesNode = seriesList.item(seriesIndex);

                        IPropertyProxy property = new PropertyProxy(model);
                        CyrizoXYChartSeries series = new CyrizoXYChartSeries(property);

                        chartController.addXYChartSeries(series);

                        series.getPersister().load(seriesNode, context);
                    }
                }
            });
        }
    }

    /**
     * Older layout: the same settings, plus one ProjectionLines flag and one Thickness (2 when
     * absent) shared by all series. Series come from five slots, Vertical1 to Vertical5, under
     * Terms, each with a property and a matching Color entry.
     */
    private void loadCyrizoX_0_4(Node parentNode, PersistanceContext context) {
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                LineChartController chartController = chartInternalFrame.getChartController();

                chartController.setIsAutoScalling(persistableHelper.loadBoolean(headerNode, "AutoScale"));
                chartController.setHasEqualScales(persistableHelper.loadBoolean(headerNode, "EqualScales"));
                chartController.setIsAxesValuesVisible(persistableHelper.loadBoolean(headerNode, "AxisValues"));
                chartController.setIsLegendVisible(persistableHelper.loadBoolean(headerNode, "Legend"));

                chartController.setMinimumX(persistableHelper.loadDouble(headerNode, "MinimumX"));
                chartController.setMaximumX(persistableHelper.loadDouble(headerNode, "MaximumX"));
                chartController.setMinimumY(persistableHelper.loadDouble(headerNode, "MinimumY"));
                chartController.setMaximumY(persistableHelper.loadDouble(headerNode, "MaximumY"));

                persistableHelper.loadProperty(headerNode, "Horizontal", chartController.getHorizontalProperty());

                boolean isProjectionLinesVisible = persistableHelper.loadBoolean(headerNode, "ProjectionLines");
                int lineThickness = persistableHelper.loadInteger(headerNode, "Thickness", 2);

                Node termsNode = persistableHelper.loadHeader(headerNode, "Terms");

                // Without Terms, no series are created and the legend keeps the Legend value
                // loaded above.
                if (termsNode == null) {
                    return;
                }

                boolean hasVerticalVariables = false;

                for (int verticalIndex = 1; verticalIndex <= 5; verticalIndex++) {
                    IPropertyProxy property = new PropertyProxy(model);
                    persistableHelper.loadProperty(termsNode, "Vertical" + verticalIndex, property);

                    // Slots whose loaded property name is empty are skipped. With only Vertical1
                    // and Vertical4 filled, two series are made in that order, each with the
                    // shared projection flag and width and its own color.
                    if (!property.getName().equals("")) {
                        hasVerticalVariables = true;

                        CyrizoXYChartSeries series = new CyrizoXYChartSeries(property);
                        chartController.addXYChartSeries(series);

                        series.setIsProjectionLinesVisible(isProjectionLinesVisible);
                        series.setWidth(lineThickness);
                        // The stored color is an AWT color, converted for JavaFX through
                        // SwingUtils.
                        series.setColor(SwingUtils.fromAWTColor(persistableHelper.loadColor(termsNode, "Color" + verticalIndex)));
                    }
                }

                // Overrides the Legend value loaded above: the legend is shown only if at least
                // one slot produced a series.
                chartController.setIsLegendVisible(hasVerticalVariables);
            }
        });
    }
}

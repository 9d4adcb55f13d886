/*
 * Saves a series' label, width, projection-line flag, variable property and colour as named values
 * under a "Series" header node. Loading reads the same names back and writes each into the series
 * through its setters.
 */
package Cyrizo.WinUI.FXChart;

import cyrizo.core.IPersister;
import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class CyrizoXYSeriesPersister implements IPersister {
    private PersistableHelper persistableHelper = new PersistableHelper();

    private ICyrizoXYChartSeries series;

    private String type;

    public CyrizoXYSeriesPersister(ICyrizoXYChartSeries series) {
        this.series = series;
        this.type = "Series";
    }

    @Override
    public void save(Node parentNode) {
        // The values are written under the new header node, not directly under the parent.
        Node header = persistableHelper.saveHeader(parentNode, type);

        persistableHelper.saveString(header, "Label", series.getLabel());
        persistableHelper.saveDouble(header, "Width", series.getWidth());
        persistableHelper.saveBoolean(header, "ProjectionLinesVisible", series.isProjectionLinesVisible());
        persistableHelper.saveProperty(header, "Variable", series.getProperty());
        persistableHelper.saveColor(header, "Color", series.getColor());
    }

    @Override
    public void load(Node parentNode, PersistanceContext context) {
        // Loads into the proxy the series already holds, so the series must have been built with
        // one.
        persistableHelper.loadProperty(parentNode, "Variable", series.getProperty());
        series.setColor(persistableHelper.loadFxColor(parentNode, "Color"));
        series.setLabel(persistableHelper.loadString(parentNode, "Label"));
        series.setWidth(persistableHelper.loadDouble(parentNode, "Width"));
        // Goes through the setter, so listeners on the flag see the loaded value.
        series.setIsProjectionLinesVisible(persistableHelper.loadBoolean(parentNode, "ProjectionLinesVisible"));
    }
}

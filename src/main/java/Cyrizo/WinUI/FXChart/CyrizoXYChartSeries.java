/*
 * Wraps a property proxy as a chart series named after it, passing the situation value straight
 * through to the proxy and keeping its own observable flag for whether projection lines are shown;
 * saving and loading are handed to a new series persister.
 */
package Cyrizo.WinUI.FXChart;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;

public class CyrizoXYChartSeries extends XYChartSeries implements ICyrizoXYChartSeries {
    /**
     * Starts false, so a new series shows no projection lines until the flag is set.
     */
    private SimpleBooleanProperty isProjectionLinesVisible = new SimpleBooleanProperty(false);

    private IPropertyProxy property;

    public CyrizoXYChartSeries(IPropertyProxy propertyProxy) {
        // The series label is taken from the proxy's name once, at construction.
        super(propertyProxy.getName());

        this.property = propertyProxy;
    }

    @Override
    public IPropertyProxy getProperty() {
        return property;
    }

    @Override
    public String getPropertyName() {
        return property.getName();
    }

    @Override
    public int getSituation() {
        return property.getSituation();
    }

    @Override
    public void setSituation(int situation) {
        property.setSituation(situation);
    }

    @Override
    public boolean isProjectionLinesVisible() {
        return isProjectionLinesVisible.get();
    }

    @Override
    public void setIsProjectionLinesVisible(boolean isVisible) {
        // Setting the current value again returns before any write.
        if(isVisible == isProjectionLinesVisible.get())
            return;

        isProjectionLinesVisible.set(isVisible);
    }

    @Override
    public BooleanProperty isProjectionLinesVisibleProperty() {
        return isProjectionLinesVisible;
    }

    @Override
    public IPersister getPersister() {
        // Each call builds a fresh persister tied to this series.
        return new CyrizoXYSeriesPersister(this);
    }
}

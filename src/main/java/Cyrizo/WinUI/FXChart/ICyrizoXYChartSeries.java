/*
 * Chart series bound to a model property through an IPropertyProxy that can also be persisted and
 * holds a situation number and a projection-lines flag.
 */
package Cyrizo.WinUI.FXChart;

import javafx.beans.property.BooleanProperty;

import cyrizo.core.IPersistable;
import cyrizo.core.animator.IPropertyProxy;

public interface ICyrizoXYChartSeries extends IXYChartSeries, IPersistable {

    IPropertyProxy getProperty();

    String getPropertyName();

    int getSituation();

    void setSituation(int situation);

    boolean isProjectionLinesVisible();

    void setIsProjectionLinesVisible(boolean value);

    BooleanProperty isProjectionLinesVisibleProperty();
}

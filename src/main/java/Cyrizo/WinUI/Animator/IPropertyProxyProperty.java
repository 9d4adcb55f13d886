/*
 * A property proxy exposed as a JavaFX double property, so it can be bound and written to. Through
 * IClipboard it can be duplicated. Refreshing and calculation can be suspended in begin/end pairs,
 * and dispose releases it.
 */
package Cyrizo.WinUI.Animator;

import javafx.beans.property.SimpleDoubleProperty;

import cyrizo.core.IClipboard;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public interface IPropertyProxyProperty extends IClipboard<IPropertyProxyProperty> {
	SimpleDoubleProperty valueProperty();

    void setIsNumber(boolean isNumber);
	
	void setValue(double newValue);

    double getValue();

    IPropertyProxy getPropertyProxy();

    void setPropertyProxy(IPropertyProxy propertyProxy);

    void haltRefreshingValue();

    void beginNoCalculate();
    
    void endNoCalculate();

    void resumeRefreshingValue();
	
	void setSituation(int situation);
    
    void dispose();
    
    IModel getModel();
}

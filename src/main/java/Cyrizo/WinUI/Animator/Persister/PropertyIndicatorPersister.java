/*
 * Persists a property indicator after the base component data, under the element name the caller
 * gives. It stores the watched property, its minimum and maximum, and whether the name, value and
 * limits are shown. Loading branches on the version string rather than the numeric version.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IPropertyIndicator;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class PropertyIndicatorPersister extends AnimationComponentPersister
{
	private IPropertyIndicator _propertyIndicator;

	public PropertyIndicatorPersister(IPropertyIndicator propertyIndicator, String name)
	{
		super(propertyIndicator, name);
		_propertyIndicator = propertyIndicator;
	}
	
	public void save(Node parentNode)
	{
		super.save(parentNode);
		
		// Minimum and Maximum keep the same key names in both layouts that load reads.
		persistableHelper.saveProperty(header, "Property", _propertyIndicator.getProperty());
		persistableHelper.saveDouble(header, "Minimum", _propertyIndicator.getMinimum());
		persistableHelper.saveDouble(header, "Maximum", _propertyIndicator.getMaximum());
		persistableHelper.saveBoolean(header, "IsPropertyNameVisible", _propertyIndicator.getIsPropertyNameVisible());
		persistableHelper.saveBoolean(header, "IsPropertyValueVisible", _propertyIndicator.getIsPropertyValueVisible());
		persistableHelper.saveBoolean(header, "IsLimitsVisible", _propertyIndicator.getIsLimitsVisible());
	}
	
	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);

		String version = context.getVersion();
		// An empty version string is read as the 4.5 layout, where the property is stored as Value
		// and the flags as ShowName, ShowValue and ShowLimits.
		if (version.equals(PersistanceContext.VERSION_4_5) || version.equals("")) {
			persistableHelper.loadProperty(header, "Value", _propertyIndicator.getProperty());
			_propertyIndicator.setMinimum(persistableHelper.loadDouble(header, "Minimum"));
			_propertyIndicator.setMaximum(persistableHelper.loadDouble(header, "Maximum"));
			_propertyIndicator.setIsPropertyNameVisible(persistableHelper.loadBoolean(header, "ShowName"));
			_propertyIndicator.setIsPropertyValueVisible(persistableHelper.loadBoolean(header, "ShowValue"));
			_propertyIndicator.setIsLimitsVisible(persistableHelper.loadBoolean(header, "ShowLimits"));
		} else if (version.equals(PersistanceContext.VERSION_X) || version.equals(PersistanceContext.VERSION_5)) {
			persistableHelper.loadProperty(header, "Property", _propertyIndicator.getProperty());
			_propertyIndicator.setMinimum(persistableHelper.loadDouble(header, "Minimum"));
			_propertyIndicator.setMaximum(persistableHelper.loadDouble(header, "Maximum"));
			_propertyIndicator.setIsPropertyNameVisible(persistableHelper.loadBoolean(header, "IsPropertyNameVisible"));
			_propertyIndicator.setIsPropertyValueVisible(persistableHelper.loadBoolean(header, "IsPropertyValueVisible"));
			_propertyIndicator.setIsLimitsVisible(persistableHelper.loadBoolean(header, "IsLimitsVisible"));
		}
	}
}

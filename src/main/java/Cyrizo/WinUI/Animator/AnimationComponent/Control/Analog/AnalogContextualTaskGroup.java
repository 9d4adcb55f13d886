/*
 * Builds one shared ribbon contextual task group for analog components, created on the first call
 * to instance and holding a single analog properties task. The constructor creates that task, adds
 * it to the inherited tasks list and wraps it in a yellow contextual group whose title comes from
 * the common bundle. setComponent passes the selected component on to the task, and both
 * getMainTask and getMainPropertiesTask return that same task.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Analog;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class AnalogContextualTaskGroup extends ComponentContextualTaskGroup
{
    AnalogPropertiesTask _analogPropertiesTask;
    static AnalogContextualTaskGroup _instance;
    ExtendedRibbonContextualTaskGroup _contextualTaskGroup;
	IModel _model;

	static ResourceBundle Bundle =
    		LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private AnalogContextualTaskGroup(IAnimationPanel animationPanel, IModel model)
	{
	    _model = model;
		// The task is created before the contextual group because the group's constructor receives
		// it.
		_analogPropertiesTask = new AnalogPropertiesTask(animationPanel, _model);
	    tasks.add(_analogPropertiesTask);
	    _contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, _analogPropertiesTask);
    }
	
	/**
	 * The first call builds the instance from its arguments. Every later call returns that
	 * instance unchanged, so the panel and model passed later are ignored.
	 */
	public static AnalogContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model)
	{
		if (_instance == null)
			_instance = new AnalogContextualTaskGroup(animationPanel, model);
		return _instance;
	}

	@Override
	public ExtendedRibbonContextualTaskGroup getContextualTaskGroup()
	{
		return _contextualTaskGroup;
	}

	@Override
	public void setComponent(IAnimationComponent animationComponent)
	{
		_analogPropertiesTask.setComponent(animationComponent);		
	}

	@Override
	public IExtendedRibbonTask getMainTask()
	{
		return _analogPropertiesTask;
	}

	public AnalogPropertiesTask getMainPropertiesTask() {
		return _analogPropertiesTask;
	}
}

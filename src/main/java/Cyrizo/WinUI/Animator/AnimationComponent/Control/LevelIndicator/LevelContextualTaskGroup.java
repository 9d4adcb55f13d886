/*
 * Supplies one lazily created ribbon contextual task group for level indicators. The first call to
 * instance builds a LevelPropertiesTask and wraps it in a yellow ExtendedRibbonContextualTaskGroup
 * whose title comes from the shared animation-properties bundle. Later calls return that same
 * object. setComponent forwards the selected component to the task, and both getMainTask and
 * getMainPropertiesTask return that task.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.LevelIndicator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

@SuppressWarnings("ucd")
public class LevelContextualTaskGroup extends ComponentContextualTaskGroup {
	LevelPropertiesTask _levelPropertiesTask;
	static LevelContextualTaskGroup _instance;
	ExtendedRibbonContextualTaskGroup _contextualTaskGroup;
	IModel _model;
	/**
	 * Loaded once when the class initializes and used here only for the group title.
	 */
	static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");
	
	private LevelContextualTaskGroup(IAnimationPanel animationPanel, IModel model) {
		_model=model;
		_levelPropertiesTask = new LevelPropertiesTask(animationPanel, _model);
		_contextualTaskGroup = 
			new ExtendedRibbonContextualTaskGroup(Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, _levelPropertiesTask);
	}
	
	/**
	 * The field is static, so only the panel and model from the first call are used, and arguments
	 * on every later call are ignored.
	 */
	public static LevelContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model) {
		if (_instance==null) {
			_instance = new LevelContextualTaskGroup(animationPanel, model);
		}
		
		return _instance;
	}

	@Override
	public ExtendedRibbonContextualTaskGroup getContextualTaskGroup() {  
			return _contextualTaskGroup;
	}
	
	/**
	 * The component must be castable to ILevelIndicator; LevelPropertiesTask.setComponent performs
	 * that cast.
	 */
	public void setComponent(IAnimationComponent animationComponent) {
		_levelPropertiesTask.setComponent(animationComponent);
	}

	@Override
	public IExtendedRibbonTask getMainTask() {
		return _levelPropertiesTask;
	}
	
	public 	LevelPropertiesTask getMainPropertiesTask() {
		return _levelPropertiesTask;
	}
}

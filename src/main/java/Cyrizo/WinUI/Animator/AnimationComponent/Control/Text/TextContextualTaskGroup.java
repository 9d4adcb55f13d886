/*
 * Supplies the single ribbon contextual task group used for text components. A lazily created
 * shared instance owns a TextPropertiesTask and wraps it in a yellow
 * ExtendedRibbonContextualTaskGroup whose title comes from the common properties bundle. Callers
 * take the ribbon group from getContextualTaskGroup. They pass the selected component through
 * setComponent, which forwards it to that task.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Text;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.ComponentContextualTaskGroup;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

public class TextContextualTaskGroup extends ComponentContextualTaskGroup {

	TextPropertiesTask _textPropertiesTask;

	static TextContextualTaskGroup _instance;

	ExtendedRibbonContextualTaskGroup _contextualTaskGroup;

	IModel _model;

	static ResourceBundle Bundle = LocaleInformation.instance()
			.getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

	private TextContextualTaskGroup(IAnimationPanel animationPanel, IModel model) {
		_model = model;
		_textPropertiesTask = new TextPropertiesTask(animationPanel, _model);
		_contextualTaskGroup = new ExtendedRibbonContextualTaskGroup(
				Bundle.getString("Animation_Task_Group_Title"), Color.YELLOW, _textPropertiesTask);
	}

	/**
	 * Only the first call builds the instance. Every later call returns it and ignores its
	 * arguments, so the panel and model given first stay in use for the life of the class.
	 */
	static public TextContextualTaskGroup instance(IAnimationPanel animationPanel, IModel model) {
		if (_instance == null)
			_instance = new TextContextualTaskGroup(animationPanel, model);
		return _instance;
	}

	public ExtendedRibbonContextualTaskGroup getContextualTaskGroup() {
		return _contextualTaskGroup;
	}

	public void setComponent(IAnimationComponent animationComponent) {
		_textPropertiesTask.setComponent(animationComponent);
	}

	public IExtendedRibbonTask getMainTask() {
		return _textPropertiesTask;
	}

	public TextPropertiesTask getMainPropertiesTask() {
		return _textPropertiesTask;
	}
}

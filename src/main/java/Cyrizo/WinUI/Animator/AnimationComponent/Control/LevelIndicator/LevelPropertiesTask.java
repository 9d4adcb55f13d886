/*
 * Ribbon task shown for a level indicator, made of two bands passed to the inherited init. A
 * LevelValuesBand holds the indicator's own settings, and an ActionsBand is built from the same
 * panel and model.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.LevelIndicator;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ILevelIndicator;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class LevelPropertiesTask extends  ComponentPropertiesTask {
	IModel _model;
	ActionsBand _clipboardBand;
	LevelValuesBand _levelValuesBand;

	public LevelPropertiesTask(IAnimationPanel animationPanel, IModel model) {
		_model = model;
		_clipboardBand = new ActionsBand(animationPanel, model);
		_levelValuesBand = new LevelValuesBand(animationPanel, model);
		init(_levelValuesBand, _clipboardBand);
	}

	/**
	 * The cast means any component that is not an ILevelIndicator fails with a ClassCastException
	 * before either band is updated.
	 */
	public void setComponent(IAnimationComponent animationComponent) {
		ILevelIndicator levelIndicator = (ILevelIndicator)animationComponent;
		_clipboardBand.setComponent(levelIndicator);
		_levelValuesBand.init(levelIndicator);
	}
}

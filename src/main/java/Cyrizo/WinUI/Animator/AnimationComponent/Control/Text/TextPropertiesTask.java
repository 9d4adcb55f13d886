/*
 * Builds the ribbon task for text properties from three bands (coordinates, values, actions) that
 * share one model, and hands them to the base task in that order. On setComponent it points every
 * band at the chosen text.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Text;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.CoordinatesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IText;
import Cyrizo.WinUI.Animator.ComponentPropertiesTask;
import Cyrizo.WinUI.Animator.IAnimationPanel;

import cyrizo.core.model.IModel;

public class TextPropertiesTask extends ComponentPropertiesTask {

	TextValuesBand _valuesBand;

	IModel _model;

	ActionsBand _clipboardBand;

	CoordinatesBand _coordinatesBand;

	public TextPropertiesTask(IAnimationPanel animationPanel, IModel model) {
		_model = model;		
		_valuesBand = new TextValuesBand(animationPanel, _model);
		_clipboardBand = new ActionsBand(animationPanel, _model);
		_coordinatesBand = new CoordinatesBand(_model);
		init(_coordinatesBand, _valuesBand, _clipboardBand);
	}

	public void setComponent(IAnimationComponent animationComponent) {
		// The cast requires a text component, so any other IAnimationComponent throws
		// ClassCastException here before any band changes.
		IText text = (IText) animationComponent;
		_valuesBand.init(text);
		_coordinatesBand.setComponent(text);
		_clipboardBand.setComponent(text);
	}
}

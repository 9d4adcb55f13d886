package Cyrizo.WinUI.Animator.Axes;

import Cyrizo.WinUI.Animator.AnimationComponent.Vector;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

/**
 * The axes of a vector: from its origin to its tip, with the labels of its coordinates and the projection lines.
 */
public class VectorAxes extends PositionAxes {
	public VectorAxes(IModel model, ValueFormatter valueFormatter, Vector vector, IPropertyProxy xProperty, IPropertyProxy yProperty) {
		super(model, valueFormatter, vector, xProperty, yProperty);
	}
}

/*
 * Turns a type string into a new animation component of that type. Each is built with a null child
 * and with the shared model and scene. Unknown strings end in an IllegalArgumentException.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.Analog.Analog;
import Cyrizo.WinUI.Animator.AnimationComponent.AnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.GeometricObject;
import Cyrizo.WinUI.Animator.AnimationComponent.ImageComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.LevelIndicator.LevelIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.Measurer.CoordinateMeasurer;
import Cyrizo.WinUI.Animator.AnimationComponent.Measurer.DistanceMeasurer;
import Cyrizo.WinUI.Animator.AnimationComponent.Origin.OriginComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.Particle;
import Cyrizo.WinUI.Animator.AnimationComponent.Pencil;
import Cyrizo.WinUI.Animator.AnimationComponent.TextComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.Variable;
import Cyrizo.WinUI.Animator.AnimationComponent.VariableIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.Vector;

import cyrizo.core.model.IModel;

/**
 * Creates the animation object of a type: the type strings of the ribbon's add buttons and of the scene's popup menu,
 * which are also the header names of the objects' persisters.
 */
public class AnimationComponentFactory {
	/**
	 * Passed unchanged to each component that is created.
	 */
	IModel model;
	AnimationScene animationScene;

	public AnimationComponentFactory(IModel model, AnimationScene animationScene) {
		this.model = model;
		this.animationScene = animationScene;
	}

	/**
	 * @param isLoading whether the object comes from a file (its persister then sets its name and values)
	 */
	public AnimationComponent create(String type, boolean isLoading) {
		// Java's switch on a string throws NullPointerException when type is null.
		switch (type) {
			// Some strings differ from their class names ("pen" makes a Pencil, "bar" a
			// LevelIndicator, "circle" an Analog). Callers must pass exactly these strings.
			case "particle":
				return new Particle(null, model, animationScene);
			case "vector":
				return new Vector(null, model, animationScene);
			case "pen":
				return new Pencil(null, model, animationScene);
			case "text":
				return new TextComponent(null, model, animationScene);
			case "bar":
				return new LevelIndicator(null, model, animationScene);
			case "circle":
				return new Analog(null, model, animationScene);
			case "variableIndicator":
				return new VariableIndicator(null, model, animationScene);
			case "variable":
				return new Variable(null, model, animationScene);
			case "image":
				return new ImageComponent(null, model, animationScene);
			case "geometricObject":
				return new GeometricObject(null, model, animationScene);
			case "origin":
				return new OriginComponent(null, model, animationScene);
			case "measureDistance":
				return new DistanceMeasurer(null, model, animationScene);
			case "measureCoordinates":
				return new CoordinateMeasurer(null, model, animationScene);
		}
		// Reached only when no case matched.
		throw new IllegalArgumentException("Unknown animation object type: " + type);
	}
}

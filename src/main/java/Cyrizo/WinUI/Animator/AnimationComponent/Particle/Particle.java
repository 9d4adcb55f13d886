/*
 * Particle is an animation component whose look comes from a pluggable ViewFactory: setView asks
 * the factory for a JavaFX node, stores it in the view property and makes it the selection
 * content. Changes in the scaled x position drive a Scale on the selectable content and the
 * flipHorizontally property, so the figure can follow its direction of travel. Rotation proxies
 * that stop being numbers switch that flipping animation off, and registered particle listeners
 * are told when flip settings change. Duplication and snapshots build on the same view and
 * transforms.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Animator.AnimationComponent.AnimationType;
import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IParticle;
import Cyrizo.WinUI.Animator.AnimationComponent.IParticleListener;
import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;
import Cyrizo.WinUI.Animator.AnimationComponent.IRotation;
import Cyrizo.WinUI.Animator.AnimationComponent.IStroboscopy;
import Cyrizo.WinUI.Animator.AnimationComponent.Stroboscopy;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.ComponentMaxAndMinAxes;
import Cyrizo.WinUI.Animator.ISnapable;
import Cyrizo.WinUI.Animator.Persister.ParticlePersister;
import Cyrizo.WinUI.Animator.Selection.UniformResizeSelection;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.util.ResourceBundle;
import java.util.Vector;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.transform.Scale;
import javafx.scene.transform.Transform;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyListenerAdapter;
import cyrizo.core.model.IModel;

/**
 * Class representing a particle animation component.
 */
public class Particle extends ComponentWithOrigin implements IParticle, ISnapable {

	/**
	 * Localized particle property strings, loaded once for the class; getDefaultName reads its
	 * Default_Name key.
	 */
	static final ResourceBundle ParticleBundle = LocaleInformation.instance()
			.getBundle("Cyrizo/WinUI/particlePropertiesTask");

	/**
	 * Null only until init installs the circle factory; setView compares it by identity.
	 */
	ViewFactory currentViewFactory;
	/**
	 * ImageViewFactory nodes bind their glow level to this through isHighlightProperty.
	 */
	SimpleBooleanProperty isHighlighted = new SimpleBooleanProperty();
	AnimationType animationType;
	/**
	 * When true, horizontal movement also sets flipHorizontally, which duplication copies, unlike
	 * viewScaleTransform.
	 */
	SimpleBooleanProperty isFlippingAutomatically = new SimpleBooleanProperty();
	/**
	 * Gates the image mirroring done through viewScaleTransform; onRotationChanged can clear it.
	 */
	boolean isFlippingAnimationEnabled;
	Vector<IParticleListener> particleListeners = new Vector<IParticleListener>();
	/**
	 * Mirror of the scaled x position whose listener passes the previous value on, so
	 * xPositionChanged can tell the direction of travel.
	 */
	SimpleDoubleProperty currXPosition = new SimpleDoubleProperty();
	SimpleObjectProperty<Node> view;
	/**
	 * Its x is 1 after moving toward larger x and -1 after moving toward smaller x.
	 */
	Scale viewScaleTransform;
	/**
	 * Receives the view property itself, not the node it currently holds.
	 */
	IStroboscopy stroboscopy;

	public Particle(BaseComponent child, IModel model, AnimationScene animationScene) {
		super(child, model, animationScene);
		init();
	}

	public Particle(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position,
			IRotation rotation) {
		super(child, model, animationScene, position, rotation);
		init();
	}

	/**
	 * Initializes the particle.
	 */
	private void init() {
		// The view property must exist before setView below fills it and before Stroboscopy
		// receives it.
		view = new SimpleObjectProperty<Node>();
		viewScaleTransform = new Scale(1, 1);
		selectableContent.getTransforms().add(viewScaleTransform);
		isFlippingAnimationEnabled = true;
		// Binding before the listener is added means the listener only sees later position
		// changes.
		currXPosition.bind(position.xScaledPositionProperty());
		currXPosition.addListener(new ChangeListener<Number>() {
			public void changed(ObservableValue<? extends Number> ov, Number oldValue, Number newValue) {
				// Compares with the live value rather than newValue, so no call is made if the
				// position is back at the old value by the time this listener runs.
				if (oldValue.doubleValue() != currXPosition.get()) {
					xPositionChanged(oldValue.doubleValue());
				}
			}

		});
		isFlippingAutomatically.set(false);
		animationType = AnimationType.POSITION;
		setSelection(new UniformResizeSelection(this));
		axes = new ComponentMaxAndMinAxes(
				model,
				valueFormatter,
				this,
				position.getXPositionPropertyProxy(),
				position.getYPositionPropertyProxy());

		// currentViewFactory is still null here, so the identity check in setView passes and the
		// circle view and its preferred dimension are installed.
		setView(ViewList.instance(model).circleInstance());
		setColor(CyrizoColorPallete.GRAY);
		isHighlighted.set(false);
		positionGroup.getChildren().add(getSelection());
		stroboscopy = new Stroboscopy(view, animationScene);
		IRotation rotation = getRotation();
		// A change to either cartesian component or to the polar value re-checks whether the
		// rotation is still numeric.
		rotation.getCartesianXProperty().addListener(new PropertyListenerAdapter() {
			public void propertyNameChanged() {
				onRotationChanged();
			}
		});
		rotation.getCartesianYProperty().addListener(new PropertyListenerAdapter() {
			public void propertyNameChanged() {
				onRotationChanged();
			}
		});
		rotation.getPolarProperty().addListener(new PropertyListenerAdapter() {
			public void propertyNameChanged() {
				onRotationChanged();
			}
		});

	}

	@Override
	public String getDefaultName() {
		return ParticleBundle.getString("Default_Name");
	}

	@Override
	public void setIsHighlighted(boolean isHighlighed) {
		this.isHighlighted.set(isHighlighed);
	}

	@Override
	public boolean getIsHighlighted() {
		return isHighlighted.get();
	}

	public SimpleBooleanProperty isHighlightProperty() {
		return isHighlighted;
	}

	@Override
	public void setView(IParticleViewFactory viewFactory) {
		setView(viewFactory, false);
	}

	@Override
	public void setView(IParticleViewFactory viewFactory, boolean preserveCurrentDimensions) {
		if (currentViewFactory != viewFactory) {
			this.currentViewFactory = (ViewFactory) viewFactory;
			if (!preserveCurrentDimensions) {
				setDimension(currentViewFactory.getPreferredDimension());
			}
			view.set(currentViewFactory.createNodeRepresentation(this));
			setSelectionContent(view.get());
		}
	}

	@Override
	public IParticleViewFactory getView() {
		return currentViewFactory;
	}

	@Override
	public void setAnimationType(AnimationType type) {
		this.animationType = type;
	}

	@Override
	public AnimationType getAnimationType() {
		return animationType;
	}

	@Override
	public IPersister getPersister() {
		// A new persister is built on each call and resolves view factories through the scene's
		// particle view list.
		return new ParticlePersister(this, animationScene.getParticleViewList(), model);
	}

	@Override
	public void setIsFlippingVertically(boolean isFlipping) {
		flipVertically.set(isFlipping);
	}

	@Override
	public boolean getIsFlippingVertically() {
		return flipVertically.get();
	}

	@Override
	public void setIsFlippingHorizontally(boolean isFlipping) {
		flipHorizontally.set(isFlipping);
	}

	@Override
	public boolean getIsFlippingHorizontally() {
		return flipHorizontally.get();
	}

	@Override
	public void setIsFlippingAutomatically(boolean isFlipping) {
		// Listeners are notified on every call, even when the value does not change.
		isFlippingAutomatically.set(isFlipping);
		for (IParticleListener listener : particleListeners) {
			listener.flipAutomaticallyChanged();
		}
	}

	@Override
	public boolean getIsFlippingAutomatically() {
		return isFlippingAutomatically.get();
	}

	@Override
	public void setIsFlippingAnimationEnabled(boolean isEnabled) {
		// Listeners are notified on every call, even when the value does not change.
		isFlippingAnimationEnabled = isEnabled;
		onFlippingAnimationChanged();
	}

	private void onFlippingAnimationChanged() {
		for (IParticleListener particleListener : particleListeners) {
			particleListener.flippingAnimationChanged();
		}
	}

	@Override
	public boolean getIsFlippingAnimationEnabled() {
		return isFlippingAnimationEnabled;
	}

	@Override
	public void addParticleListener(IParticleListener listener) {
		particleListeners.add(listener);
	}

	@Override
	public void removeParticleListener(IParticleListener listener) {
		particleListeners.remove(listener);
	}

	/**
	 * Two independent effects. Mirroring viewScaleTransform needs the flipping animation enabled
	 * and a factory that supports it, while setting flipHorizontally needs
	 * isFlippingAutomatically. Example: moving from x=5 to x=8 sets scale x to 1 and
	 * flipHorizontally to false; moving from 8 to 5 gives -1 and true.
	 */
	void xPositionChanged(double oldPosition) {
		if (isFlippingAnimationEnabled && currentViewFactory.isFlippingAutomaticallySupported()) {
			if (oldPosition < currXPosition.get()) {
				flipParticleImageHorizontally(false);
			} else {
				flipParticleImageHorizontally(true);
			}
		}
		if (isFlippingAutomatically.get()) {
			if (oldPosition < currXPosition.get()) {
				setIsFlippingHorizontally(false);
			} else {
				setIsFlippingHorizontally(true);
			}
		}
	}

	private void flipParticleImageHorizontally(boolean isFlipping) {
		if (isFlipping) {
			viewScaleTransform.setX(-1);
		} else {
			viewScaleTransform.setX(1);
		}
	}

	@Override
	protected void performDuplication(IBaseComponent duplicatedObject) {
		// The duplicate's own init already installed the circle view; passing true keeps its
		// current dimension instead of resetting it to the factory's preferred size, and the
		// factory instance is shared, not copied.
		super.performDuplication(duplicatedObject);
		IParticle duplicatedParticle = (IParticle) duplicatedObject;
		duplicatedParticle.setView(getView(), true);
		duplicatedParticle.setAnimationType(getAnimationType());
		duplicatedParticle.setIsFlippingVertically(getIsFlippingVertically());
		duplicatedParticle.setIsFlippingHorizontally(getIsFlippingHorizontally());
		duplicatedParticle.setIsFlippingAutomatically(getIsFlippingAutomatically());
	}

	@Override
	public IParticle duplicate() {
		// No child is passed, and position and rotation come from their own duplicate methods;
		// performDuplication then copies view, animation type and flip settings.
		IParticle duplicateParticle = new Particle(null, model, animationScene, position.duplicate(),
				rotation.duplicate());
		performDuplication(duplicateParticle);
		return duplicateParticle;
	}

	@Override
	public WritableImage getSnapshot() {
		// Renders the current view on a transparent background. The view's local-to-scene
		// transform is applied first, then the scale(1, -1) flip. Passing null to snapshot makes
		// JavaFX allocate a new WritableImage for the result.
		SnapshotParameters snapshotParameters = new SnapshotParameters();
		snapshotParameters.setFill(Color.TRANSPARENT);
		Transform viewTransform = view.get().getLocalToSceneTransform();
		Transform scaleTransform = Scale.scale(1, -1);
		Transform result = scaleTransform.createConcatenation(viewTransform);
		snapshotParameters.setTransform(result);
		return view.get().snapshot(snapshotParameters, null);
	}

	private void onRotationChanged() {
		IRotation rotation = getRotation();
		IPropertyProxy cartesianXProperty = rotation.getCartesianXProperty();
		IPropertyProxy cartesianYProperty = rotation.getCartesianYProperty();
		IPropertyProxy polarProperty = rotation.getPolarProperty();
		// Disables the flipping animation when the active coordinate type has no numeric value:
		// the polar value for POLAR, or both x and y for CARTESIAN, where one numeric component
		// keeps it on. Nothing here turns it back on.
		if ((rotation.getCoordinateType() == CoordinateType.POLAR && !polarProperty.isNumber())
				|| (rotation.getCoordinateType() == CoordinateType.CARTESIAN && !cartesianXProperty.isNumber()
						&& !cartesianYProperty.isNumber())) {
			setIsFlippingAnimationEnabled(false);
		}
	}

	@Override
	public IStroboscopy getStroboscopy() {
		return stroboscopy;
	}

}

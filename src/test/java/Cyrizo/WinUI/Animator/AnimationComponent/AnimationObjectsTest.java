/*
 * Checks the animator's components against a model where x = 10*cos(t), y = 10*sin(t) and w = 20 +
 * x, using one frame, panel and scene built once for the whole class. Each test starts from a
 * reset controller and a cleared panel, adds components through the scene on the JavaFX thread,
 * binds their properties to model terms by name, plays a few steps and compares what the
 * components show with the engine's values. Any work that touches JavaFX nodes goes through onFX,
 * which blocks until the job has run on the JavaFX thread. An empty onFX call works as a barrier:
 * it waits for updates queued before it. Saving and loading go through the panel's persister and
 * an XML element.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Animator.AnimationComponent.Analog.Analog;
import Cyrizo.WinUI.Animator.AnimationComponent.Analog.Pointer;
import Cyrizo.WinUI.Animator.AnimationComponent.LevelIndicator.LevelIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.Measurer.DistanceMeasurer;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.AppleViewFactory;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.CustomAnimationViewFactory;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.GiraffeView;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.Particle;
import Cyrizo.WinUI.Animator.AnimationObject.AnalogType;
import Cyrizo.WinUI.Animator.AnimationPanel;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.effect.Glow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.transform.Rotate;

import javax.swing.SwingUtilities;

import cyrizo.core.PersistanceContext;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.controller.IController;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

/** The animation's objects, driven by x = 10*cos(t), y = 10*sin(t) as a user would. */
public class AnimationObjectsTest {
	/**
	 * Built once in createScene and never rebuilt, so tests stay independent only because
	 * resetModelAndScene runs before each one.
	 */
	static Model model;
	static IController controller;
	static AnimationPanel panel;
	static AnimationScene scene;

	@BeforeClass
	public static void createScene() throws Exception {
		// Creating a JFXPanel starts the JavaFX runtime, which Platform.runLater needs before the
		// first onFX call.
		new JFXPanel();
		model = new Model("");
		// Since w depends on x, w = 20 + 10*cos(t), which moves with x.
		model.interpret("x = 10*cos(t)\ny = 10*sin(t)\nw = 20 + x");
		controller = model.getController();
		controller.setStep(0.1);
		// The frame is a Swing component, so it is built on the Swing event thread; the FutureTask
		// carries it back to the test thread.
		FutureTask<AnimatorInternalFrame> frame = new FutureTask<>(() -> new AnimatorInternalFrame(model));
		SwingUtilities.invokeAndWait(frame);
		panel = frame.get().getAnimationPanel();
		scene = (AnimationScene) panel.getAnimationScene();
	}

	@Before
	public void resetModelAndScene() throws Exception {
		// Rewinds the model and removes every component, then waits for JavaFX work queued by the
		// clearing, so the test's first add sees an empty scene.
		controller.reset();
		panel.clear();
		onFX(() -> null);
	}

	/**
	 * Queues the job with Platform.runLater and blocks in get until it has run; an exception from
	 * the job comes back wrapped in ExecutionException. Calling this from the JavaFX thread would
	 * block that thread on its own queue and never return.
	 */
	static <T> T onFX(Callable<T> job) throws Exception {
		FutureTask<T> task = new FutureTask<>(job);
		Platform.runLater(task);
		return task.get();
	}

	@SuppressWarnings("unchecked")
	static <T extends IAnimationComponent> T add(String type) throws Exception {
		return (T) onFX(() -> scene.createAndAddAnimationComponent(type, 100, 100, false));
	}

	/**
	 * Makes the property follow the model term with the given name instead of holding a fixed
	 * number.
	 */
	static void bind(IPropertyProxy property, String term) {
		property.setIsNumber(false);
		property.setName(term);
	}

	/** Plays the given number of steps and waits for the scene to show them. */
	static void play(int steps) throws Exception {
		// The steps run on the test thread while the controller plays. Two barriers follow, so
		// JavaFX updates that the first batch queues again have also run before the asserts.
		controller.play();
		for (int step = 0; step < steps; step++)
			controller.doOneOperation();
		controller.pause();
		onFX(() -> null);
		onFX(() -> null);
	}

	static double term(String name) {
		// Reads the term at the controller's current iteration, which is the point in time the
		// components were last moved to.
		return model.getCalculationEngine().getValue(name, controller.getIteration(), 0);
	}

	static Element save() throws Exception {
		// Builds a fresh document with a root element named Cyrizo, and the persister writes the
		// animator into it.
		XmlUtils xmlUtils = new XmlUtils();
		Element document = xmlUtils.createRootNode(xmlUtils.getEmptyDocument(), "Cyrizo");
		panel.getPersister().save(document);
		return document;
	}

	static void load(Element document) throws Exception {
		// The context declares the current version and minor version, so the persister reads the
		// document in the current format. The panel is cleared first so that loaded components do
		// not sit beside the ones that were saved.
		PersistanceContext context = new PersistanceContext();
		context.setVersion(PersistanceContext.VERSION_X);
		context.setMinorVersion(PersistanceContext.CURRENT_CYRIZO_MINOR_VERSION);
		panel.clear();
		panel.getPersister().load(document, context);
		onFX(() -> null);
	}

	@SuppressWarnings("unchecked")
	static <T> T loaded(String name) {
		return (T) scene.getComponentByName(name);
	}

	static Glow findGlow(Node node) {
		// Throws NullPointerException when no node in the tree carries a Glow, because
		// findGlowOwner then returns null.
		return (Glow) findGlowOwner(node).getEffect();
	}

	/** The first node under the given one whose effect is a glow, the highlight. */
	static Node findGlowOwner(Node node) {
		// Depth-first: the node itself is checked before its children, and children are checked in
		// order, so the first match in that order wins.
		if (node.getEffect() instanceof Glow)
			return node;
		if (node instanceof Parent)
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				Node owner = findGlowOwner(child);
				if (owner != null)
					return owner;
			}
		return null;
	}

	@Test
	public void eachObjectWithAnOriginFollowsXAndY() throws Exception {
		// Every one of these types has an origin, so each can be cast to IComponentWithOrigin; the
		// pen sits at index 4.
		String[] types = { "particle", "vector", "text", "geometricObject", "pen", "origin" };
		IComponentWithOrigin[] components = new IComponentWithOrigin[types.length];
		for (int index = 0; index < types.length; index++) {
			components[index] = add(types[index]);
			if (components[index] instanceof IPencil)
				((IPencil) components[index]).setIsWritingWithModelStopped(false);
			bind(components[index].getXPosition(), "x");
			bind(components[index].getYPosition(), "y");
		}
		play(5);

		// At t = 0, x = 10*cos(0) = 10, so this shows the five steps moved the model off its start
		// before the positions are compared.
		assertNotEquals(10, term("x"), 1e-3);
		for (int index = 0; index < types.length; index++) {
			assertEquals(types[index], term("x"), components[index].getPosition().getXPosition(), 1e-9);
			assertEquals(types[index], term("y"), components[index].getPosition().getYPosition(), 1e-9);
		}
		// the pen's ink holds a point per step before the present one
		ComponentWithOrigin pen = (ComponentWithOrigin) components[4];
		assertEquals(5, onFX(() -> pen.getTrajectoryPainter().getElements().size()).intValue());
	}

	@Test
	public void aPenMovedWithTheModelStoppedWrites() throws Exception {
		// The pen is never played here, so it is moved while the model is stopped and writes.
		Pencil pen = add("pen");
		// The last position repeats the one before it, and three moves leave two ink elements. A
		// barrier follows each move so the ink is updated before the next one.
		for (double y : new double[] { 0, 20, 20 }) {
			onFX(() -> {
				pen.setPosition(40, y);
				return null;
			});
			onFX(() -> null);
		}
		assertEquals(2, onFX(() -> pen.getTrajectoryPainter().getElements().size()).intValue());
		// After one played step, moves made by hand are no longer written.
		play(1);
		onFX(() -> {
			pen.setPosition(0, 0);
			return null;
		});
		// once played, moving it no longer writes
		assertEquals(2, onFX(() -> pen.getTrajectoryPainter().getElements().size()).intValue());
	}

	@Test
	public void anOriginCarriesTheObjectsAttachedToIt() throws Exception {
		IOriginComponent origin = add("origin");
		IParticle particle = add("particle");
		// The particle is attached first and then placed at (5, 0), so the attachment holds while
		// the origin moves.
		onFX(() -> {
			particle.attachToComponent(origin);
			particle.setPosition(5, 0);
			return null;
		});
		Point2D before = onFX(() -> particle.getWorldPosition());
		bind(origin.getXPosition(), "x");
		play(3);

		Point2D after = onFX(() -> particle.getWorldPosition());
		// The particle's world shift is checked against the origin's move, computed as x - 30.
		assertEquals(term("x") - 30, after.getX() - before.getX(), 1e-4);
		assertSame(origin, particle.getOrigin());
	}

	@Test
	public void indicatorsShowTheirTermBetweenTheirLimits() throws Exception {
		LevelIndicator level = add("bar");
		Analog gauge = add("circle");
		onFX(() -> {
			level.setMaximum(10);
			level.setMinimum(-10);
			gauge.setType(AnalogType.GAUGE);
			return null;
		});
		bind(level.getProperty(), "x");
		bind(gauge.getProperty(), "x");
		play(2);

		assertEquals(term("x"), level.propertyValueProperty().get(), 1e-9);
		assertEquals((term("x") + 10) / 20, level.propertyValuePercentageProperty().get(), 1e-9);
		assertEquals(0.5, level.zeroValuePercentageProperty().get(), 1e-9);
		// a gauge's limits widen to hold the value; the level's percentage stays within 0 and 1
		assertEquals(term("x"), gauge.getMaximum(), 1e-9);
		onFX(() -> {
			level.setMaximum(5);
			return null;
		});
		// x is still above the new maximum of 5 after two steps, so the percentage is capped at 1
		// instead of going past it.
		assertEquals(1, level.propertyValuePercentageProperty().get(), 0);
	}

	@Test
	public void theLevelPedalSetsTheValueInSteps() throws Exception {
		LevelIndicator level = add("bar");
		onFX(() -> {
			level.setMaximum(10);
			level.setStep(2);
			level.setValuePercentage(0.37f);
			return null;
		});
		assertEquals(4, level.getProperty().getValue(), 0);
		onFX(() -> null);
		assertEquals(0.4, level.propertyValuePercentageProperty().get(), 1e-9);
	}

	@Test
	public void aLevelLiesAlongItsOrientation() throws Exception {
		LevelIndicator level = add("bar");
		assertEquals(Orientation.VERTICAL, level.getOrientation());
		assertTrue(level.getComponentHeight() > level.getComponentWidth());
		onFX(() -> {
			level.setOrientation(Orientation.HORIZONTAL);
			return null;
		});
		assertEquals(new java.awt.Dimension(50, 30), level.getDimension());
		onFX(() -> {
			level.setDimension(80, 20);
			level.setOrientation(Orientation.VERTICAL);
			level.setOrientation(Orientation.HORIZONTAL);
			return null;
		});
		assertEquals(new java.awt.Dimension(80, 20), level.getDimension());
	}

	@Test
	public void anImageGrowsWithItsWidthTermFromItsCorner() throws Exception {
		ImageComponent image = add("image");
		bind(image.getWidthProperty(), "w");
		onFX(() -> {
			image.setWidthScaleValue(2);
			return null;
		});
		play(4);

		assertEquals(2 * term("w"), image.getComponentWidth(), 1e-3);
		assertEquals(0, onFX(() -> image.getSelectableBoundsInParent().getMinX()), 1e-3);
		onFX(() -> {
			image.setGrowForm(GrowForm.GROW_FROM_CENTER);
			return null;
		});
		assertEquals(-term("w"), onFX(() -> image.getSelectableBoundsInParent().getMinX()), 1e-3);
	}

	@Test
	public void eachKindComesBackFromAFile() throws Exception {
		IText text = add("text");
		IImage image = add("image");
		LevelIndicator level = add("bar");
		IPencil pen = add("pen");
		IOriginComponent origin = add("origin");
		IParticle particle = add("particle");
		AppleViewFactory apple = new AppleViewFactory();
		onFX(() -> {
			text.setText("hello");
			text.setFontSize(20);
			text.setName("greeting");
			text.setColor(java.awt.Color.RED);
			text.setSituation(2);
			text.setIsNameVisible(true);
			image.setGrowForm(GrowForm.GROW_FROM_CENTER);
			bind(image.getWidthProperty(), "w");
			image.setName("picture");
			level.setOrientation(Orientation.HORIZONTAL);
			level.setDimension(80, 20);
			level.setMinimum(-5);
			level.setName("level");
			pen.setIsPencilVisible(false);
			pen.setIsWritingWithModelStopped(false);
			pen.setTrajectoryStrokeWidth(3);
			pen.setName("pen");
			origin.setIsFlippingHorizontally(true);
			origin.setName("frame");
			particle.setView(apple);
			particle.setName("ball");
			particle.attachToComponent(origin);
			return null;
		});
		load(save());

		IText loadedText = loaded("greeting");
		assertEquals("hello", loadedText.getText());
		assertEquals(20, loadedText.getFontSize());
		assertEquals(java.awt.Color.RED, loadedText.getColor());
		assertEquals(2, loadedText.getSituation());
		assertTrue(loadedText.getIsNameVisible());
		IImage loadedImage = loaded("picture");
		assertEquals(GrowForm.GROW_FROM_CENTER, loadedImage.getGrowForm());
		assertEquals("w", loadedImage.getWidthProperty().getName());
		ILevelIndicator loadedLevel = loaded("level");
		assertEquals(Orientation.HORIZONTAL, loadedLevel.getOrientation());
		assertEquals(new java.awt.Dimension(80, 20), loadedLevel.getDimension());
		assertEquals(-5, loadedLevel.getMinimum(), 0);
		IPencil loadedPen = loaded("pen");
		assertFalse(loadedPen.getIsPencilVisible());
		assertFalse(loadedPen.getIsWritingWithModelStopped());
		assertEquals(3, loadedPen.getTrajectoryStrokeWidth());
		IOriginComponent loadedOrigin = loaded("frame");
		assertTrue(loadedOrigin.getIsFlippingHorizontally());
		IParticle loadedParticle = loaded("ball");
		assertEquals("Apple", loadedParticle.getView().getIdentifier());
		assertSame(loadedOrigin, loadedParticle.getOrigin());
	}

	@Test
	public void anAnimatedParticleShowsItsNextFrameAsItMovesOrAsTheControllerSteps() throws Exception {
		// Two blank frames that can be told apart only by identity, so the asserts compare with
		// assertSame.
		List<Image> frames = Arrays.<Image>asList(new WritableImage(4, 4), new WritableImage(4, 4));
		Particle particle = add("particle");
		ImageView view = onFX(() -> {
			particle.setView(new CustomAnimationViewFactory(model, frames));
			// The image view is the node that carries the highlight glow, so findGlowOwner is used
			// to find it.
			return (ImageView) findGlowOwner(particle.getNodeRepresentation());
		});
		assertSame(frames.get(0), view.getImage());
		onFX(() -> {
			particle.setPosition(50, 30);
			return null;
		});
		assertSame(frames.get(1), view.getImage());

		onFX(() -> {
			// With controller animation, a controller step advances the frame even though the
			// particle was also moved.
			particle.setAnimationType(AnimationType.CONTROLLER);
			particle.setPosition(60, 30);
			return null;
		});
		Image beforeStep = view.getImage();
		play(1);
		assertNotSame(beforeStep, view.getImage());
	}

	@Test
	public void thePlayingControllerMovesAndTurnsObjectsOnTheJavaFXThread() throws Exception {
		IParticle particle = add("particle");
		bind(particle.getXPosition(), "x");
		bind(particle.getRotation().getPolarProperty(), "y");
		// Copy-on-write because the listeners add entries on the JavaFX thread while the test
		// thread reads the list afterwards.
		List<Boolean> onFXThread = new CopyOnWriteArrayList<>();
		onFX(() -> {
			particle.getPosition().xPositionProperty().addListener((value, old, now) -> onFXThread.add(Platform.isFxApplicationThread()));
			particle.getRotation().rotationValueInDegreesProperty()
					.addListener((value, old, now) -> onFXThread.add(Platform.isFxApplicationThread()));
			return null;
		});
		play(3);
		// The list must not be empty, so the listeners really fired; the second check then shows
		// every change arrived on the JavaFX thread although the controller was driven from the
		// test thread.
		assertFalse(onFXThread.isEmpty());
		assertFalse(onFXThread.contains(false));
	}

	@Test
	public void newObjectsGetTheirOwnNamesAndKeepAUsableSize() throws Exception {
		IParticle first = add("particle");
		IParticle second = add("particle");
		assertNotEquals(first.getName(), second.getName());
		onFX(() -> {
			// Scaling by 0.01 would shrink it far below a usable size, so the dimension is
			// expected to stop at the default minimum.
			second.scaleDimension(0.01f);
			return null;
		});
		assertEquals(IAnimationComponent.DEFAULT_MINIMUM_DIMENSION, second.getDimension());
	}

	@Test
	public void highlightingGlowsAndRemovingAnObjectRemovesItsOrigin() throws Exception {
		// These five kinds each glow at level 1 when highlighted; a particle showing a picture
		// glows at only 0.2.
		for (String type : new String[] { "variable", "variableIndicator", "text", "pen", "origin" }) {
			IAnimationComponent component = add(type);
			Glow glow = onFX(() -> {
				component.setIsHighlighted(true);
				return findGlow(component.getNodeRepresentation());
			});
			assertEquals(type, 1, glow.getLevel(), 0);
		}
		IParticle particle = add("particle");
		Glow pictureGlow = onFX(() -> {
			particle.setView(new AppleViewFactory());
			particle.setIsHighlighted(true);
			return findGlow(particle.getNodeRepresentation());
		});
		assertEquals(0.2, pictureGlow.getLevel(), 1e-9);
		// The particle's origin node is in the scene while the particle exists and must leave it
		// when the particle is removed.
		Node origin = particle.getOrigin().getNodeRepresentation();
		assertTrue(onFX(() -> origin.getParent() != null));
		onFX(() -> {
			particle.remove();
			return null;
		});
		assertTrue(onFX(() -> origin.getParent() == null));
	}

	@Test
	public void theGaugeZeroLinePointsAtTheZero() throws Exception {
		Analog gauge = add("circle");
		onFX(() -> {
			gauge.setType(AnalogType.GAUGE);
			gauge.setMinimum(-1);
			return null;
		});
		// The gauge's drawing is the first child of the position group; its white line marks zero,
		// and that line's first transform is its rotation. If no white line is found, zeroRotation
		// stays null and the assert throws.
		Parent gaugeView = (Parent) gauge.positionGroup.getChildren().get(0);
		Rotate zeroRotation = null;
		for (Node node : gaugeView.getChildrenUnmodifiable())
			if (node instanceof Line && Color.WHITE.equals(((Line) node).getStroke()))
				zeroRotation = (Rotate) node.getTransforms().get(0);
		// The same Rotate is read again after the minimum changes, so the gauge must update this
		// rotation rather than replace it: 90 degrees with a minimum of -1, and 180 with a minimum
		// of 0.
		assertEquals(90, zeroRotation.getAngle(), 1e-9);
		onFX(() -> {
			gauge.setMinimum(0);
			return null;
		});
		assertEquals(180, zeroRotation.getAngle(), 1e-9);
	}

	@Test
	public void aClockShowsAValueBelowItsMinimumAsTheValueATurnOn() throws Exception {
		Analog clock = add("circle");
		onFX(() -> {
			clock.setType(AnalogType.CLOCK);
			return null;
		});
		Pointer pointer = null;
		// The clock's drawing is the first child of its position group, and the pointer is found
		// among that drawing's children.
		for (Node node : ((Parent) clock.positionGroup.getChildren().get(0)).getChildrenUnmodifiable())
			if (node instanceof Pointer)
				pointer = (Pointer) node;
		double[] angles = new double[2];
		for (int index = 0; index < 2; index++) {
			clock.getProperty().setIsNumber(true);
			// The property is set off the JavaFX thread, and the barrier lets the pointer follow.
			// -15 and 45 lie 60 apart, and the test expects them to point the same way.
			clock.getProperty().setValue(index == 0 ? -15 : 45);
			onFX(() -> null);
			angles[index] = pointer.angleProperty().get();
		}
		// Java's % keeps the sign of the dividend, but any multiple of 360, such as -360, still
		// gives a remainder of 0.
		assertEquals(0, (angles[0] - angles[1]) % 360, 1e-9);
	}

	@Test
	public void aDistanceReadingKeepsTheMeasurersQuadrant() throws Exception {
		DistanceMeasurer measurer = add("measureDistance");
		onFX(() -> {
			// The point (-3, -4) is 5 from the origin. A reading of 10 doubles that to (-6, -8),
			// which stays in the same quadrant.
			measurer.setPosition(-3, -4);
			measurer.setCurrentReading(10);
			return null;
		});
		assertEquals(-6, measurer.getPosition().getXPosition(), 1e-9);
		assertEquals(-8, measurer.getPosition().getYPosition(), 1e-9);
	}

	@Test
	public void aRemovedAnimalStopsIdling() throws Exception {
		List<Image> frames = Arrays.<Image>asList(new WritableImage(4, 4), new WritableImage(4, 4), new WritableImage(4, 4));
		Particle particle = add("particle");
		// Three blank frames serve as every set of frames the view takes.
		GiraffeView giraffe = onFX(() -> new GiraffeView(particle, frames, model, frames, frames));
		onFX(() -> {
			particle.remove();
			return null;
		});
		Image shown = onFX(() -> giraffe.getImage());
		// Gives any idle animation time to change the image; the same image afterwards shows it
		// stopped on removal.
		Thread.sleep(300);
		assertSame(shown, onFX(() -> giraffe.getImage()));
	}

	@Test
	public void historyFilledAfterAJumpAppendsTheMissingSteps() throws Exception {
		IParticle particle = add("particle");
		ComponentHistory history = ((ComponentWithOrigin) particle).getComponentHistory();
		onFX(() -> {
			// Saving entry 5 after entry 2 fills in the skipped iterations, so entries 0 through
			// 5, six in all, are expected.
			history.savePreviousEntry(2);
			history.savePreviousEntry(5);
			return null;
		});
		assertEquals(6, history.getEntrySize());
	}
}

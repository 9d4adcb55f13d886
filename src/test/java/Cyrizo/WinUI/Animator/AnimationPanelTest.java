/*
 * Runs the animation panel inside a full main panel with a ribbon and checks adding by type and by
 * ribbon command, selection and its ribbon tasks, dragging with grid snapping, saving and loading,
 * trajectory and stroboscopy recording, duplicates and removal. The model, panel and scene are
 * built once on the Swing thread and shared by every test. Each test only clears the panel, so
 * tests that interpret equations or play the controller reset it themselves. onFX runs JavaFX work
 * and waits for it, an empty SwingUtilities.invokeAndWait waits for queued Swing work, and mouse
 * events are fired straight at nodes to imitate a user.
 */
package Cyrizo.WinUI.Animator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnalog;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithOrigin;
import Cyrizo.WinUI.Animator.AnimationComponent.ICoordinateMeasurer;
import Cyrizo.WinUI.Animator.AnimationComponent.IDistanceMeasurer;
import Cyrizo.WinUI.Animator.AnimationComponent.IGeometricObject;
import Cyrizo.WinUI.Animator.AnimationComponent.IImage;
import Cyrizo.WinUI.Animator.AnimationComponent.ILevelIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.IOriginComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IParticle;
import Cyrizo.WinUI.Animator.AnimationComponent.IPencil;
import Cyrizo.WinUI.Animator.AnimationComponent.IText;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariable;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariableIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.IVector;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.Particle;
import Cyrizo.WinUI.Animator.RibbonTask.GridBand;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.Editor.EditorInternalFrame;
import Cyrizo.WinUI.FXChart.LineChartInternalFrame;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;
import Cyrizo.WinUI.Table.TableInternalFrame;
import Cyrizo.WinUI.Utils.UI.JFiresChangeTextField;
import java.awt.Component;
import java.awt.Container;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;
import javafx.geometry.Dimension2D;
import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.PathElement;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.controller.IController;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonContextualTaskGroup;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AnimationPanelTest {
	/**
	 * Built once in createPanel; the model is created on the Swing thread together with the frames
	 * that use it.
	 */
	static Model model;
	static AnimationPanel panel;
	static AnimationScene scene;

	@BeforeClass
	public static void createPanel() throws Exception {
		new JFXPanel();
		// the whole main panel, whose ribbon shows the selected object's tasks
		FutureTask<AnimatorInternalFrame> frame = new FutureTask<>(() -> {
			model = new Model("");
			AnimatorInternalFrame animator = new AnimatorInternalFrame(model);
			JRibbon ribbon = new JRibbon();
			new JFrame().add(ribbon);
			new CyrizoMainPanel(model, animator, new LineChartInternalFrame(model), new TableInternalFrame(model),
					new EditorInternalFrame(model), new NotesInternalFrame(model), ribbon);
			return animator;
		});
		SwingUtilities.invokeAndWait(frame);
		panel = frame.get().getAnimationPanel();
		scene = (AnimationScene) panel.getAnimationScene();
	}

	@Before
	public void clearScene() {
		// Only the components are removed; the controller and the model's equations carry over
		// from earlier tests.
		panel.clear();
	}

	/**
	 * Blocks until the job has run on the JavaFX thread and returns its result; calling it from
	 * that thread would wait forever.
	 */
	static <T> T onFX(Callable<T> job) throws Exception {
		FutureTask<T> task = new FutureTask<>(job);
		Platform.runLater(task);
		return task.get();
	}

	static IAnimationComponent add(String type, double sceneX, double sceneY) throws Exception {
		// The place is given in scene coordinates.
		return onFX(() -> scene.createAndAddAnimationComponent(type, sceneX, sceneY, false));
	}

	static void mouse(EventTarget target, EventType<MouseEvent> type, Point2D scenePoint) throws Exception {
		onFX(() -> {
			// The event uses the scene point as its screen point too, has a click count of 1, and
			// has its primary button down. Event.fireEvent sends it straight to the target, so
			// only the handlers along that target's chain see it.
			Event.fireEvent(target, new MouseEvent(type, scenePoint.getX(), scenePoint.getY(), scenePoint.getX(), scenePoint.getY(),
					MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, false, null));
			return null;
		});
	}

	static Element save() {
		XmlUtils xmlUtils = new XmlUtils();
		Element document = xmlUtils.createRootNode(xmlUtils.getEmptyDocument(), "Cyrizo");
		panel.getPersister().save(document);
		return document;
	}

	static void load(Element document) {
		// The context declares the current format, and the panel is cleared before loading, as in
		// a fresh file. There is no JavaFX barrier here, unlike the other load helper.
		PersistanceContext context = new PersistanceContext();
		context.setVersion(PersistanceContext.VERSION_X);
		context.setMinorVersion(PersistanceContext.CURRENT_CYRIZO_MINOR_VERSION);
		panel.clear();
		panel.getPersister().load(document, context);
	}

	static List<IAnimationComponent> components() {
		// A copy, so later adds or removals in the scene do not change a list a test is holding.
		return new ArrayList<IAnimationComponent>(scene.getAnimationComponents());
	}

	@Test
	public void eachTypeOfTheRibbonAndPopupMakesItsKindAndComesBackFromAFile() throws Exception {
		// Insertion order is kept, so the same order can be checked against the saved elements and
		// the loaded components.
		Map<String, Class<?>> kinds = new LinkedHashMap<>();
		kinds.put("particle", IParticle.class);
		kinds.put("vector", IVector.class);
		kinds.put("pen", IPencil.class);
		kinds.put("text", IText.class);
		kinds.put("bar", ILevelIndicator.class);
		kinds.put("circle", IAnalog.class);
		kinds.put("variableIndicator", IVariableIndicator.class);
		kinds.put("variable", IVariable.class);
		kinds.put("image", IImage.class);
		kinds.put("geometricObject", IGeometricObject.class);
		kinds.put("origin", IOriginComponent.class);
		kinds.put("measureDistance", IDistanceMeasurer.class);
		kinds.put("measureCoordinates", ICoordinateMeasurer.class);
		for (String type : kinds.keySet())
			assertTrue(type, kinds.get(type).isInstance(add(type, 100, 100)));

		Element document = save();
		PersistableHelper helper = new PersistableHelper();
		// The saved components are the children of the Components header inside the Animator
		// header; each element is named after its type.
		NodeList saved = helper.loadChildren(helper.loadHeader(helper.loadHeader(document, "Animator"), "Components"));
		load(document);

		List<String> types = new ArrayList<>(kinds.keySet());
		List<IAnimationComponent> loaded = components();
		assertEquals(types.size(), loaded.size());
		for (int index = 0; index < types.size(); index++) {
			assertEquals(types.get(index), saved.item(index).getNodeName());
			assertTrue(types.get(index), kinds.get(types.get(index)).isInstance(loaded.get(index)));
		}
		// Loading a file must leave the panel unchanged, with nothing to save.
		assertFalse(panel.getChanged());
	}

	@Test
	public void theTypeIssuedFromTheRibbonIsAddedWhereTheSceneIsNextPressed() throws Exception {
		List<IAnimationComponent> announced = new ArrayList<>();
		// added on the Swing thread, after the announcements of the objects that earlier tests added
		SwingUtilities.invokeAndWait(() -> panel.addComponentAddedListener(component -> announced.add(component)));
		// Issuing a type arms the glass pane, which then takes the next press instead of letting
		// it through.
		panel.issueAddCommand("vector");
		onFX(() -> null);
		assertFalse(scene.glassPane.isMouseTransparent());

		mouse(scene.glassPane, MouseEvent.MOUSE_PRESSED, new Point2D(200, 150));
		// The announcement reaches the listener on the Swing thread, so this waits for it before
		// the list is compared.
		SwingUtilities.invokeAndWait(() -> { });

		List<IAnimationComponent> components = components();
		assertEquals(1, components.size());
		assertTrue(components.get(0) instanceof IVector);
		assertEquals(components, announced);
		// the vector's origin is where the scene was pressed, and the scene has left adding mode
		Point2D origin = ((IComponentWithOrigin) components.get(0)).getOrigin().getScenePosition();
		assertEquals(200, origin.getX(), 1e-6);
		assertEquals(150, origin.getY(), 1e-6);
		assertTrue(scene.glassPane.isMouseTransparent());
	}

	static void press(IAnimationComponent component) throws Exception {
		// The press lands on the component's own node, at the component's scene position.
		Node node = component.getNodeRepresentation();
		mouse(node, MouseEvent.MOUSE_PRESSED, onFX(() -> component.getScenePosition()));
	}

	@Test
	public void aPressSelectsAnObjectShowingItsTasksAndThePressOnTheBackgroundOrItsRemovalHidesThem() throws Exception {
		IAnimationComponent vector = add("vector", 100, 100);
		IAnimationComponent particle = add("particle", 300, 200);
		List<IAnimationComponent> selections = new ArrayList<>();
		scene.getSelectionManager().addListener(component -> selections.add(component));
		JRibbon ribbon = CyrizoMainPanel.instance().getRibbon().getRibbon();
		// The particle's contextual task group, which the ribbon shows only while the particle is
		// selected.
		RibbonContextualTaskGroup particleTasks = panel.taskFactory.getTask(particle).getContextualTaskGroup().getRibbonContextualTaskGroup();

		// Pressing the vector and then the particle leaves only the particle selected and shows
		// its first task.
		press(vector);
		press(particle);
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(particle.isSelected());
		assertFalse(vector.isSelected());
		assertTrue(particle.getSelection().isVisible());
		assertTrue(ribbon.isVisible(particleTasks));
		assertSame(particleTasks.getTask(0), ribbon.getSelectedTask());

		// A press on the background clears the selection, which is reported as null.
		mouse(scene.getBackground(), MouseEvent.MOUSE_PRESSED, new Point2D(500, 400));
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(particle.isSelected());
		assertFalse(ribbon.isVisible(particleTasks));

		press(particle);
		onFX(() -> {
			particle.remove();
			return null;
		});
		// Each selection change is recorded in order: vector, particle, null from the background
		// press, particle again, and null from removing the selected particle.
		assertEquals(Arrays.asList(vector, particle, null, particle, null), selections);
	}

	@Test
	public void aDraggedObjectIsDroppedOnTheNearestGridLineWhileTheGridSnaps() throws Exception {
		IAnimationComponent particle = add("particle", 300, 200);
		onFX(() -> {
			scene.getGrid().setIsVisible(true);
			return null;
		});
		press(particle);
		// Converts the world point (-7, 13.2) to scene coordinates, so the drag aims at a known
		// world position.
		Point2D dropPoint = onFX(() -> scene.worldToScene(-7, 13.2));
		mouse(particle.getNodeRepresentation(), MouseEvent.MOUSE_DRAGGED, dropPoint);
		// With the grid snapping, -7 is moved to -10 and 13.2 to 10, the nearest grid lines at the
		// default spacing of 10.
		assertEquals(new Point2D(-10, 10), onFX(() -> particle.getWorldPosition()));

		onFX(() -> {
			scene.getGrid().setIsSnapping(false);
			return null;
		});
		// With snapping off, the same drag lands on the exact point, within 1e-4.
		mouse(particle.getNodeRepresentation(), MouseEvent.MOUSE_DRAGGED, dropPoint);
		Point2D position = onFX(() -> particle.getWorldPosition());
		assertEquals(-7, position.getX(), 1e-4);
		assertEquals(13.2, position.getY(), 1e-4);
	}

	@Test
	public void theGridStopsSnappingForARunAndSnapsAgainAfterResetAlsoWhenThePlayWasResumed() throws Exception {
		// The controller is reset first, because earlier tests may have left it playing or
		// stepped.
		IController controller = model.getController();
		controller.reset();
		scene.getGrid().setIsSnapping(true);
		controller.play();
		controller.pause();
		controller.play();
		// A run that is paused and played again still counts as the same run, so snapping stays
		// off until reset.
		assertFalse(scene.getGrid().getIsSnapping());
		controller.reset();
		assertTrue(scene.getGrid().getIsSnapping());
	}

	@Test
	public void theViewBackgroundGridAndObjectsComeBackFromAFile() throws Exception {
		// The particle's own origin is placed at (40, 60), and then the particle is attached to
		// the origin component, so the file must keep that link.
		IAnimationComponent origin = add("origin", 100, 300);
		IComponentWithOrigin particle = (IComponentWithOrigin) add("particle", 300, 200);
		onFX(() -> {
			particle.setName("ball");
			particle.setColor(java.awt.Color.ORANGE);
			particle.setPosition(12, -5);
			particle.getXPosition().setIsNumber(false);
			particle.getXPosition().setName("x");
			particle.getOrigin().setPosition(40, 60);
			particle.attachToComponent(origin);
			scene.getGrid().setIsVisible(true);
			scene.getGrid().setSpacing(25);
			scene.setBackgroundFill(Color.BEIGE);
			scene.translateContent(15, -20);
			return null;
		});
		// Read before saving, so the loaded origin's place can be compared with it.
		Point2D originPosition = onFX(() -> origin.getWorldPosition());
		Element document = save();

		load(document);
		List<IAnimationComponent> loaded = components();
		assertEquals(2, loaded.size());
		IComponentWithOrigin loadedParticle = (IComponentWithOrigin) loaded.get(1);
		assertEquals("ball", loadedParticle.getName());
		assertEquals(java.awt.Color.ORANGE, loadedParticle.getColor());
		assertEquals("x", loadedParticle.getXPosition().getName());
		assertEquals(-5, loadedParticle.getPosition().getYPosition(), 0);
		// Components load back in the order they were added, with the origin first and the
		// particle second; the particle's container must be the loaded origin itself.
		assertSame(loaded.get(0), loadedParticle.getContainer());
		assertEquals(originPosition, onFX(() -> loaded.get(0).getWorldPosition()));
		assertTrue(scene.getGrid().getIsVisible());
		assertEquals(25, scene.getGrid().getSpacing());
		assertEquals(Color.BEIGE, scene.getBackgroundFill());
		assertEquals(15, scene.getContentTranslateX(), 0);
		assertEquals(-20, scene.getContentTranslateY(), 0);
	}

	@Test
	public void aPlayedModelLeavesTheTrajectoryAndEveryStepAStroboscopyCopyUntilReset() throws Exception {
		// x grows with t, so each step moves the particle to the right.
		model.interpret("x = 10*t");
		Particle particle = (Particle) add("particle", 300, 200);
		onFX(() -> {
			particle.getXPosition().setIsNumber(false);
			particle.getXPosition().setName("x");
			particle.getStroboscopy().setIsVisible(true);
			particle.getStroboscopy().setStep(2);
			return null;
		});
		// stepped by hand: the status bar's timer plays only while playing
		IController controller = model.getController();
		controller.play();
		controller.pause();
		for (int step = 0; step < 4; step++) {
			// Each step is followed by a barrier, so the JavaFX updates of one step finish before
			// the next begins.
			controller.stepForward();
			onFX(() -> null);
		}
		onFX(() -> null);
		// one point per recorded iteration, a copy every second one
		int recorded = particle.getComponentHistory().getEntrySize();
		List<PathElement> trajectory = particle.getTrajectoryPainter().getElements();
		// The second child of the history group holds the stroboscopy copies.
		Group stroboscopyCopies = (Group) scene.animationObjectHistoryGroup.getChildren().get(1);
		assertTrue(recorded >= 4);
		assertEquals(recorded, trajectory.size());
		// One copy is left every second entry, starting with the first; for example, 5 entries
		// give copies at 0, 2 and 4, and (5 + 1) / 2 = 3.
		assertEquals((recorded + 1) / 2, stroboscopyCopies.getChildren().size());
		// The path starts with a MoveTo, and its last LineTo lies further right because x = 10*t
		// grows.
		assertTrue(((LineTo) trajectory.get(recorded - 1)).getX() > ((MoveTo) trajectory.get(0)).getX());

		// the history is erased on the JavaFX thread, and then the path and copies
		controller.reset();
		onFX(() -> null);
		onFX(() -> null);
		// These are the lists read before reset, so the assert expects them to have been emptied
		// in place.
		assertTrue(trajectory.isEmpty());
		assertTrue(stroboscopyCopies.getChildren().isEmpty());
	}

	@Test
	public void aStroboscopyCopyBesideAGeometricLineLeavesTheSceneItsSize() throws Exception {
		// a window of its own, whose scene has taken no snapshot yet
		FutureTask<AnimatorInternalFrame> frame = new FutureTask<>(() -> new AnimatorInternalFrame(model));
		// A second animator frame on the same model, so its scene starts fresh.
		SwingUtilities.invokeAndWait(frame);
		AnimationScene lineScene = (AnimationScene) frame.get().getAnimationPanel().getAnimationScene();
		model.interpret("x = 10*t");
		IController controller = model.getController();
		controller.reset();
		onFX(() -> {
			lineScene.createAndAddAnimationComponent("geometricObject", 100, 100, false);
			Particle particle = (Particle) lineScene.createAndAddAnimationComponent("particle", 300, 200, false);
			particle.getXPosition().setIsNumber(false);
			particle.getXPosition().setName("x");
			particle.getStroboscopy().setIsVisible(true);
			return null;
		});
		// The size is read before any stroboscopy copy exists.
		Dimension2D size = onFX(() -> new Dimension2D(lineScene.getWidth(), lineScene.getHeight()));
		controller.play();
		controller.pause();
		controller.stepForward();
		onFX(() -> null);
		onFX(() -> null);
		// the world, flipped within the scene's height, stays where it is drawn
		assertEquals(size, onFX(() -> new Dimension2D(lineScene.getWidth(), lineScene.getHeight())));
		// Resets the shared controller so later tests start from the beginning.
		controller.reset();
	}

	@Test
	public void aDuplicatesTrajectoryFollowsItsPathAndEndsWhereItStandsInAZoomedAndPannedView() throws Exception {
		// y is half of x at every t, since 5*t / (10*t) = 1/2.
		model.interpret("x = 10*t\ny = 5*t");
		IController controller = model.getController();
		controller.reset();
		Particle original = (Particle) add("particle", 300, 200);
		// a duplicate, whose position listeners come in another order than an added particle's
		Particle particle = onFX(() -> {
			Particle copy = (Particle) original.duplicate();
			scene.addAnimationComponent(copy, 0, 0);
			// The view is zoomed to 2 and panned by (30, -40), so the path must be drawn in the
			// transformed view.
			scene.contentScale.setX(2);
			scene.contentScale.setY(2);
			scene.translateContent(30, -40);
			copy.getXPosition().setIsNumber(false);
			copy.getXPosition().setName("x");
			copy.getYPosition().setIsNumber(false);
			copy.getYPosition().setName("y");
			return copy;
		});
		// stepped as the status bar's timer does, off the JavaFX thread, once while the particle is moved between its X and its Y;
		// back one step to the last recorded iteration
		boolean[] stepped = { false };
		particle.getXPosition().addListener(() -> Platform.runLater(() -> {
			if (!stepped[0]) {
				stepped[0] = true;
				// The step runs on another thread, and join holds the JavaFX thread until it ends;
				// the flag limits this to the first X change.
				CompletableFuture.runAsync(controller::stepForward).join();
			}
		}));
		controller.play();
		controller.pause();
		for (int step = 0; step < 4; step++) {
			controller.stepForward();
			onFX(() -> null);
		}
		// Steps back to the last recorded iteration, so the path should end where the particle now
		// stands.
		controller.stepBack();
		Point2D position = onFX(() -> particle.getWorldPosition());
		List<PathElement> trajectory = onFX(() -> particle.getTrajectoryPainter().getElements());
		LineTo end = (LineTo) trajectory.get(trajectory.size() - 1);
		assertEquals(position.getX(), end.getX(), 1e-3);
		assertEquals(position.getY(), end.getY(), 1e-3);
		// each point on the path of x = 10*t, y = 5*t
		MoveTo start = (MoveTo) trajectory.get(0);
		for (PathElement point : trajectory.subList(1, trajectory.size()))
			assertEquals((((LineTo) point).getX() - start.getX()) / 2, ((LineTo) point).getY() - start.getY(), 1e-3);
		controller.reset();
	}

	@Test
	public void aDuplicateIsPlacedBesideTheOriginalAtTheSameOffsetFromItsOrigin() throws Exception {
		Particle particle = (Particle) add("particle", 300, 200);
		IAnimationComponent duplicate = onFX(() -> {
			IAnimationComponent copy = particle.duplicate();
			Point2D origin = particle.getOrigin().getWorldPosition();
			// The origin lies at the particle's position, so placing the copy 20 left and 20 below
			// the origin puts it the same 20 from the particle on each axis.
			scene.addAnimationComponent(copy, origin.getX() - 20, origin.getY() - 20);
			return copy;
		});
		Point2D duplicatePosition = onFX(() -> duplicate.getWorldPosition());
		Point2D position = onFX(() -> particle.getWorldPosition());
		assertEquals(2, components().size());
		assertEquals(position.getX() - 20, duplicatePosition.getX(), 1e-6);
		assertEquals(position.getY() - 20, duplicatePosition.getY(), 1e-6);
	}

	@Test(timeout = 60000)
	public void theBackgroundDrawsEachPositionWithNoImageAndWithOneThatFailedToLoad() throws Exception {
		// A failed Image does not throw; it loads with an error. The test passes when every
		// background position can be drawn with no image and with a failed one, without an
		// exception or hang.
		for (Image image : Arrays.asList(null, new Image("file:/nonexistent/background.png")))
			for (Background.Position position : Background.Position.values())
				onFX(() -> {
					scene.setBackgroundImage(image);
					scene.setBackgroundPosition(position);
					return null;
				});
	}

	@Test
	public void aRemovedObjectAndARemovedDuplicateNoLongerFollowTheModel() throws Exception {
		model.interpret("x = 10*t");
		IController controller = model.getController();
		controller.reset();
		Particle particle = (Particle) add("particle", 300, 200);
		Particle duplicate = onFX(() -> {
			Particle copy = (Particle) particle.duplicate();
			scene.addAnimationComponent(copy, 0, 0);
			// The original's X and rotation and the duplicate's X all follow x, so any tie to the
			// model left after removal would show up.
			for (IPropertyProxy term : Arrays.asList(particle.getXPosition(), copy.getXPosition(), particle.getRotation().getPolarProperty())) {
				term.setIsNumber(false);
				term.setName("x");
			}
			return copy;
		});
		onFX(() -> {
			particle.remove();
			duplicate.remove();
			return null;
		});
		double[] removedAt = onFX(() -> new double[] { particle.getPosition().getXPosition(), duplicate.getPosition().getXPosition(), particle.getRotation().rotationValueInDegreesProperty().get() });
		controller.play();
		controller.pause();
		controller.stepForward();
		controller.stepForward();
		onFX(() -> null);
		double[] afterSteps = onFX(() -> new double[] { particle.getPosition().getXPosition(), duplicate.getPosition().getXPosition(), particle.getRotation().rotationValueInDegreesProperty().get() });
		// Exact equality: the two steps must not move or turn either removed particle at all.
		assertTrue(Arrays.equals(removedAt, afterSteps));
		controller.reset();
	}

	@Test(timeout = 60000)
	public void aGridSpacingThatIsNoNumberAboveZeroLeavesTheSpacingInForce() throws Exception {
		// The band is built on the Swing thread, and the first text field inside it is taken as
		// the spacing field.
		FutureTask<JFiresChangeTextField> band = new FutureTask<>(() -> spacingField(new GridBand(model, panel).getRibbonBand()));
		SwingUtilities.invokeAndWait(band);
		JFiresChangeTextField spacing = band.get();
		// A word and a zero are both rejected; the field goes back to the spacing in force, 10.
		for (String text : Arrays.asList("ten", "0")) {
			SwingUtilities.invokeAndWait(() -> {
				spacing.setText(text);
				spacing.postActionEvent();
			});
			// The field's handling may reach the grid on the JavaFX thread, so that thread is
			// waited on before the Swing thread checks the text.
			onFX(() -> null);
			SwingUtilities.invokeAndWait(() -> assertEquals("10", spacing.getText()));
		}
		assertEquals(10, (int) onFX(() -> scene.getGrid().getSpacing()));
	}

	static JFiresChangeTextField spacingField(Container container) {
		// Depth-first over nested containers, returning the first JFiresChangeTextField found, or
		// null when none exists.
		for (Component component : container.getComponents()) {
			JFiresChangeTextField field = component instanceof JFiresChangeTextField ? (JFiresChangeTextField) component
					: component instanceof Container ? spacingField((Container) component) : null;
			if (field != null)
				return field;
		}
		return null;
	}
}

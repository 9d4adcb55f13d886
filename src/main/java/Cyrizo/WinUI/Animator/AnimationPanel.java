/*
 * Swing panel that hosts the JavaFX animation scene and links its events to the Swing ribbon and
 * listeners. Work on the scene runs on the JavaFX thread: construction, clearing, saving and
 * loading wait for it through runOnFXAndWait. Ribbon changes and listener calls are queued on the
 * Swing thread. An add command stores a type, and the next press on the scene's glass pane creates
 * that object there. The persister writes and reads the view, background, grid and objects, then
 * clears the changed flag.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.CyrizoJRibbon;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.input.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Swing component of the animation window: it hosts the animation scene, adds the object chosen on the ribbon
 * where the scene is next clicked, shows the contextual tasks of the selected object, and saves and loads the scene.
 */
public class AnimationPanel extends JFXPanel implements IAnimationPanel, IFXAnimationSceneSwingWrapper {
	IModel model;
	AnimatorInternalFrame internalFrame;
	AnimationScene animationScene;
	AnimationTaskFactory taskFactory;
	ComponentContextualTaskGroup visibleTaskGroup;
	String typeToAdd; // the type chosen on the ribbon, added at the next press in the scene
	/**
	 * Set by additions and removals, cleared after a save or load.
	 */
	boolean isChanged;
	ArrayList<IAnimationPanelListener> animationPanelListeners = new ArrayList<>();
	ArrayList<IComponentAddedListener> componentAddedListeners = new ArrayList<>();

	public AnimationPanel(IModel model, AnimatorInternalFrame internalFrame) {
		this.model = model;
		this.internalFrame = internalFrame;
		taskFactory = new AnimationTaskFactory(this, model);
		// Blocks until the scene exists, so animationScene is set once the constructor returns.
		runOnFXAndWait(() -> {
			animationScene = new AnimationScene(model, this);
			// An event filter sees the press before the scene's handlers, and it does not consume
			// the event.
			animationScene.glassPane.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
				if (typeToAdd != null)
					addComponent(event.getSceneX(), event.getSceneY());
			});
			setScene(animationScene);
		});
	}

	/** Runs the job on the JavaFX thread and waits for it (runs it at once when already there). */
	static void runOnFXAndWait(Runnable job) {
		// Running the job directly avoids a deadlock: waiting on a task queued to the thread that
		// is waiting would never return.
		if (Platform.isFxApplicationThread()) {
			job.run();
			return;
		}
		FutureTask<Void> task = new FutureTask<>(job, null);
		Platform.runLater(task);
		try {
			task.get();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		} catch (ExecutionException e) {
			// The job's own exception is unwrapped and rethrown inside a RuntimeException; an
			// interruption is wrapped the same way.
			throw new RuntimeException(e.getCause());
		}
	}

	private void addComponent(double sceneX, double sceneY) {
		// The type is taken and the field cleared first, so one press adds one object and the next
		// press acts normally.
		String type = typeToAdd;
		typeToAdd = null;
		animationScene.setIsAddingAnimationObject(false, type);
		animationScene.setEditMode(animationScene.editMode); // the glass pane catches the presses again in pan mode
		animationScene.createAndAddAnimationComponent(type, sceneX, sceneY, false);
	}

	@Override
	public void issueAddCommand(String typeName) {
		// Runs on the JavaFX thread, the thread the press filter reads typeToAdd on. Picking again
		// before clicking only replaces the type.
		Platform.runLater(() -> {
			if (typeToAdd == null)
				animationScene.setIsAddingAnimationObject(true, typeName);
			typeToAdd = typeName;
		});
	}

	public void addAnimationPanelListener(IAnimationPanelListener listener) {
		animationPanelListeners.add(listener);
	}

	@Override
	public void addComponentAddedListener(IComponentAddedListener listener) {
		componentAddedListeners.add(listener);
	}

	@Override
	public void removeComponentAddedListener(IComponentAddedListener listener) {
		componentAddedListeners.remove(listener);
	}

	@Override
	public Collection getAnimationComponents() {
		return animationScene.getAnimationComponents();
	}

	@Override
	public IAnimatorInternalFrame getInternalFrame() {
		return internalFrame;
	}

	@Override
	public IFXAnimationScene getAnimationScene() {
		return animationScene;
	}

	@Override
	public JComponent getJComponent() {
		return this;
	}

	@Override
	public ICyrizoWindow getContainingCyrizoWindow() {
		return internalFrame;
	}

	// ** Scene events (on the JavaFX thread)
	@Override
	public void componentSelected(IAnimationComponent component) {
		// The ribbon is changed on the Swing thread. The previous contextual group is hidden and
		// the main task reselected first, so a null component just deselects.
		SwingUtilities.invokeLater(() -> {
			CyrizoJRibbon ribbon = CyrizoMainPanel.instance().getRibbon();
			if (visibleTaskGroup != null) {
				ribbon.setVisible(visibleTaskGroup.getContextualTaskGroup(), false);
				ribbon.setSelectedTask(internalFrame.getMainRibbonTask());
			}
			// When getTask gives null, no contextual group is shown.
			visibleTaskGroup = component == null ? null : taskFactory.getTask(component);
			if (visibleTaskGroup != null) {
				visibleTaskGroup.setComponent(component);
				// The group is added to the ribbon only once; later selections just show it again.
				if (!ribbon.contains(visibleTaskGroup.getContextualTaskGroup()))
					ribbon.addContextualTaskGroup(visibleTaskGroup.getContextualTaskGroup());
				ribbon.setVisible(visibleTaskGroup.getContextualTaskGroup(), true);
				ribbon.setSelectedTask(visibleTaskGroup.getMainTask());
			}
		});
	}

	@Override
	public void componentAdded(IAnimationComponent component) {
		// The flag is set on the calling thread, and the listeners are called later on the Swing
		// thread.
		isChanged = true;
		SwingUtilities.invokeLater(() -> {
			for (IComponentAddedListener listener : componentAddedListeners)
				listener.animationComponentAdded(component);
		});
	}

	@Override
	public void componentRemoved(IAnimationComponent component) {
		// A removal only marks the panel changed; no listener is told.
		isChanged = true;
	}

	@Override
	public void mousePressed() {
		SwingUtilities.invokeLater(() -> {
			for (IAnimationPanelListener listener : animationPanelListeners)
				listener.mousePressed();
		});
	}

	@Override
	public void mousePressedOnComponent(IAnimationComponent component) {
		// A press on an object is reported like any other press.
		mousePressed();
	}

	// ** State
	public void clear() {
		// Waits until the scene has been reset; the changed flag is left as it is.
		runOnFXAndWait(() -> animationScene.reset());
	}

	public boolean getChanged() {
		return isChanged;
	}

	public void setChanged(boolean changed) {
		isChanged = changed;
	}

	public PersisterBase getPersister() {
		// Each call returns a new persister over this panel's scene.
		return new AnimationPanelPersister();
	}

	/**
	 * The "Animator" header: the view, the background, the grid, and under "Components" one header per object, named
	 * by its type.
	 */
	private class AnimationPanelPersister extends PersisterBase {
		PersistableHelper persistableHelper = new PersistableHelper();

		@Override
		public void save(Node parentNode) {
			// The whole tree is written on the JavaFX thread while the caller waits, so the scene
			// is read on the thread that changes it.
			runOnFXAndWait(() -> {
				Node header = persistableHelper.saveHeader(parentNode, "Animator");
				animationScene.getNavigator().save(persistableHelper, header);
				animationScene.getBackground().getPersister().save(header);
				animationScene.getGrid().getPersister().save(header);
				Node componentsHeader = persistableHelper.saveHeader(header, "Components");
				for (IAnimationComponent component : animationScene.getAnimationComponents())
					component.getPersister().save(componentsHeader);
			});
			// Cleared only after the save has returned without throwing.
			isChanged = false;
		}

		@Override
		protected void internalLoad(Node parentNode, PersistanceContext context) {
			Node header = persistableHelper.loadHeader(parentNode, "Animator");
			// A document without an "Animator" header loads nothing and leaves the changed flag
			// unchanged.
			if (header == null)
				return;
			runOnFXAndWait(() -> {
				animationScene.getNavigator().load(persistableHelper, header);
				// The visible size is recomputed from the loaded navigator before the other parts
				// load.
				animationScene.updateVisibleWidth();
				animationScene.updateVisibleHeight();
				animationScene.getBackground().getPersister().load(persistableHelper.loadHeader(header, "Background"), context);
				animationScene.getGrid().getPersister().load(persistableHelper.loadHeader(header, "Grid"), context);

				NodeList componentNodes = persistableHelper.loadChildren(persistableHelper.loadHeader(header, "Components"));
				List<IAnimationComponent> components = new ArrayList<>();
				for (int index = 0; index < componentNodes.getLength(); index++) {
					Node componentNode = componentNodes.item(index);
					// Each header's name is the object's type. The object is created at 0, 0 with
					// isLoading true, then its persister sets its values.
					IAnimationComponent component = animationScene.createAndAddAnimationComponent(componentNode.getNodeName(), 0, 0, true);
					component.getPersister().load(componentNode, context);
					// The list keeps the headers' order, so the attachment pass can pair each
					// index with its header.
					components.add(component);
				}
				// attached last, as an object may be attached to one saved after it
				for (int index = 0; index < componentNodes.getLength(); index++) {
					String attachedTo = persistableHelper.loadString(componentNodes.item(index), "AttachedTo");
					// An empty "AttachedTo" string means the object is not attached.
					if (!attachedTo.equals(""))
						components.get(index).attachToComponent(animationScene.getComponentByName(attachedTo));
				}
			});
			isChanged = false;
		}
	}
}

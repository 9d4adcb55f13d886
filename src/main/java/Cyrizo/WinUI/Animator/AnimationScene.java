/*
 * Hosts a JavaFX scene in which model components are placed, selected, panned and zoomed, and
 * reports mouse presses, additions and removals to a Swing wrapper and to registered listeners.
 * The root stacks a background, the content group, a transparent glass pane and a toolbar held in
 * the bottom right corner. The content group flips y so that world y grows upward, and an inner
 * group carries the pan translate and the zoom scale, so only world content moves. Components are
 * wrapped with their origin and placed either in the fixed window group (level indicators,
 * analogs, variable indicators) or in the world group. Each is then recorded in a static list
 * shared by every instance, and leaves that list when it reports its removal. The nested navigator
 * pans through the glass pane in navigate mode and animates zoom and the return to the default
 * view with timelines, refreshing the visible world size when each animation finishes.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.AnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponentListenerAdapter;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnalog;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ILevelIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.IRemovedListener;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariableIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.ImageComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.Origin.OriginFactory;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.IViewFactoryList;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.ViewList;
import Cyrizo.WinUI.Animator.Selection.ISelectionManagerListener;
import Cyrizo.WinUI.Animator.Selection.SelectionManager;
import Cyrizo.WinUI.Utils.CursorFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.geometry.Dimension2D;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.transform.Scale;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;
import javafx.util.Duration;

import cyrizo.core.PersistableHelper;
import cyrizo.core.model.IModel;

public class AnimationScene extends Scene implements IFXAnimationScene {
    Group animationWorldGroup; // the nodes that represent the animation components
    Group windowGroup; // components fixed over the window: level indicators, analogs, variable indicators
    /**
     * Drawn above the grid and below the components, because it sits between them among
     * animationWorldContent's children.
     */
    AnimationObjectHistoryGroup animationObjectHistoryGroup;
    Group animationWorldContent; // the part of content that will be translated and scaled
    Group animationContent; // whole SceneContent: scaled content and nailed in place furniture

    Background background;
    Grid grid;
    AnimationEditMode editMode;
    Translate contentTranslate; // when panning the content is translated
    Scale contentScale; // when zooming the content is scaled

    IModel model;
    AnimationComponentFactory componentFactory;

    /**
     * Static, so one list is shared by every AnimationScene instance; onComponentAdded adds to it,
     * and it loses entries when a component's removed listener fires or when removeAll clears it.
     */
    static final ArrayList<IAnimationComponent> AnimationComponents = new ArrayList<>();

    /**
     * Notified in registration order of presses on the background and on components, and of each
     * added component.
     */
    ArrayList<IAnimationSceneListener> animationSceneListeners = new ArrayList<>();
    SelectionManager selectionManager;
    IFXAnimationSceneSwingWrapper wrapper;

    /**
     * A full-scene transparent rectangle above the content; it stays mouse-transparent except
     * while an object is being added or in navigate mode, when it catches presses and drags.
     */
    Rectangle glassPane;

    Cursor previousCursor; // cursor restored after adding an animation object

    /**
     * Scene position of the last navigate-mode press on the glass pane, the reference point for
     * drag offsets.
     */
    double glassPaneMousePressedX;
    double glassPaneMousePressedY;
    /**
     * Content translation at that press, so each drag sets an absolute translate from this start
     * instead of adding increments that could drift.
     */
    double panStartX;
    double panStartY;

    /**
     * Reused by every zoom; its key frames are replaced each time, and it plays once, forward, at
     * normal rate.
     */
    Timeline scaleAnimation;
    Timeline defaultViewAnimation;
    /**
     * Shared by the zoom and the default-view animations.
     */
    final Duration SCALE_TRANSITION_TIME = Duration.millis(400);
    Navigator navigator;

    /**
     * World-unit extent of the scene area, recomputed on scene resize and after each zoom or
     * default-view animation; panning alone does not update it.
     */
    SimpleDoubleProperty visibleWidth;
    SimpleDoubleProperty visibleHeight;

    /**
     * Creates the scene that animates the given model.
     *
     * @param model   the model we wish to animate
     * @param wrapper the Swing wrapper that hosts this scene
     */
    public AnimationScene(IModel model, IFXAnimationSceneSwingWrapper wrapper) {
        // sized from the start, as the hosting panel then resizes it: a scene with no size of its own is sized to fit all
        // its content at its first snapshot (a stroboscopy copy), which an infinite line makes about 100,000 wide and high
        super(new Group(), 1, 1);
        this.model = model;
        this.wrapper = wrapper;
        // The root handed to super is a new Group, so the cast holds.
        init((Group) getRoot(), wrapper);
    }

    private void init(Group root, IFXAnimationSceneSwingWrapper wrapper) {
        // Starts in select mode, matching the glass pane, which is created mouse-transparent.
        editMode = AnimationEditMode.SELECT;
        visibleWidth = new SimpleDoubleProperty(0);
        visibleHeight = new SimpleDoubleProperty(0);

        background = new Background(this, AnimationPopupMenu.instance(this, wrapper));
        // A press on the background is passed to the scene listeners first and then to the
        // wrapper.
        background.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                onMousePressedOnBackground(mouseEvent);
            }
        });

        // The glass pane must exist before the navigator is built, because the navigator's
        // constructor attaches its mouse handlers to it.
        createGlassPane(wrapper);
        navigator = new Navigator();
        animationWorldGroup = new Group();
        windowGroup = new Group();
        animationContent = new Group();

        animationObjectHistoryGroup = new AnimationObjectHistoryGroup(this, model);
        contentTranslate = new Translate(0, 0);
        contentScale = new Scale(1.0D, 1.0D);
        grid = new Grid(model, this);

        // group all window furniture over changing content
        animationWorldContent = new Group();
        // Child order sets drawing order: grid at the bottom, then the history group, then the
        // components.
        animationWorldContent.getChildren().addAll(
                grid.getGridView(), animationObjectHistoryGroup, animationWorldGroup);
        // windowGroup sits outside animationWorldContent, so it gets the y flip but neither pan
        // nor zoom.
        animationContent.getChildren().addAll(animationWorldContent, windowGroup);

        scaleAnimation = new Timeline();
        scaleAnimation.setRate(1.0D);
        scaleAnimation.setCycleCount(1);

        defaultViewAnimation = new Timeline();
        defaultViewAnimation.setRate(1.0D);
        defaultViewAnimation.setCycleCount(1);

        AnimationToolBar animationToolBar = new AnimationToolBar(this);
        // keep the toolbar in the bottom right corner of the scene
        animationToolBar.translateXProperty().bind(widthProperty().subtract(animationToolBar.getPrefWidth()));
        animationToolBar.translateYProperty().bind(heightProperty().subtract(animationToolBar.getPrefHeight()));

        // Root order sets stacking: the glass pane lies above the content so it can intercept
        // presses when active, and the toolbar, added last, lies above the glass pane.
        root.getChildren().addAll(background, animationContent, glassPane, animationToolBar);

        // flip the y axis so it grows upwards from the bottom of the scene
        Translate heightTranslate = new Translate();
        // Bound to the height so world y = 0 stays on the bottom edge on resize; with the flip a
        // point (x, y) lands at scene (x, height - y), e.g. y 50 in a 400-high scene is drawn at
        // 350.
        heightTranslate.yProperty().bind(heightProperty());
        // With the scale listed first, a point is translated and then scaled, so contentTranslate
        // is in world units; this is why the navigator converts drag distances to world units
        // before adding them.
        animationWorldContent.getTransforms().addAll(contentScale, contentTranslate);
        animationContent.getTransforms().addAll(heightTranslate, Transform.scale(1, -1));

        // Selection changes are forwarded to the wrapper.
        selectionManager = new SelectionManager(this);
        componentFactory = new AnimationComponentFactory(model, this);
        selectionManager.addListener(new ISelectionManagerListener() {
            @Override
            public void selectedComponentChanged(IAnimationComponent selectedComponent) {
                wrapper.componentSelected(selectedComponent);
            }
        });

        // A resize changes how much of the world fits, so the visible extents are recomputed; each
        // listener refreshes only its own axis.
        widthProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                updateVisibleWidth();
            }
        });

        heightProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                updateVisibleHeight();
            }
        });
    }

    /**
     * Builds the glass pane sized to the scene; its press filter tells the wrapper about every
     * press it catches, which only happens while it is not mouse-transparent.
     */
    private void createGlassPane(IFXAnimationSceneSwingWrapper wrapper) {
        glassPane = new Rectangle();
        glassPane.setX(0);
        glassPane.setY(0);
        glassPane.widthProperty().bind(widthProperty());
        glassPane.heightProperty().bind(heightProperty());
        glassPane.setFill(Color.TRANSPARENT);
        glassPane.setMouseTransparent(true);
        glassPane.addEventFilter(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                wrapper.mousePressed();
            }
        });
    }

    /**
     * Maps the scene's opposite corners into world coordinates and takes the absolute x
     * difference, so pan and pivot cancel out; e.g. an 800-wide scene at scale 2 shows 400 world
     * units.
     */
    public void updateVisibleWidth() {
        Point2D topLeft = sceneToWorld(0, 0);
        Point2D bottomRight = sceneToWorld(getWidth(), getHeight());

        visibleWidth.set(Math.abs(bottomRight.getX() - topLeft.getX()));
    }

    /**
     * The absolute value is needed here because of the flip: at scale 1 scene (0, 0) maps to world
     * y equal to the height and the bottom-right corner maps to 0, so the raw difference is
     * negative.
     */
    public void updateVisibleHeight() {
        Point2D topLeft = sceneToWorld(0, 0);
        Point2D bottomRight = sceneToWorld(getWidth(), getHeight());

        visibleHeight.set(Math.abs(bottomRight.getY() - topLeft.getY()));
    }

    public SimpleDoubleProperty visibleWidthProperty() {
        return visibleWidth;
    }

    /**
     * The value set here lasts only until the next resize or zoom recomputes it.
     */
    public void setVisibleWidth(double width) {
        this.visibleWidth.set(width);
    }

    public double getVisibleWidth() {
        return visibleWidth.get();
    }

    public SimpleDoubleProperty visibleHeightProperty() {
        return visibleHeight;
    }

    public void setVisibleHeight(double visibleHeight) {
        this.visibleHeight.set(visibleHeight);
    }

    public double getVisibleHeight() {
        return visibleHeight.get();
    }

    /**
     * The scene's bottom-left corner in world coordinates, the lowest visible world y; it is (0,
     * 0) at the default view.
     */
    public Point2D getWorldBottomLeftPos() {
        return sceneToWorld(0, getHeight());
    }

    /**
     * The scene's top-right corner in world coordinates, (width, height) at the default view.
     */
    public Point2D getWorldUpperRightPos() {
        return sceneToWorld(getWidth(), 0);
    }

    /**
     * Notifies the listeners and the wrapper of a mouse press on the background.
     */
    private void onMousePressedOnBackground(MouseEvent mouseEvent) {
        // Listeners hear first and the wrapper last, the reverse of the order used for component
        // presses below.
        for (IAnimationSceneListener animationSceneListener : animationSceneListeners) {
            animationSceneListener.mousePressedOnBackground(mouseEvent);
        }
        wrapper.mousePressed();
    }

    /**
     * The wrapper is told first, then each listener.
     */
    private void onMousePressedOnComponent(final IAnimationComponent component) {
        wrapper.mousePressedOnComponent(component);
        for (IAnimationSceneListener animationSceneListener : animationSceneListeners) {
            animationSceneListener.mousePressedOnComponent(component);
        }
    }

    /**
     * Decorates the component with its origin and adds it as a direct child of the scene content,
     * positioned at the given scene coordinates.
     */
    @Override
    public void setComponentAsSceneDirectChild(double sceneX, double sceneY, IBaseComponent component) {
        // The wrapped result is what receives the container, position and node placement; the
        // original component is passed on only to test whether it is an image.
        IBaseComponent wrappedComponent = OriginFactory.wrapOrigin(component, model, this); // wrap possible origin
        wrappedComponent.setContainer(this);
        addAnimationComponent(sceneX, sceneY, component, wrappedComponent);

    }

    /**
     * Sorts by the wrapped type: indicators and analogs go into windowGroup, so they stay fixed
     * under pan and zoom, and everything else goes into the world group.
     */
    private void addAnimationComponent(double sceneX, double sceneY, IBaseComponent component, IBaseComponent wrappedComponent) {
        if (wrappedComponent instanceof ILevelIndicator || wrappedComponent instanceof IAnalog || wrappedComponent instanceof IVariableIndicator) {
            // add the component directly to the fixed window
            Point2D localPosition = windowGroup.sceneToLocal(sceneX, sceneY);
            wrappedComponent.setPosition(localPosition.getX(), localPosition.getY());
            windowGroup.getChildren().addAll(wrappedComponent.getNodeRepresentation());
        } else {
            // Undoes flip, zoom and pan, so the stored position is in world units.
            Point2D localPosition = animationWorldGroup.sceneToLocal(sceneX, sceneY);
            wrappedComponent.setPosition(localPosition.getX(), localPosition.getY());
            // Images are appended on top of the world group, while other components go in at index
            // 0, beneath everything already there.
            if (component instanceof ImageComponent)
                addChildToAnimationWorldGroup(wrappedComponent);
            else
                addChildToAnimationWorldGroup(0, wrappedComponent); // add to sceneContent so it gets transformed (panned and zoomed)
        }
    }

    /**
     * A single animation component that was dragged in (screen) position (sceneX, sceneY)
     * View can use this to add a component by coordinates.
     *
     * @param nameOfComponentType The name of the ModellingElement type;
     * @param sceneX              X
     * @param sceneY              Y
     * @param isLoading           whether the component is being loaded
     */
    @Override
    public IAnimationComponent createAndAddAnimationComponent(String nameOfComponentType, double sceneX, double sceneY, boolean isLoading) {
        // The factory builds the component from the type name; isLoading is passed both to the
        // factory and to onComponentAdded.
        AnimationComponent animationComponent = componentFactory.create(nameOfComponentType, isLoading);
        // mark the component as initializing while it is being placed
        animationComponent.setIsInitializing(true);
        setComponentAsSceneDirectChild(sceneX, sceneY, animationComponent);
        // Cleared after placement but before listeners are notified, so they see a fully placed
        // component.
        animationComponent.setIsInitializing(false);
        onComponentAdded(animationComponent, isLoading);
        return animationComponent;
    }

    @Override
    public void addAnimationComponent(IAnimationComponent animationComponent, double worldX, double worldY) {
        animationComponent.setIsInitializing(true);
        Point2D scenePosition = animationWorldGroup.localToScene(worldX, worldY);
        setComponentAsSceneDirectChild(scenePosition.getX(), scenePosition.getY(), animationComponent);
        animationComponent.setIsInitializing(false);
        // Always reported as not loading.
        onComponentAdded(animationComponent, false);
    }

    // bg treatment
    @Override
    public Background getBackground() {
        return background;
    }

    @Override
    public void setBackgroundImage(Image image) {
        background.setImage(image);
    }

    @Override
    public Image getBackgroundImage() {
        return background.getImage();
    }

    @Override
    public void setBackgroundFill(Color color) {
        background.setFillColor(color);
    }

    @Override
    public Color getBackgroundFill() {
        return background.getFillColor();
    }

    @Override
    public void setBackgroundPosition(Background.Position position) {
        background.setPosition(position);
    }

    @Override
    public Background.Position getBackgroundPosition() {
        return background.getPosition();
    }

    // grid getter
    @Override
    public Grid getGrid() {
        return grid;
    }

    /**
     * Records the component, notifies listeners and finally the wrapper, and hooks press and
     * removal listeners so that each component routes its presses here and leaves the list when
     * removed.
     */
    protected void onComponentAdded(final IAnimationComponent component, boolean isLoading) {
        // There is no duplicate check, so adding the same component twice lists it twice.
        AnimationComponents.add(component);
        for (IAnimationSceneListener listener : animationSceneListeners)
            listener.animationComponentAdded(component, isLoading);

        // Each added component gets its own adapter, so presses on it reach the wrapper and the
        // scene listeners.
        component.addComponentListener(new BaseComponentListenerAdapter() {
            @Override
            public void mousePressedOnComponent(IBaseComponent baseComponent) {
                onMousePressedOnComponent(component);
            }
        });
        // On removal the wrapper is told and the component is dropped from the shared list; this
        // listener does not take its node out of any group.
        component.addRemovedListener(new IRemovedListener() {
            @Override
            public void componentRemoved(IBaseComponent baseComponent) {
                wrapper.componentRemoved(component);
                AnimationComponents.remove(component);
            }
        });
        wrapper.componentAdded(component);
    }

    @Override
    public Collection<IAnimationComponent> getAnimationComponents() {
        // Returns the live static list rather than a copy, so a caller that removes components
        // while iterating needs its own copy, as removeAll makes.
        return AnimationComponents;
    }

    @Override
    public IAnimationComponent getComponentByName(String name) {
        for (IAnimationComponent component : AnimationComponents) {
            if (component.getName().equals(name))
                return component;
        }
        return null;
    }


    @Override
    // while adding an animation object the glass pane shows the add cursor and catches the mouse events
    public void setIsAddingAnimationObject(boolean isAdding, String nameOfType) {
        if (isAdding) {
            // The current cursor is saved so that turning adding off restores it; a second call
            // with true would save the add cursor itself.
            previousCursor = glassPane.getCursor();
            glassPane.setCursor(CursorFactory.getAddCursor());
            // With mouse events captured, presses go to the glass pane instead of the components
            // underneath.
            glassPane.setMouseTransparent(false);
        } else
        {
            glassPane.setCursor(previousCursor);
            glassPane.setMouseTransparent(true);
        }
    }

    // element factory methods
    @Override
    public void removeAll() {
        // remove contained components
        Vector<IAnimationComponent> animationComponents = new Vector<>(getAnimationComponents());
        // Iterates a copy because each remove() can fire the removed listener, which takes the
        // component out of the shared list during the loop.
        for (IAnimationComponent animationComponent : animationComponents) {
            animationComponent.remove();
        }
        // Clears the list even when a removal did not take its component out through the listener.
        AnimationComponents.clear();
    }

    @Override
    public IViewFactoryList getParticleViewList() {
        return ViewList.instance(model);
    }

    @Override
    public List<String> getAvailableFontFamilies() {
        // Families installed on the system, as reported by JavaFX.
        return Font.getFamilies();
    }

    /**
     * Adds the component's node on top of the animation world group.
     *
     * @param child the component to add
     */
    @Override
    public void addChildToAnimationWorldGroup(IBaseComponent child) {
        animationWorldGroup.getChildren().add(child.getNodeRepresentation());
    }

    /**
     * Adds the component's node to the animation world group at the given index.
     *
     * @param index the position among the group's children
     * @param child the component to add
     */
    @Override
    public void addChildToAnimationWorldGroup(int index, IBaseComponent child) {
        animationWorldGroup.getChildren().add(index, child.getNodeRepresentation());
    }

    @Override
    public void removeChild(IBaseComponent child) {
        boolean wasComponentRemoved = animationWorldGroup.getChildren().remove(child.getNodeRepresentation());
        if (!wasComponentRemoved)
            windowGroup.getChildren().remove(child.getNodeRepresentation());
    }

    @Override
    public void addListener(IAnimationSceneListener animationSceneListener) {
        animationSceneListeners.add(animationSceneListener);
    }

    @Override
    public void removeListener(IAnimationSceneListener animationSceneListener) {
        animationSceneListeners.remove(animationSceneListener);
    }

    @Override
    public void reset() {
        removeAll();
        background.reset();
        grid.reset();
        navigator.reset();
    }

    public SelectionManager getSelectionManager() {
        return selectionManager;
    }

    // coordinates stuff
    public Point2D getWorldCoordinates(BaseComponent baseComponent) {
        Point2D position = new Point2D(
                baseComponent.getPosition().getXScaledPosition()
                , baseComponent.getPosition().getYScaledPosition());

        return sceneToWorld(baseComponent.localToScene(position));
    }

    /**
     * World coordinates are the local coordinates of animationWorldGroup, that is, scene
     * coordinates with the y flip, zoom and pan undone.
     */
    public Bounds sceneToWorld(Bounds sceneBounds) {
        return animationWorldGroup.sceneToLocal(sceneBounds);
    }

    public Point2D sceneToWorld(Point2D scenePosition) {
        return animationWorldGroup.sceneToLocal(scenePosition);
    }

    public Point2D sceneToWorld(double sceneX, double sceneY) {
        return animationWorldGroup.sceneToLocal(sceneX, sceneY);
    }

    public Point2D worldToScene(Point2D worldPosition) {
        return animationWorldGroup.localToScene(worldPosition);
    }

    public Point2D worldToScene(double worldXPosition, double worldYPosition) { return animationWorldGroup.localToScene(worldXPosition, worldYPosition); }

    /**
     * Navigate mode makes the glass pane catch the mouse under the pan cursor; any other mode lets
     * events pass through to the content and restores the default cursor.
     */
    public void setEditMode(AnimationEditMode editMode) {
        this.editMode = editMode;
        if(editMode == AnimationEditMode.NAVIGATE) {
            glassPane.setCursor(CursorFactory.getPanCursor());
            glassPane.setMouseTransparent(false);
        }
        else {
            glassPane.setCursor(Cursor.DEFAULT);
            glassPane.setMouseTransparent(true);
        }
    }

    /**
     * Sets the pan offset rather than adding to it, in world units.
     */
    public void translateContent(double x, double y) {
        contentTranslate.setX(x);
        contentTranslate.setY(y);
    }

    public DoubleProperty contentTranslateXProperty() {
        return contentTranslate.xProperty();
    }

    public void setContentTranslateX(double value) {
        contentTranslate.setX(value);
    }

    public double getContentTranslateX() {
        return contentTranslate.getX();
    }

    public DoubleProperty contentTranslateYProperty() {
        return contentTranslate.yProperty();
    }

    public void setContentTranslateY(double value) {
        contentTranslate.setY(value);
    }

    public double getContentTranslateY() {
        return contentTranslate.getY();
    }

    public IFXAnimationSceneSwingWrapper getSwingWrapper() {
        return wrapper;
    }

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Inner class that drives the enclosing scene's transforms through its glass pane and
     * timelines; isNavigating is true during a drag and while a zoom or default-view animation
     * runs.
     */
    public class Navigator {
        SimpleBooleanProperty isNavigating = new SimpleBooleanProperty(false);

        /**
         * Private, so only the scene creates it, once the glass pane exists.
         */
        private Navigator() {
            // glass pane binds
            glassPane.addEventFilter(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {
                @Override
                public void handle(MouseEvent mouseEvent) {
                    if (editMode == AnimationEditMode.NAVIGATE) {
                        glassPaneMousePressedX = mouseEvent.getSceneX();
                        glassPaneMousePressedY = mouseEvent.getSceneY();

                        panStartX = contentTranslate.getX();
                        panStartY = contentTranslate.getY();

                        glassPane.setCursor(CursorFactory.getPanningCursor());
                    }
                }
            });

            // glass pane bindings
            glassPane.setOnMouseDragged(new EventHandler<MouseEvent>() {
                @Override
                public void handle(MouseEvent mouseEvent) {
                    if (editMode == AnimationEditMode.NAVIGATE) {
                        isNavigating.set(true);

                        // Offsets are measured from the press position, not from the previous drag
                        // event.
                        double mouseDragX = mouseEvent.getSceneX() - glassPaneMousePressedX;
                        double mouseDragY = mouseEvent.getSceneY() - glassPaneMousePressedY;

                        Dimension2D animationDrag = sceneToAnimationDistance(mouseDragX, mouseDragY);

                        // e.g. a 100-pixel drag to the right at scale 2 moves the translate by 50
                        // world units, so the content keeps pace with the cursor.
                        translateContent(panStartX + animationDrag.getWidth(),
                                panStartY + animationDrag.getHeight());
                    }
                }
            });
            // Restores the pan cursor and clears isNavigating, also after a press that was never
            // dragged.
            glassPane.setOnMouseReleased(new EventHandler<MouseEvent>() {
                @Override
                public void handle(MouseEvent mouseEvent) {
                    if (editMode == AnimationEditMode.NAVIGATE) {
                        glassPane.setCursor(CursorFactory.getPanCursor());
                        isNavigating.set(false);
                    }
                }
            });
        }

        /**
         * Scales a pixel distance by the visible world units per pixel on each axis, taken from
         * two opposite corners; a zero scene width or height divides by zero.
         */
        private Dimension2D sceneToAnimationDistance(double mouseDragX, double mouseDragY) {
            Point2D worldBottomLeft = getWorldBottomLeftPos();
            Point2D worldUpperRight = getWorldUpperRightPos();

            // With the y flip this length is negative, e.g. minus the height at scale 1, so
            // dragging down 100 pixels gives -100 and the content follows the cursor downward.
            double yWorldLenght = worldBottomLeft.getY() - worldUpperRight.getY();
            double xWorldLenght = worldUpperRight.getX() - worldBottomLeft.getX();

            double animationXDistance = mouseDragX * xWorldLenght / getWidth();
            double animationYDistace = mouseDragY * yWorldLenght / getHeight();

            return new Dimension2D(animationXDistance, animationYDistace);
        }

        /**
         * 600 is a target width: zooming in scales so that 600 scene pixels span the whole scene
         * width.
         */
        public void zoomInContent() {
            zoomSceneAnimating(600, true);
        }

        public void zoomOutContent() {
            zoomSceneAnimating(600, false);
        }

        public void zoomSceneAnimating(double toRectangleWidth, boolean isZoomingIn) {
            double zoomScale;

            // e.g. in a 1200-wide scene zooming in gives a factor of 2 and zooming out a factor of
            // 0.5.
            if (isZoomingIn)
                zoomScale = getWidth() / toRectangleWidth;
            else
                zoomScale = toRectangleWidth / getWidth();

            double zoomCenterX = getWidth() / 2.;
            double zoomCenterY = getHeight() / 2.;
            // The factor multiplies the current scale, e.g. 1.5 × 2 = 3; a zoom started
            // mid-animation multiplies the partially animated value, since the running timeline is
            // stopped only afterwards.
            double newScale = contentScale.getX() * zoomScale;

            // Pivot at the scene centre; under the flip, (width/2, height/2) still maps to the
            // centre, so zooming keeps the middle of the view in place.
            contentScale.setPivotX(zoomCenterX);
            contentScale.setPivotY(zoomCenterY);

            KeyValue endXScaleValue = new KeyValue(contentScale.xProperty(), newScale, Interpolator.EASE_OUT);
            KeyValue endYScaleValue = new KeyValue(contentScale.yProperty(), newScale, Interpolator.EASE_OUT);

            KeyFrame keyFrame = new KeyFrame(SCALE_TRANSITION_TIME, endXScaleValue, endYScaleValue);

            // Stops any running zoom so its key frames can be replaced; the timeline then goes
            // from the current values to newScale with ease-out.
            scaleAnimation.stop();
            scaleAnimation.getKeyFrames().setAll(keyFrame);
            // Cleared only in onFinished, which recomputes the visible size once the scale has
            // settled.
            isNavigating.set(true);
            scaleAnimation.setOnFinished(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent actionEvent) {
                    updateVisibleWidth();
                    updateVisibleHeight();
                    isNavigating.set(false);
                }
            });

            scaleAnimation.playFromStart();
        }

        public SimpleBooleanProperty isNavigatingProperty() {
            return isNavigating;
        }

        public boolean getIsNavigating() {
            return isNavigating.get();
        }

        public void setIsNavigating(boolean isNavigating) {
            this.isNavigating.set(isNavigating);
        }

        /**
         * Animates the scale to 1 and the translate to 0 together, keeping the current pivot
         * during the animation and resetting it to 0 only once finished, when the scale is 1 and
         * the pivot no longer has any effect.
         */
        public void setDefaultView(){
            double newScale = 1.0d;
            double newStartX = 0.0d;
            double newStartY = 0.0d;

            KeyValue endXScaleValue = new KeyValue(contentScale.xProperty(), newScale, Interpolator.EASE_OUT);
            KeyValue endYScaleValue = new KeyValue(contentScale.yProperty(), newScale, Interpolator.EASE_OUT);

            KeyValue newStartXValue = new KeyValue(contentTranslate.xProperty(), newStartX, Interpolator.EASE_OUT);
            KeyValue newStartYValue = new KeyValue(contentTranslate.yProperty(), newStartY, Interpolator.EASE_OUT);

            KeyFrame keyFrame = new KeyFrame(SCALE_TRANSITION_TIME, endXScaleValue, endYScaleValue,
                    newStartXValue, newStartYValue);

            defaultViewAnimation.stop();
            defaultViewAnimation.getKeyFrames().setAll(keyFrame);
            isNavigating.set(true);
            defaultViewAnimation.setOnFinished(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent actionEvent) {
                    updateVisibleWidth();
                    updateVisibleHeight();
                    contentScale.setPivotX(0.0d);
                    contentScale.setPivotY(0.0d);
                    isNavigating.set(false);
                }
            });

            defaultViewAnimation.playFromStart();
        }

        /**
         * Jumps straight to the default view without animation and without recomputing the visible
         * size.
         */
        public void reset(){
            contentTranslate.setX(0);
            contentTranslate.setY(0);
            contentScale.setX(1.0);
            contentScale.setY(1.0);
            contentScale.setPivotX(0.0);
            contentScale.setPivotY(0.0);
        }

        /**
         * Writes the six view values under the given node with the same keys that load reads back.
         */
        public void save(PersistableHelper persistableHelper, org.w3c.dom.Node animatorHeaderNode) {
            persistableHelper.saveDouble(animatorHeaderNode, "translateX", contentTranslate.getX());
            persistableHelper.saveDouble(animatorHeaderNode, "translateY", contentTranslate.getY());

            persistableHelper.saveDouble(animatorHeaderNode, "scaleX", contentScale.getX());
            persistableHelper.saveDouble(animatorHeaderNode, "scaleY", contentScale.getY());
            persistableHelper.saveDouble(animatorHeaderNode, "pivotX", contentScale.getPivotX());
            persistableHelper.saveDouble(animatorHeaderNode, "pivotY", contentScale.getPivotY());
        }

        /**
         * Restores the six saved values directly; the visible size is not recomputed here, so it
         * keeps its old value until the next resize or zoom.
         */
        public void load(PersistableHelper persistableHelper, org.w3c.dom.Node animatorHeaderNode) {
            contentTranslate.setX(persistableHelper.loadDouble(animatorHeaderNode, "translateX"));
            contentTranslate.setY(persistableHelper.loadDouble(animatorHeaderNode, "translateY"));

            contentScale.setPivotX(persistableHelper.loadDouble(animatorHeaderNode, "pivotX"));
            contentScale.setPivotY(persistableHelper.loadDouble(animatorHeaderNode, "pivotY"));
            contentScale.setX(persistableHelper.loadDouble(animatorHeaderNode, "scaleX"));
            contentScale.setY(persistableHelper.loadDouble(animatorHeaderNode, "scaleY"));
        }

        /**
         * Reports the x scale only; zoom, default view and reset always set x and y to the same
         * value.
         */
        public double getCurrentZoomFactor() {
            return contentScale.getX();
        }
    }
}

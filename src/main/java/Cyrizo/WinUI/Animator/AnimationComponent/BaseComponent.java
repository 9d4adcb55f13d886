/*
 * Abstract JavaFX group that places a model-backed animation component in a scene and lets
 * components nest inside one another. The constructor builds a fixed node chain: this group holds
 * positionGroup, which moves to the scaled position and turns by the bound rotation angle.
 * positionGroup holds invertGroup, which carries the flip scale. invertGroup holds the selectable
 * hit content, the child's nodes and any attached components. Position changes reach the translate
 * through listeners that defer the update to the FX thread, and mouse calls pass to overridable
 * hooks while selection and removal changes are announced to registered listeners.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.ComponentPosition;
import Cyrizo.WinUI.Animator.ComponentRotation;
import Cyrizo.WinUI.Animator.Selection.SelectionBase;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.beans.binding.ObjectExpression;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Scale;
import javafx.scene.transform.Translate;

import cyrizo.core.model.IModel;

/**
 * Acts both as a component and as a container: attached components are added into invertGroup, so
 * they inherit this component's translation, rotation and flip.
 */
public abstract class BaseComponent extends Group implements IBaseComponent {

    /**
     * Optional wrapped component; when non-null its nodes are placed in invertGroup and its
     * container is set to this group.
     */
    protected IBaseComponent child;
    protected IModel model;
    protected AnimationScene animationScene;
    protected IComponentContainer componentContainer;
    protected Cursor cursorToUse;

    protected IPosition position;
    protected IRotation rotation;
    /**
     * Set on invertGroup, whose origin is the translated position, so an X or Y factor of -1
     * mirrors the content about the component's position.
     */
    Scale scaleTransform;
    protected Group positionGroup;
    private Translate positionGroupTranslate;
    private Rotate positionGroupRotate;
    protected Group invertGroup;

    // * Flip
    protected SimpleBooleanProperty flipHorizontally = new SimpleBooleanProperty();
    protected SimpleBooleanProperty flipVertically = new SimpleBooleanProperty();

    // ** Selection
    protected Group selectableContent; // area de seleção, deve estar dentro do
    // positionGroup

    // área que deve ser selecionável do componente
    SimpleObjectProperty<Bounds> selectionBoundsInParent = new SimpleObjectProperty<Bounds>();

    public static final int COMPONENT_BOUNDS_IN_PARENT_MARGIN = 1;
    /**
     * Changed only through internalSetSelected, which fires selection events only on a real
     * change.
     */
    boolean isComponentSelected;
    ArrayList<IRemovedListener> removedListeners = new ArrayList<IRemovedListener>();
    ArrayList<IBaseComponentListener> componentListeners = new ArrayList<IBaseComponentListener>();
    SelectionBase selection;

    
    public BaseComponent(IBaseComponent child, IModel model, AnimationScene animationScene) {
        this(child, model, animationScene, new ComponentPosition(model), new ComponentRotation(model));
    }

    public BaseComponent(IBaseComponent child, IModel model, AnimationScene animationScene, IPosition componentPosition, IRotation componentRotation) {
        super();
        this.child = child;
        this.model = model;
        this.animationScene = animationScene;
        positionGroup = new Group();
        invertGroup = new Group();
        selectableContent = new Group();
        // Tracks the bounds of the selectable nodes in invertGroup's coordinates, so it follows
        // content later replaced by setSelectionContent.
        selectionBoundsInParent.bind(selectableContent.boundsInParentProperty());

        rotation = componentRotation;
        flipHorizontally.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
                if (oldValue != newValue) {
                    flipHorizontallyChanged();
                }
            }
        });
        flipVertically.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
                if (oldValue != newValue) {
                    flipVerticallyChanged();
                }
            }
        });

        // The default factors of 1 leave content unmirrored until a flip property turns true.
        scaleTransform = new Scale();
        invertGroup.getTransforms().add(scaleTransform);
        isComponentSelected = false;

        positionGroupTranslate = new Translate();
        // With the Translate listed first and the Rotate pivot at 0,0, content turns about the
        // component's position point rather than about the parent's origin.
        positionGroup.getTransforms().addAll(positionGroupTranslate, positionGroupRotate = new Rotate());
        positionGroupRotate.angleProperty().bind(rotation.rotationValueInDegreesProperty());
        positionGroupRotate.setPivotX(0);
        positionGroupRotate.setPivotY(0);
        
        // setPosition hooks listeners on the scaled coordinates, and updatePositionGroup sets the
        // first translate, which is applied later on the FX thread.
        setPosition(componentPosition);
        updatePositionGroup();

        this.getChildren().add(positionGroup);
        positionGroup.getChildren().add(invertGroup);
        invertGroup.getChildren().add(selectableContent);

         // Nodes the child draws before its parent are inserted at indices 0, 1, ... of
         // invertGroup, so they render beneath everything else there, including the hit area.
         if (child != null) {
             int i = 0;
            for(Node node: child.getDrawBeforeParent()){
                invertGroup.getChildren().add(i, node);
                i++;
            }
         

            // The child's main node is appended last, so it renders above the hit area.
            invertGroup.getChildren().add(child.getNodeRepresentation());
            child.setContainer(this);
        }

        // Installs the default hit area as the selectable content; subclasses can call
        // setSelectionContent again to replace it.
        setSelectionContent(new Node[]{
                    createHitArea()
                });
    }

    /** An invisible 10 x 10 square about the position, that takes the mouse. */
    protected static Rectangle createHitArea() {
        Rectangle hitArea = new Rectangle(-5, -5, 10, 10);
        hitArea.setFill(Color.TRANSPARENT);
        hitArea.setStroke(Color.TRANSPARENT);
        return hitArea;
    }

    /**
     * The position is read when the runnable runs, not when it is queued, so several quick changes
     * all end at the latest values; until then the translate lags the position.
     */
    protected void updatePositionGroup() {
        Platform.runLater(new Runnable(){
            @Override
            public void run(){                
                positionGroupTranslate.setX(position.getXScaledPosition());
                positionGroupTranslate.setY(position.getYScaledPosition());
            }});
    }

    @Override
    public void setContainer(IComponentContainer container) {
        this.componentContainer = container;
    }

    /**
     * componentContainer must already be set. Listeners are told of the removal before position
     * and rotation are disposed.
     */
    @Override
    public void remove() {
        componentContainer.removeChild(this);
        onComponentRemoved();
    }

    @Override
    public IComponentContainer getContainer() {
        return componentContainer;
    }


    /**
     * Moves this component under another component or, with null, back to the scene. The scene
     * position is read first because after removal localToScene would no longer include the old
     * parents' transforms.
     */
    @Override
    public void attachToComponent(IBaseComponent attachTo) {
        // store the scene position
        Point2D componentPositionOnScene = getScenePosition();

        componentContainer.removeChild(this);

        if (attachTo == null) {
            animationScene.setComponentAsSceneDirectChild(
                    componentPositionOnScene.getX(),
                    componentPositionOnScene.getY(), this);
        } else {
            // The target must be a BaseComponent because its invertGroup is used directly; this
            // component's draw-before nodes go to index 0 there so they render beneath the
            // parent's content.
            BaseComponent parentBaseComponent = (BaseComponent) attachTo;
            
            parentBaseComponent.invertGroup.getChildren()
                    .addAll(0, this.getDrawBeforeParent());
        
            attachTo.addChildToAnimationWorldGroup(this);
            componentContainer = attachTo;
        }
    }

    
    /**
     * Walks up from otherComponent's container through each enclosing component and returns true
     * if this one is met; the walk stops at null or at the first container that is not a
     * component.
     */
    @Override
    public boolean isComponentAttached(IBaseComponent otherComponent) {
        for (
                IComponentContainer currentComponent = otherComponent.getContainer(); 
                currentComponent != null && currentComponent instanceof IBaseComponent; 
                currentComponent = ((IBaseComponent)currentComponent).getContainer()) {
            if (currentComponent == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setXScaleValue(double scale) {
        position.setXPositionScale(scale);
    }

    @Override
    public void setYScaleValue(double scale) {
        position.setYPositionScale(scale);
    }

    @Override
    public void setPosition(double xValue, double yValue) {
        position.setPosition(xValue, yValue);
    }

    /**
     * positionGroup's translation is not part of this group's own transform, so the scaled
     * position is converted from this group's local coordinates to reach the component's location
     * in the scene.
     */
    @Override
    public Point2D getScenePosition() {
        return localToScene(position.getXScaledPosition(), position.getYScaledPosition());
    }

    @Override
    public Point2D getWorldPosition() {
        return animationScene.getWorldCoordinates(this);
    }

    @Override
    public IPosition getPosition() {
        return position;
    }

    /**
     * Final because the constructor calls it. Both scaled coordinates get a listener, so a change
     * to either one repositions the translate.
     */
    @Override
    public final void setPosition(IPosition componentPosition) {
        this.position = componentPosition;

        componentPosition.xScaledPositionProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue,
                            Number newValue) {
                updatePositionGroup();
            }
        });

        componentPosition.yScaledPositionProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue,
                                Number newValue) {
                updatePositionGroup();
            }
        });
        
    }

    @Override
    public IRotation getRotation() {
        return rotation;
    }

    /**
     * bind replaces the earlier binding, so the angle then follows only the new rotation.
     */
    @Override
    public void setRotation(IRotation rotation) {
        this.rotation = rotation;
        positionGroupRotate.angleProperty().bind(rotation.rotationValueInDegreesProperty());
    }

    @Override
    public void setModel(IModel model) {
        this.model = model;
    }

    @Override
    public void setAnimationScene(AnimationScene animationScene) {
        this.animationScene = animationScene;
    }

    @Override
    public void addRemovedListener(IRemovedListener removedListener) {
        removedListeners.add(removedListener);
    }

    @Override
    public void removeRemovedListener(IRemovedListener removedListener) {
        removedListeners.remove(removedListener);
    }

    @Override
    public void addComponentListener(IBaseComponentListener componentListener) {
        componentListeners.add(componentListener);
    }

    @Override
    public void removeComponentListener(IBaseComponentListener componentListener) {
        componentListeners.remove(componentListener);
    }

    @Override
    public Node getNodeRepresentation() {
        return this;
    }

    /**
     * Attached components go into invertGroup, so this component's flips mirror them too.
     */
    @Override
    public void addChildToAnimationWorldGroup(IBaseComponent component) {
        invertGroup.getChildren().add(component.getNodeRepresentation());
    }

    @Override
    public void addChildToAnimationWorldGroup(int index, IBaseComponent component) {
        invertGroup.getChildren().add(index, component.getNodeRepresentation());
    }

    /**
     * Removes both the component's node and its draw-before nodes, undoing what attachToComponent
     * and the constructor add.
     */
    @Override
    public void removeChild(IBaseComponent component) {
        invertGroup.getChildren().remove(component.getNodeRepresentation());
        for(Node node:component.getDrawBeforeParent()) invertGroup.getChildren().remove(node);
    }
    //*******************************************************************************
    // ** Eventos de alto nível de mouse
    //*******************************************************************************

    protected void onMouseDraggedOnComponent(MouseEvent mouseEvent) {
    }

    @Override
    public void mouseEnteredOnComponent(MouseEvent mouseEvent) {
        onMouseEnteredOnComponent(mouseEvent);
    }

    protected void onMouseEnteredOnComponent(MouseEvent mouseEvent) {
    }

    @Override
    public void mousePressedOnComponent(MouseEvent mouseEvent) {
        onMousePressedOnComponent(mouseEvent);
    }

    /**
     * The default hook notifies every component listener; an override that skips super drops those
     * notifications.
     */
    protected void onMousePressedOnComponent(MouseEvent mouseEvent) {
        for (IBaseComponentListener componentListener : componentListeners) {
            componentListener.mousePressedOnComponent(this);
        }
    }

    @Override
    public void mouseReleasedOnComponent(MouseEvent mouseEvent) {
        onMouseReleasedOnComponent(mouseEvent);
    }

    protected void onMouseReleasedOnComponent(MouseEvent mouseEvent) {
    }

    @Override
    public void mouseExitedOnComponent(MouseEvent mouseEvent) {
        onMouseExitedOnComponent(mouseEvent);
    }

    protected void onMouseExitedOnComponent(MouseEvent mouseEvent) {
    }

    /**
     * The default has no nodes to draw beneath the parent; subclasses override this to supply
     * some.
     */
    @Override
    public ObservableList<? extends Node> getDrawBeforeParent() {
        return FXCollections.emptyObservableList();
    }

    /**
     * A scale X of -1 mirrors invertGroup across the vertical line through the position; 1
     * restores it.
     */
    void flipHorizontallyChanged() {
        if (flipHorizontally.get()) {
            scaleTransform.setX(-1);
        } else {
            scaleTransform.setX(1);
        }
    }

    void flipVerticallyChanged() {
        if (flipVertically.get()) {
            scaleTransform.setY(-1);
        } else {
            scaleTransform.setY(1);
        }
    }

    public Cursor getCursorToUse() {
        return cursorToUse;
    }

    @Override
    public abstract void setIsHighlighted(boolean isHighlighted);

    @Override
    public abstract boolean getIsHighlighted();

    /**
     * setAll replaces the old selectable nodes, so the constructor's hit area is dropped when new
     * content is given.
     */
    protected void setSelectionContent(Node[] nodesToAdd) {
        selectableContent.getChildren().setAll(nodesToAdd);
    }

    @Override
    public abstract void select();

    @Override
    public abstract void unSelected();

    @Override
    public boolean isSelected() {
        return isComponentSelected;
    }

    /**
     * Calling with the current value does nothing, so listeners hear only real changes.
     */
    protected void internalSetSelected(boolean selectValue) {        
        if (selectValue != isComponentSelected) {
            isComponentSelected = selectValue;
            onComponentSelectionChanged();
        }
    }

    @Override
    public SelectionBase getSelection() {
        return selection;
    }

    protected final void setSelection(SelectionBase value) {
        this.selection = value;
    }

    protected void onComponentSelectionChanged() {
        for (IBaseComponentListener listener : componentListeners) {
            listener.componentSelectionChanged(this);
        }        
    }

    /**
     * The bounds are in invertGroup's coordinates, so they include no flip, rotation or
     * translation of this component.
     */
    @Override
    public Bounds getSelectableBoundsInParent() {
        return selectableContent.getBoundsInParent();
    }

    @Override
    public ObjectExpression<Bounds> selectableBoundsInParentProperty() {
        return selectableContent.boundsInParentProperty();
    }

    /**
     * Iterates over a copy so a listener may remove itself during notification; position and
     * rotation are disposed only afterward, so listeners can still read them.
     */
    protected void onComponentRemoved() {
        for (IRemovedListener removedListener : new ArrayList<IRemovedListener>(removedListeners)) {
            removedListener.componentRemoved(this);
        }
        position.dispose();
        rotation.dispose();
    }

    protected void performDuplication(IBaseComponent duplicatedObject) {
    }

    /**
     *
     * @return A imagem que representa atualmente o componente, com fundo
     * transparente.
     */
    @Override
    public WritableImage getSnapshot() {
        // Snapshots invertGroup, so the image shows the flip but not the position translate or
        // rotation, with a transparent fill outside the content.
        SnapshotParameters snapshotParameters = new SnapshotParameters();
        snapshotParameters.setFill(Color.TRANSPARENT);
        return invertGroup.snapshot(snapshotParameters, null);
    }
}

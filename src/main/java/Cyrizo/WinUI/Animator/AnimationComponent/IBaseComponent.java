package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Selection.SelectionBase;

import javafx.beans.binding.ObjectExpression;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.image.WritableImage;
import javafx.scene.input.MouseEvent;

import cyrizo.core.model.IModel;

/**
 * This interface defines the common properties among all components.
 * Also serves as a mark for the objects that will be placed on the screen.
 */
public interface IBaseComponent extends IComponentContainer {
    /**
     * Extends IComponentContainer, so a component can also hold other components.
     */
    void remove();
    IComponentContainer getContainer();
    void setContainer(IComponentContainer container);
    boolean isComponentAttached(IBaseComponent component);
    void attachToComponent(IBaseComponent component);
    void setXScaleValue(double xScale);
    void setYScaleValue(double yScale);
    void setPosition(double xPosition, double yPosition);
    IPosition getPosition();
    void setPosition(IPosition position);

    /**
     * Position relative to the scene pane
     */
    Point2D getScenePosition();
    /**
     * Position relative to the world (zero x,y positions of the origin). Can be negative
     */
    Point2D getWorldPosition();

    IRotation getRotation();
    void setRotation( IRotation rotation );

    void setModel(IModel model);
    void setAnimationScene(AnimationScene animationScene);
    void addRemovedListener(IRemovedListener removedListener);
    void removeRemovedListener(IRemovedListener removedListener);

    void addComponentListener(IBaseComponentListener listener);
    void removeComponentListener(IBaseComponentListener listener);
    void select();
    void unSelected();
    boolean isSelected();
    Node getNodeRepresentation();
    /**
     * Nodes drawn before the component's own node, such as axes.
     */
    ObservableList<? extends Node> getDrawBeforeParent();

    void mousePressedOnComponent(MouseEvent event);
    void mouseReleasedOnComponent(MouseEvent event);
    void mouseEnteredOnComponent(MouseEvent event);
    void mouseExitedOnComponent(MouseEvent event);
    void setIsHighlighted( boolean isHighlighted );
    boolean getIsHighlighted();
    Bounds getSelectableBoundsInParent();
    /**
     * Observable form of getSelectableBoundsInParent for bindings.
     */
    ObjectExpression<Bounds> selectableBoundsInParentProperty();
    SelectionBase getSelection();
    /**
     * May return null, as GeometricObject does for an infinite line.
     */
    WritableImage getSnapshot();
}

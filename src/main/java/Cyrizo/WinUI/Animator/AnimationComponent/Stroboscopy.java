/*
 * Holds an object's stroboscopy settings, a visibility flag and a step, and works out where its
 * snapshot goes. The view node's local bounds are taken to scene coordinates, the scene converts
 * them to world coordinates, and the top-left corner of the result is the position.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;

import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;

/**
 * Every step iterations a frozen copy of the view is left behind (drawn by the scene's history layer).
 */
public class Stroboscopy implements IStroboscopy {
    ObservableValue<? extends Node> view;
    AnimationScene animationScene;
    boolean isVisible;
    /**
     * The default step comes from the interface's constant.
     */
    int step = DEFAULT_STROBOSCOPY_STEP;

    public Stroboscopy(ObservableValue<? extends Node> view, AnimationScene animationScene) {
        this.view = view;
        this.animationScene = animationScene;
    }

    @Override
    public boolean getIsVisible() {
        return isVisible;
    }

    @Override
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public int getStep() {
        return step;
    }

    @Override
    public Point2D getSnapshotPosition() {
        // The view is read at call time, so a node that has replaced the earlier one is the one
        // measured.
        Node node = view.getValue();
        Bounds worldBounds = animationScene.sceneToWorld(node.localToScene(node.getBoundsInLocal()));
        return new Point2D(worldBounds.getMinX(), worldBounds.getMinY());
    }
}

package Cyrizo.WinUI.Animator.AnimationComponent;

import javafx.geometry.Point2D;

public class HistoryEntry {
    Point2D scenePosition;

    public Point2D getScenePosition() {
        return scenePosition;
    }

    public void setScenePosition(Point2D position) {
        this.scenePosition = position;
    }
}

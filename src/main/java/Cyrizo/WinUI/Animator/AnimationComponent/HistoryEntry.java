/*
 * Holds one world position, null until setWorldPosition is called; the getter returns it as
 * stored.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import javafx.geometry.Point2D;

public class HistoryEntry {
    Point2D worldPosition;

    public Point2D getWorldPosition() {
        return worldPosition;
    }

    public void setWorldPosition(Point2D position) {
        this.worldPosition = position;
    }
}

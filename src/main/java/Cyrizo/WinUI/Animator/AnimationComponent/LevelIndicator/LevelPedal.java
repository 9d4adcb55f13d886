package Cyrizo.WinUI.Animator.AnimationComponent.LevelIndicator;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * The handle that sets the indicator's property when dragged; its drags don't move the indicator.
 */
public abstract class LevelPedal extends Rectangle {

    public LevelPedal() {
        setFill(Color.GRAY.deriveColor(0, 1, 1, 0.6));
        setStroke(Color.BLACK);
        setArcWidth(4);
        setArcHeight(4);
        setCursor(Cursor.HAND);
        addEventHandler(MouseEvent.ANY, new EventHandler<MouseEvent>() {
            public void handle(MouseEvent mouseEvent) {
                mouseEvent.consume();
            }
        });
    }
}

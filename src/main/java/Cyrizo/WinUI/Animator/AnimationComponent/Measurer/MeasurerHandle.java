/*
 * Draws a crosshair: four short gray arms with a gap around the centre, plus a small dot in the
 * middle. Every shape is bound to the two position properties, so binding those (as the measurers
 * do to the scaled position) moves the whole handle.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Measurer;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;

public class MeasurerHandle extends Group {
    /**
     * Each arm is 5 long and starts 4 from the centre. For a centre of (10, 10) the arms span x
     * 1–6 and 14–19, and y 1–6 and 14–19. The dot of radius 2 sits inside the gap.
     */
    static final int CURSOR_LINE_WIDTH = 5;
    static final int CURSOR_LINE_DISTANCE_FROM_CENTER = 4;
    static final int DOT_DISTANCE_FROM_CURSOR_LINES = 3;
    static final int DOT_RADIUS = 2;

    SimpleDoubleProperty xPosition = new SimpleDoubleProperty();
    SimpleDoubleProperty yPosition = new SimpleDoubleProperty();

    Line horizontalLine1 = new Line();
    Line horizontalLine2;
    Line verticalLine1;
    Line verticalLine2;
    Circle dot;

    public MeasurerHandle(Color color) {
        horizontalLine1.startXProperty().bind(xPosition.subtract(CURSOR_LINE_DISTANCE_FROM_CENTER).subtract(CURSOR_LINE_WIDTH));
        horizontalLine1.endXProperty().bind(xPosition.subtract(CURSOR_LINE_DISTANCE_FROM_CENTER));
        horizontalLine1.startYProperty().bind(yPosition);
        horizontalLine1.endYProperty().bind(yPosition);
        horizontalLine1.setStroke(color);

        horizontalLine2 = new Line();
        horizontalLine2.startXProperty().bind(xPosition.add(CURSOR_LINE_DISTANCE_FROM_CENTER));
        horizontalLine2.endXProperty().bind(xPosition.add(CURSOR_LINE_DISTANCE_FROM_CENTER).add(CURSOR_LINE_WIDTH));
        horizontalLine2.startYProperty().bind(yPosition);
        horizontalLine2.endYProperty().bind(yPosition);
        horizontalLine2.setStroke(color);

        verticalLine1 = new Line();
        verticalLine1.startXProperty().bind(xPosition);
        verticalLine1.endXProperty().bind(xPosition);
        verticalLine1.startYProperty().bind(yPosition.subtract(CURSOR_LINE_DISTANCE_FROM_CENTER).subtract(CURSOR_LINE_WIDTH));
        verticalLine1.endYProperty().bind(yPosition.subtract(CURSOR_LINE_DISTANCE_FROM_CENTER));
        verticalLine1.setStroke(color);

        verticalLine2 = new Line();
        verticalLine2.startXProperty().bind(xPosition);
        verticalLine2.endXProperty().bind(xPosition);
        verticalLine2.startYProperty().bind(yPosition.add(CURSOR_LINE_DISTANCE_FROM_CENTER));
        verticalLine2.endYProperty().bind(yPosition.add(CURSOR_LINE_DISTANCE_FROM_CENTER).add(CURSOR_LINE_WIDTH));
        verticalLine2.setStroke(color);

        dot = new Circle();
        dot.setRadius(DOT_RADIUS);
        dot.centerXProperty().bind(xPosition);
        dot.centerYProperty().bind(yPosition);
        dot.setFill(color);

        getChildren().addAll(horizontalLine1, horizontalLine2, verticalLine1, verticalLine2, dot);
    }

    /**
     * These accessors expose the properties for binding; DistanceMeasurer binds the fields
     * directly instead.
     */
    public SimpleDoubleProperty xPositionProperty() {
        return xPosition;
    }

    public SimpleDoubleProperty yPositionProperty() {
        return yPosition;
    }
}

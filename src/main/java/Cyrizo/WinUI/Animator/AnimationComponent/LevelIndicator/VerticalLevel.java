/*
 * Builds a vertical bar gauge from JavaFX shapes. Every size and position is a binding on the
 * level indicator's component size and percentage properties, so the bar redraws whenever those
 * change, with no update calls. An outer frame holds a smaller inner rectangle. Two fill
 * rectangles, both as wide as the inner one, cover the span between the zero line and the value
 * line. Limit labels sit to the right and the property label to the left, at the value line. The
 * nested Pedal closes the loop: dragging it writes a new percentage back to the indicator, which
 * moves every bound shape.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.LevelIndicator;

import Cyrizo.WinUI.Animator.AnimationComponent.PropertyIndicator;
import Cyrizo.WinUI.Animator.AnimationPropertyPainter;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import java.awt.Dimension;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.EventHandler;
import javafx.scene.effect.Glow;
import javafx.scene.effect.InnerShadow;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

import cyrizo.core.model.IModel;

public class VerticalLevel extends LevelView {

    /**
     * Starts at level 0. The hover handlers below switch it between 0 and 1, so the frame glows
     * only while the mouse is over it.
     */
    Glow glowEffect = new Glow(0);
    Rectangle outerRectangle = new Rectangle();
    Rectangle innerRectangle;
    Rectangle positiveFillRectangle;
    Rectangle negativeFillRectangle;
    Text maximumText;
    Text minimumText;
    Pedal pedal;

    public VerticalLevel(LevelIndicator levelIndicator, IModel model, ValueFormatter valueFormatter) {
        super(levelIndicator, model, valueFormatter);

        outerRectangle.setEffect(glowEffect);
        outerRectangle.setOnMouseEntered(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent mouseEvent) {
                glowEffect.setLevel(1);
            }
        });
        outerRectangle.setOnMouseExited(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent mouseEvent) {
                glowEffect.setLevel(0);
            }
        });

        // Subtracting -1 adds one pixel, and x is minus half the width plus one. For a component
        // width of 30 the frame is 31 wide with x = -15 + 1 = -14, so it spans -14 to 17.
        outerRectangle.widthProperty().bind(levelIndicator.componentWidthProperty().subtract(-1));
        outerRectangle.heightProperty().bind(levelIndicator.componentHeightProperty().subtract(-1));
        outerRectangle.xProperty().bind(levelIndicator.componentWidthProperty().multiply(-1).divide(2).add(1));
        outerRectangle.yProperty().bind(levelIndicator.componentHeightProperty().multiply(-1).divide(2).add(1));
        outerRectangle.setFill(Color.WHITE);
        outerRectangle.setStroke(Color.BLACK);

        innerRectangle = new Rectangle();
        InnerShadow innerShadow = new InnerShadow();
        innerShadow.setOffsetX(1);
        innerShadow.setOffsetY(-1);
        innerRectangle.setEffect(innerShadow);
        // Insets the inner rectangle by 3 on every side. With the 31-wide frame at x -14, it is 25
        // wide at x -11.
        innerRectangle.widthProperty().bind(outerRectangle.widthProperty().subtract(6));
        innerRectangle.heightProperty().bind(outerRectangle.heightProperty().subtract(6));
        innerRectangle.xProperty().bind(outerRectangle.xProperty().add(3));
        innerRectangle.yProperty().bind(outerRectangle.yProperty().add(3));
        innerRectangle.setFill(Color.WHITE);
        innerRectangle.setStroke(Color.BLACK);

        positiveFillRectangle = new Rectangle();
        positiveFillRectangle.xProperty().bind(innerRectangle.xProperty());
        // Runs from the zero line to the value line. With inner y 0, height 100, zero 0.4 and
        // value 0.7, it starts at y 40 and is 30 high. When the value is below zero this height is
        // negative, so for a given value only one of the two fills has a positive height.
        positiveFillRectangle.yProperty().bind(
                innerRectangle.yProperty().add(innerRectangle.heightProperty().multiply(levelIndicator.zeroValuePercentageProperty())));
        positiveFillRectangle.fillProperty().bind(levelIndicator.colorProperty());
        positiveFillRectangle.widthProperty().bind(innerRectangle.widthProperty());
        positiveFillRectangle.heightProperty().bind(levelIndicator.propertyValuePercentageProperty().subtract(
                levelIndicator.zeroValuePercentageProperty()).multiply(innerRectangle.heightProperty()));
        positiveFillRectangle.setStroke(Color.BLACK);

        negativeFillRectangle = new Rectangle();
        negativeFillRectangle.xProperty().bind(innerRectangle.xProperty());
        // Mirrors the positive fill, running from the value line up to the zero line. With value
        // 0.2, zero 0.4 and height 100, y is 20 and the height is 20; the height turns negative
        // once the value passes zero.
        negativeFillRectangle.yProperty().bind(innerRectangle.yProperty().add(
                innerRectangle.heightProperty().multiply(levelIndicator.propertyValuePercentageProperty())));
        negativeFillRectangle.fillProperty().bind(levelIndicator.colorProperty());
        negativeFillRectangle.widthProperty().bind(innerRectangle.widthProperty());
        negativeFillRectangle.heightProperty().bind(levelIndicator.zeroValuePercentageProperty().subtract(
                levelIndicator.propertyValuePercentageProperty()).multiply(innerRectangle.heightProperty()));
        negativeFillRectangle.setStroke(Color.BLACK);

        maximumText = new Text();
        // The frame's right edge is at x + width + 1, so the labels start 5 px past it. The
        // maximum label sits at the frame's far y edge and the minimum label at its near edge;
        // both are mirrored with scaleY -1.
        maximumText.xProperty().bind(outerRectangle.xProperty().add(levelIndicator.componentWidthProperty()).add(6));
        maximumText.yProperty().bind(outerRectangle.yProperty().add(levelIndicator.componentHeightProperty().subtract(-1)));
        maximumText.setScaleY(-1);
        // Concatenates a fixed prefix with a binding that formats the current maximum, so the
        // label follows changes to the limit.
        maximumText.textProperty().bind(new SimpleStringProperty(PropertyIndicator.MAXIMUM_STRING).concat(
                valueFormatter.createFormattedStringBinding(levelIndicator.maximumProperty())));
        maximumText.setFill(Color.GRAY);
        maximumText.visibleProperty().bind(levelIndicator.isLimitsVisibleProperty());

        minimumText = new Text();
        minimumText.xProperty().bind(outerRectangle.xProperty().add(levelIndicator.componentWidthProperty()).add(6));
        minimumText.yProperty().bind(outerRectangle.yProperty());
        minimumText.setScaleY(-1);
        minimumText.textProperty().bind(new SimpleStringProperty(PropertyIndicator.MINIMUM_STRING).concat(
                valueFormatter.createFormattedStringBinding(levelIndicator.minimumProperty())));
        minimumText.setFill(Color.GRAY);
        minimumText.visibleProperty().bind(levelIndicator.isLimitsVisibleProperty());

        // The inherited selectable bounds copy the frame's geometry with a transparent fill. Pedal
        // reads its x and width.
        selectableBounds = new Rectangle();
        selectableBounds.xProperty().bind(outerRectangle.xProperty());
        selectableBounds.yProperty().bind(outerRectangle.yProperty());
        selectableBounds.widthProperty().bind(outerRectangle.widthProperty());
        selectableBounds.heightProperty().bind(outerRectangle.heightProperty());
        selectableBounds.setFill(Color.TRANSPARENT);

        // Keeps the painter's right edge 6 px left of the frame whatever its text width. Its y is
        // the value line, so the label rides along with the level.
        propertyText = new AnimationPropertyPainter(levelIndicator.getProperty(), valueFormatter, model);
        propertyText.translateXProperty().bind(
                outerRectangle.xProperty().subtract(propertyText.widthProperty()).subtract(6));
        propertyText.translateYProperty().bind(
                innerRectangle.yProperty().add(
                        levelIndicator.propertyValuePercentageProperty().multiply(innerRectangle.heightProperty())));
        propertyText.setScaleY(-1);
        propertyText.isPropertyValueVisibleProperty().bind(levelIndicator.isPropertyValueVisibleProperty());
        propertyText.isPropertyNameVisibleProperty().bind(levelIndicator.getIsPropertyNameVisibleProperty());

        // The Pedal constructor binds to innerRectangle and selectableBounds, so it must run after
        // both are assigned.
        pedal = new Pedal(this);

        // Insertion order is paint order: the frame goes under the inner rectangle, the fills over
        // both, and the labels last. The pedal is not added here; callers reach it through
        // getPedal.
        getChildren().addAll(outerRectangle, innerRectangle,
                positiveFillRectangle, negativeFillRectangle,
                maximumText, minimumText, propertyText);
    }

    /**
     * A fixed size of 30 wide by 50 high.
     */
    public Dimension getDefaultDimension() {
        return new Dimension(30, 50);
    }

    public LevelPedal getPedal() {
        return this.pedal;
    }

    /**
     * An 8-high drag bar, 12 px wider than the selectable bounds (6 each side). It is centred on
     * the value line by the -4 offset on y.
     */
    class Pedal extends LevelPedal {
        VerticalLevel verticalLevel;

        public Pedal(VerticalLevel verticalLevel) {
            this.verticalLevel = verticalLevel;

            xProperty().bind(verticalLevel.selectableBounds.xProperty().subtract(6));
            yProperty().bind(verticalLevel.innerRectangle.yProperty().add(verticalLevel.levelIndicator.propertyValuePercentageProperty().multiply(
                                verticalLevel.innerRectangle.heightProperty()).subtract(4)));
            widthProperty().bind(verticalLevel.selectableBounds.widthProperty().add(12));
            setHeight(8);

            setOnMouseDragged(new EventHandler<MouseEvent>() {
                public void handle(MouseEvent mouseEvent) {
                    // Maps the pointer's y to a fraction of the inner rectangle. With inner y -20
                    // and height 40, a mouse y of 0 gives (0 + 20) / 40 = 0.5. Positions outside
                    // the rectangle give values below 0 or above 1, and these are passed on
                    // unchanged.
                    double mouseYPosition = mouseEvent.getY();
                    VerticalLevel vLevel = verticalLevel;
                    vLevel.levelIndicator.setValuePercentage((float) ((mouseYPosition - vLevel.innerRectangle.getY()) /
                                            vLevel.innerRectangle.getHeight()));
                }
            });
        }
    }
}

/*
 * Draws a level indicator as a horizontal bar built from nested rectangles whose sizes and
 * positions are all bound to the indicator's width, height, zero percentage and value percentage,
 * so the drawing follows those properties without being redrawn. Two fill rectangles start from
 * the zero point: one runs right to the value when the value is above zero, the other runs left
 * when it is below, and the other one's width works out negative. Texts show the limits at the
 * bar's ends and the property value beside the fill's end. A Pedal handle sits at the value and
 * sets the percentage when dragged.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.LevelIndicator;

import Cyrizo.WinUI.Animator.AnimationComponent.PropertyIndicator;
import Cyrizo.WinUI.Animator.AnimationPropertyPainter;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import java.awt.Dimension;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.EventHandler;
import javafx.scene.effect.Glow;
import javafx.scene.effect.InnerShadow;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

import cyrizo.core.model.IModel;

/**
 * The level bar lying down: it fills from the zero towards the value, left to right.
 */
public class HorizontalLevel extends LevelView {

    /**
     * Starts at level 0; the mouse handlers switch it to 1 on entry and back to 0 on exit.
     */
    Glow glowEffect = new Glow(0);
    Rectangle outerRectangle = new Rectangle();
    Rectangle innerRectangle;
    Rectangle positiveFillRectangle;
    Rectangle negativeFillRectangle;
    Text maximumText;
    Text minimumText;
    Pedal pedal;

    public HorizontalLevel(LevelIndicator levelIndicator, IModel model, ValueFormatter valueFormatter) {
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

        // The outer frame is one pixel larger than the component each way and shifted one pixel;
        // for example, a width of 50 gives width 51 and x = -25 + 1 = -24.
        outerRectangle.widthProperty().bind(levelIndicator.componentWidthProperty().add(1));
        outerRectangle.heightProperty().bind(levelIndicator.componentHeightProperty().add(1));
        outerRectangle.xProperty().bind(levelIndicator.componentWidthProperty().divide(-2).add(1));
        outerRectangle.yProperty().bind(levelIndicator.componentHeightProperty().divide(-2).add(1));
        outerRectangle.setFill(Color.WHITE);
        outerRectangle.setStroke(Color.BLACK);

        innerRectangle = new Rectangle();
        InnerShadow innerShadow = new InnerShadow();
        innerShadow.setOffsetX(1);
        innerShadow.setOffsetY(-1);
        innerRectangle.setEffect(innerShadow);
        // The inner bar is inset 3 pixels on each side; an outer width of 51 at x -24 gives width
        // 45 at x -21.
        innerRectangle.widthProperty().bind(outerRectangle.widthProperty().subtract(6));
        innerRectangle.heightProperty().bind(outerRectangle.heightProperty().subtract(6));
        innerRectangle.xProperty().bind(outerRectangle.xProperty().add(3));
        innerRectangle.yProperty().bind(outerRectangle.yProperty().add(3));
        innerRectangle.setFill(Color.WHITE);
        innerRectangle.setStroke(Color.BLACK);

        positiveFillRectangle = new Rectangle();
        positiveFillRectangle.yProperty().bind(innerRectangle.yProperty());
        // The positive fill starts at the zero point, with width (value% − zero%) × inner width;
        // for example, inner width 45, zero 0.2 and value 0.6 give a start 9 pixels in and a width
        // of 18.
        positiveFillRectangle.xProperty().bind(
                innerRectangle.xProperty().add(innerRectangle.widthProperty().multiply(levelIndicator.zeroValuePercentageProperty())));
        positiveFillRectangle.fillProperty().bind(levelIndicator.colorProperty());
        positiveFillRectangle.heightProperty().bind(innerRectangle.heightProperty());
        positiveFillRectangle.widthProperty().bind(levelIndicator.propertyValuePercentageProperty().subtract(
                levelIndicator.zeroValuePercentageProperty()).multiply(innerRectangle.widthProperty()));
        positiveFillRectangle.setStroke(Color.BLACK);

        negativeFillRectangle = new Rectangle();
        negativeFillRectangle.yProperty().bind(innerRectangle.yProperty());
        // The negative fill starts at the value point, with width (zero% − value%) × inner width;
        // for example, zero 0.5 and value 0.3 give a start 13.5 pixels in and a width of 9.
        negativeFillRectangle.xProperty().bind(innerRectangle.xProperty().add(
                innerRectangle.widthProperty().multiply(levelIndicator.propertyValuePercentageProperty())));
        negativeFillRectangle.fillProperty().bind(levelIndicator.colorProperty());
        negativeFillRectangle.heightProperty().bind(innerRectangle.heightProperty());
        negativeFillRectangle.widthProperty().bind(levelIndicator.zeroValuePercentageProperty().subtract(
                levelIndicator.propertyValuePercentageProperty()).multiply(innerRectangle.widthProperty()));
        negativeFillRectangle.setStroke(Color.BLACK);

        // limits beside the bar's ends
        minimumText = new Text();
        // Placed 6 pixels left of the frame and 4 pixels below its vertical middle.
        minimumText.xProperty().bind(outerRectangle.xProperty().subtract(6));
        minimumText.yProperty().bind(outerRectangle.yProperty().add(outerRectangle.heightProperty().divide(2)).add(4));
        // Shifting by the full text width makes the text end at that x, so it is right-aligned
        // against the bar.
        minimumText.translateXProperty().bind(new DoubleBinding() {
            {
                super.bind(minimumText.layoutBoundsProperty());
            }

            @Override
            protected double computeValue() {
                return -minimumText.getLayoutBounds().getWidth();
            }
        });
        // Mirrored vertically, like the name label, with a y scale of -1.
        minimumText.setScaleY(-1);
        // The limit prefix constant is followed by the minimum as formatted by the formatter's
        // binding, so the text changes with the minimum.
        minimumText.textProperty().bind(new SimpleStringProperty(PropertyIndicator.MINIMUM_STRING).concat(
                valueFormatter.createFormattedStringBinding(levelIndicator.minimumProperty())));
        minimumText.setFill(Color.GRAY);
        minimumText.visibleProperty().bind(levelIndicator.isLimitsVisibleProperty());

        maximumText = new Text();
        // Starts 6 pixels past the frame's right edge and is left-aligned, so it needs no
        // translate.
        maximumText.xProperty().bind(outerRectangle.xProperty().add(outerRectangle.widthProperty()).add(6));
        maximumText.yProperty().bind(minimumText.yProperty());
        maximumText.setScaleY(-1);
        maximumText.textProperty().bind(new SimpleStringProperty(PropertyIndicator.MAXIMUM_STRING).concat(
                valueFormatter.createFormattedStringBinding(levelIndicator.maximumProperty())));
        maximumText.setFill(Color.GRAY);
        maximumText.visibleProperty().bind(levelIndicator.isLimitsVisibleProperty());

        // Copies the outer frame's geometry; the Pedal positions itself against it.
        selectableBounds = new Rectangle();
        selectableBounds.xProperty().bind(outerRectangle.xProperty());
        selectableBounds.yProperty().bind(outerRectangle.yProperty());
        selectableBounds.widthProperty().bind(outerRectangle.widthProperty());
        selectableBounds.heightProperty().bind(outerRectangle.heightProperty());
        selectableBounds.setFill(Color.TRANSPARENT);

        // the value above the bar, over the end of the fill
        propertyText = new AnimationPropertyPainter(levelIndicator.getProperty(), valueFormatter, model);
        // Centres the value text on the end of the fill: x = inner x + value% × inner width − half
        // the text width.
        propertyText.translateXProperty().bind(
                innerRectangle.xProperty().add(
                        levelIndicator.propertyValuePercentageProperty().multiply(innerRectangle.widthProperty()))
                        .subtract(propertyText.widthProperty().divide(2)));
        // Sits 6 pixels beyond the outer frame's far y edge.
        propertyText.translateYProperty().bind(
                outerRectangle.yProperty().add(outerRectangle.heightProperty()).add(6));
        propertyText.setScaleY(-1);
        propertyText.isPropertyValueVisibleProperty().bind(levelIndicator.isPropertyValueVisibleProperty());
        propertyText.isPropertyNameVisibleProperty().bind(levelIndicator.getIsPropertyNameVisibleProperty());

        // Built after the rectangles and selectableBounds because its bindings read them; it is
        // exposed through getPedal rather than added to this group.
        pedal = new Pedal(this);

        getChildren().addAll(outerRectangle, innerRectangle,
                positiveFillRectangle, negativeFillRectangle,
                maximumText, minimumText, propertyText);
    }

    public Dimension getDefaultDimension() {
        return new Dimension(50, 30);
    }

    public LevelPedal getPedal() {
        return this.pedal;
    }

    /**
     * An 8-pixel-wide handle centred on the value point that spans the bar's full height plus 6
     * pixels on each side.
     */
    class Pedal extends LevelPedal {
        HorizontalLevel horizontalLevel;

        public Pedal(HorizontalLevel horizontalLevel) {
            this.horizontalLevel = horizontalLevel;

            // x = inner x + value% × inner width − 4, which centres the 8-pixel width on the
            // value.
            xProperty().bind(horizontalLevel.innerRectangle.xProperty().add(horizontalLevel.levelIndicator.propertyValuePercentageProperty().multiply(
                    horizontalLevel.innerRectangle.widthProperty()).subtract(4)));
            yProperty().bind(horizontalLevel.selectableBounds.yProperty().subtract(6));
            heightProperty().bind(horizontalLevel.selectableBounds.heightProperty().add(12));
            setWidth(8);

            setOnMouseDragged(new EventHandler<MouseEvent>() {
                public void handle(MouseEvent mouseEvent) {
                    HorizontalLevel hLevel = Pedal.this.horizontalLevel;
                    // Turns the mouse x into a fraction of the inner bar; with inner x -21 and
                    // width 45, a mouse x of 1.5 gives 0.5. Positions past the ends give fractions
                    // below 0 or above 1, which are passed on to setValuePercentage.
                    hLevel.levelIndicator.setValuePercentage((float) ((mouseEvent.getX() - hLevel.innerRectangle.getX()) /
                            hLevel.innerRectangle.getWidth()));
                }
            });
        }
    }
}

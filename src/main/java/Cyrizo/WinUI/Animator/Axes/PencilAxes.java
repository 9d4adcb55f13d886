/*
 * Adds to the min/max axes a short stub line and an open arrowhead beyond the far end of each
 * axis. Each stub starts where its axis ends and reaches AXIS_ARROW_LINE_LENGHT further. The
 * arrowhead sits at the stub's tip, and the y arrowhead is rotated 90 degrees to point along y.
 * All four shapes follow the shared axes visibility.
 */
package Cyrizo.WinUI.Animator.Axes;

import Cyrizo.WinUI.Animator.AnimationComponent.ComponentWithOrigin;
import Cyrizo.WinUI.Animator.OpenArrow;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import javafx.scene.shape.Line;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Translate;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public class PencilAxes extends ComponentMaxAndMinAxes {
    private static final int AXIS_ARROW_LINE_LENGHT = 20;

    Line xAxisArrow;
    Line yAxisArrow;
    OpenArrow xArrow;
    OpenArrow yArrow;

    public PencilAxes(IModel model, ValueFormatter valueFormatter, ComponentWithOrigin componentWithPosition, IPropertyProxy xProperty, IPropertyProxy yProperty) {
        super(model, valueFormatter, componentWithPosition, xProperty, yProperty);

        xAxisArrow = new Line();
        xAxisArrow.startXProperty().bind(xAxis.endXProperty());
        xAxisArrow.startYProperty().bind(xAxis.startYProperty());
        // An axis ending at 120 gives a stub from 120 to 140.
        xAxisArrow.endXProperty().bind(xAxis.endXProperty().add(AXIS_ARROW_LINE_LENGHT));
        xAxisArrow.endYProperty().bind(xAxis.endYProperty());
        // Copied once rather than bound, so later colour changes do not reach the stubs, though
        // the arrowheads bind to the axis stroke and do follow.
        xAxisArrow.setStroke(color.get());
        xAxisArrow.visibleProperty().bind(isAxesVisible);


         yAxisArrow = new Line();
        yAxisArrow.startXProperty().bind(yAxis.startXProperty());
        yAxisArrow.startYProperty().bind(yAxis.endYProperty());
        yAxisArrow.endXProperty().bind(yAxis.endXProperty());
        yAxisArrow.endYProperty().bind(yAxis.endYProperty().add(AXIS_ARROW_LINE_LENGHT));
        yAxisArrow.setStroke(color.get());
        yAxisArrow.visibleProperty().bind(isAxesVisible);


        xArrow = new OpenArrow();
        // Sets the arrowhead's right edge (width minus 1) at the stub tip; a tip at 140 and a
        // width of 11 give translateX 130.
        xArrow.translateXProperty().bind(xAxisArrow.endXProperty().subtract(xArrow.widthProperty().subtract(1)));
        // The whole difference is halved: with the stub at y 0 and a height of 9 this gives -4,
        // centring the head on the line.
        xArrow.translateYProperty().bind(xAxisArrow.endYProperty().subtract(xArrow.heightProperty().subtract(1)).divide(2));
        xArrow.strokeProperty().bind(xAxis.strokeProperty());
        xArrow.visibleProperty().bind(isAxesVisible);


        yArrow = new OpenArrow();
        yArrow.strokeProperty().bind(yAxis.strokeProperty());

        // Mirrors the x arrowhead's placement with width and height swapped, because the y head is
        // turned a quarter turn.
        Translate translate = new Translate();
        translate.xProperty().bind(yAxisArrow.endXProperty().subtract(yArrow.heightProperty().subtract(1)).divide(2));
        translate.yProperty().bind(yAxisArrow.endYProperty().subtract(yArrow.widthProperty().subtract(1)));


        // Turns the arrowhead about its own centre, given by the pivots below, so it points along
        // the y axis.
        Rotate rotate = new Rotate();
        rotate.setAngle(90);



        rotate.pivotXProperty().bind(yArrow.widthProperty().subtract(1).divide(2));
        rotate.pivotYProperty().bind(yArrow.heightProperty().subtract(1).divide(2));


        // Listed as translate then rotate, so the rotation about the head's centre acts in its
        // local frame and the translate then moves it into place.
        yArrow.getTransforms().addAll(translate, rotate);

        yArrow.visibleProperty().bind(isAxesVisible);


        getChildren().addAll(xAxisArrow, yAxisArrow, xArrow, yArrow);

    }


}

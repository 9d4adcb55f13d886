/*
 * Draws a particle as a plain circle with no image. Bindings keep it in step with the particle:
 * the glow follows the highlight flag, the radius follows half the component width, and a radial
 * gradient fill is rebuilt whenever the particle colour changes.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.scene.Node;
import javafx.scene.effect.Glow;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.RadialGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Circle;

public class CircleViewFactory extends ViewFactory {

    public BufferedImage getIcon() {
        return AnimationObjectResource.instance().getParticleIconImage();
    }

    public String getIdentifier() {
        return "Default_Particle_Appearance";
    }

    public String getCategoryIdentifier() {
        return "Miscelaneous_Category";
    }

    public Dimension getPreferredDimension() {
        // With 20 × 20, the radius binding below comes to 10.
        return new Dimension(20, 20);
    }

    @Override
    public Node createNodeRepresentation(final Particle particle) {
        final Circle circle = new Circle();

        // Set the glow highlight effect for the circle object
        Glow glow = new Glow();
        // Depends only on the highlight property, so the level switches between 0.6 when
        // highlighted and 0.0 otherwise.
        glow.levelProperty().bind(new DoubleBinding(){
            {
                super.bind(particle.isHighlightProperty());
            }
            @Override protected double computeValue() {
                if(particle.getIsHighlighted()) {
                    return 0.6;
                } else {
                    return 0.0;
                }
            }
        });
        circle.setEffect(glow);

        // Only the width drives the radius, e.g. width 20 gives radius 10.
        circle.radiusProperty().bind(particle.componentWidthProperty().divide(2));
        circle.fillProperty().bind(new ObjectBinding<Paint>() {
            {
                super.bind(particle.colorProperty());
            }

            @Override
            protected Paint computeValue() {
                // Proportional centre at 30% across and 70% down the bounds; white at the centre,
                // the particle colour at 60%, black at the edge.
                return new RadialGradient(0, 0, 0.3, 0.7, 1.0, true, CycleMethod.NO_CYCLE,
                                new Stop(0, Color.WHITE),
                                new Stop(0.6, particle.getFXColor()),
                                new Stop(1, Color.BLACK));
            }
        });

        circle.setStroke(Color.BLACK);

        return circle;
    }
}

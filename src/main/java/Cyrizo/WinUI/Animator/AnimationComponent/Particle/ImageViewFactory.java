/*
 * Base for particles drawn as one still image. setImage stores the image and binds the preferred
 * size to the image's pixel size. createNodeRepresentation wraps the image in an ImageView
 * stretched to the particle's component size, centered on the origin, mirrored top to bottom and
 * glowing while highlighted.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import javafx.beans.Observable;
import javafx.beans.binding.DoubleBinding;
import javafx.scene.Node;
import javafx.scene.effect.Glow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;

public abstract class ImageViewFactory extends ViewFactory {
	protected Image image;

	@Override
	public Node createNodeRepresentation(Particle particle) {
		ImageView imageView = new ImageView();
		Glow glowEffect = new Glow();
		// Glow level is 0.2 while the particle is highlighted and 0 otherwise, recomputed whenever
		// isHighlightProperty changes.
		glowEffect.levelProperty().bind(new DoubleBinding() {
			{
				super.bind(new Observable[] { particle.isHighlightProperty() });
			}

			@Override
			protected double computeValue() {
				if (particle.getIsHighlighted()) {
					return 0.2;
				}
				return 0;
			}
		});
		imageView.setImage(image);
		imageView.setEffect(glowEffect);
		imageView.fitWidthProperty().bind(particle.componentWidthProperty());
		imageView.fitHeightProperty().bind(particle.componentHeightProperty());
		imageView.setPreserveRatio(false);
		imageView.setSmooth(true);
		imageView.setCache(true);
		Translate translate = new Translate();
		// Half-size offsets put the image center at the origin, and JavaFX applies the last
		// transform in the list first, so the image is centered before it is mirrored. Example: a
		// 40x20 component is shifted by (-20, -10).
		translate.xProperty().bind(particle.componentWidthProperty().multiply(-1).divide(2));
		translate.yProperty().bind(particle.componentHeightProperty().multiply(-1).divide(2));
		imageView.getTransforms().addAll(Transform.scale(1, -1), translate);
		return imageView;
	}

	/**
	 * Subclasses call this from their constructors, before any node is created, since
	 * createNodeRepresentation reads image; the preferred size then tracks the image's width and
	 * height.
	 */
	protected final void setImage(Image image) {
		preferredWidth.bind(image.widthProperty());
		preferredHeight.bind(image.heightProperty());
		this.image = image;
	}

	public Image getImage() {
		return image;
	}
}

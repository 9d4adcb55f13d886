/*
 * Builds particle views that play a sequence of pictures loaded from numbered files. A subclass
 * calls setMotionFrames, which loads the frames through createImageFrames and sets the preferred
 * width and height from the first frame. createNodeRepresentation then gives that same frame list,
 * with the model, to each new AnimationView. setMotionFrames has to run before any view is
 * created, or the views get a null frame list.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import cyrizo.core.model.IModel;

/**
 * Makes particle views from a sequence of motion frames.
 */
public abstract class AnimationViewFactory extends ViewFactory {
    protected IModel model;
    protected List<Image> motionFrames;

    public AnimationViewFactory(IModel model) {
        this.model = model;
    }

    /**
     * @param firstFrame the first of the numbered pictures (name1.png, name2.png ...)
     */
    protected void setMotionFrames(URL firstFrame) {
        motionFrames = createImageFrames(firstFrame);
        // If no numbered picture could be read, the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        preferredWidth.set(motionFrames.get(0).getWidth());
        preferredHeight.set(motionFrames.get(0).getHeight());
    }

    public List<Image> getMotionFrames() {
        return motionFrames;
    }

    /**
     * @param firstFrame the picture whose name ends in 1; the pictures numbered after it follow while they exist
     */
    public static List<Image> createImageFrames(URL firstFrame) {
        List<Image> frames = new ArrayList<Image>();
        String name = firstFrame.toString();
        int extensionStart = name.lastIndexOf('.');
        // Drops the one character before the extension, e.g. ".../ball1.png" gives prefix
        // ".../ball" and extension ".png".
        String prefix = name.substring(0, extensionStart - 1);
        String extension = name.substring(extensionStart);
        // Tries ball1.png, ball2.png and so on until a URL fails to open. The frames read up to
        // that point are returned, so a missing ball1.png gives an empty list.
        for (int number = 1; ; number++) {
            try (InputStream inputStream = new URL(prefix + number + extension).openStream()) {
                frames.add(new Image(inputStream));
            } catch (IOException e) {
                return frames;
            }
        }
    }

    public static List<Image> createImageFramesFromAnimationFrames(AnimationFrames animationFrames) {
        // Hands back the frame list that animationFrames returns, not a new list.
        return animationFrames.getFrames();
    }

    @Override
    public Node createNodeRepresentation(Particle particle) {
        return new AnimationView(particle, motionFrames, model);
    }
}

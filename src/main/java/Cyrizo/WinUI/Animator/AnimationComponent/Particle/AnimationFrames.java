/*
 * Reads every image in the file at a URL, using the first ImageIO reader found for its stream, and
 * converts each image to a JavaFX image. A single-frame file yields one image and an animated one
 * yields several.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Particle;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

/**
 * The pictures of an image file: one for a still image, several for an animation (e.g. an animated GIF).
 */
public class AnimationFrames {
    List<Image> frames = new ArrayList<Image>();

    public AnimationFrames(URL url) {
        // Try-with-resources closes both streams even when reading fails; any IOException is
        // rethrown unchecked.
        try (InputStream inputStream = url.openStream();
             ImageInputStream imageStream = ImageIO.createImageInputStream(inputStream)) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(imageStream);
            // next() throws NoSuchElementException when no reader recognises the stream's format.
            ImageReader reader = readers.next();
            reader.setInput(imageStream);
            // Passing true lets the reader search the whole stream to count the frames.
            int frameCount = reader.getNumImages(true);
            for (int index = 0; index < frameCount; index++) {
                frames.add(SwingFXUtils.toFXImage(reader.read(index), null));
            }
            reader.dispose();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isAnimation() {
        // True only when the file held two or more frames.
        return frames.size() > 1;
    }

    public List<Image> getFrames() {
        return frames;
    }
}

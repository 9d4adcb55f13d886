/*
 * Command that builds an image of the given component with ScreenImage.createImage, passing null
 * as the second argument, and hands that image to ImageClipboard.setClipboard.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Utils.UI.ImageClipboard;
import Cyrizo.WinUI.Utils.UI.ScreenImage;

import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class CopyImageCommand implements ICommand {
    private JComponent _component;

    public CopyImageCommand(JComponent component) {
        _component = component;
    }

    public void execute() {
        BufferedImage image = ScreenImage.createImage(_component, null);
        ImageClipboard.setClipboard(image);
    }
}

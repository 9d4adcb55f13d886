/*
 * Saves the scene background under a "Background" header: the fill colour, the position as its
 * enum name and, only when one is set, the image converted from JavaFX to AWT for writing. load
 * converts the image back and applies all three values through one setParameters call.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.Background;
import Cyrizo.WinUI.Utils.SwingUtils;

import java.awt.image.BufferedImage;

import cyrizo.core.IPersister;
import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class BackgroundPersister implements IPersister
{
	private PersistableHelper persistableHelper = new PersistableHelper();
	private Background background;

	public BackgroundPersister(Background background)
	{
		this.background = background;
	}

	public void save(Node parentNode)
	{
		Node header = persistableHelper.saveHeader(parentNode, "Background");
		persistableHelper.saveColor(header, "FillColor", background.getFillColor());
		persistableHelper.saveString(header, "Position", background.getPosition().toString());
		if (background.getImage() != null)
			persistableHelper.saveImage(header, "Image", SwingUtils.convertToAwtImage(background.getImage()));
	}

	/**
	 * Here node is the Background header itself, whereas save receives its parent.
	 */
	public void load(Node node, PersistanceContext persistanceContext)
	{
		BufferedImage image = persistableHelper.loadImage(node, "Image");
		// A missing image becomes null. The position text goes through Position.valueOf, which
		// throws IllegalArgumentException for text that names no constant.
		background.setParameters(persistableHelper.loadFxColor(node, "FillColor"),
				image == null ? null : SwingUtils.convertToFxImage(image),
				Background.Position.valueOf(persistableHelper.loadString(node, "Position")));
	}
}

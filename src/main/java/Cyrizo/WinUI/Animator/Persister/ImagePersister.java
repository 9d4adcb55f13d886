/*
 * Stores an image object under the "image" header. After the shared values from the base persister
 * it writes the raster picture, the grow form, the width, height and their scales as properties,
 * and three visibility flags. load reads them back in the same order from the header that
 * super.load sets.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.GrowForm;
import Cyrizo.WinUI.Animator.AnimationComponent.IImage;

import java.awt.image.BufferedImage;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class ImagePersister extends AnimationComponentPersister
{
	private IImage image;

	public ImagePersister(IImage image)
	{
		super(image, "image");
		this.image = image;
	}

	public void save(Node parentNode)
	{
		super.save(parentNode);

		// The picture itself is embedded in the saved document, so a loaded file needs no separate
		// image file.
		persistableHelper.saveImage(header, "RasterImage", image.getBufferedImage());
		persistableHelper.saveString(header, "GrowForm", image.getGrowForm().toString());
		persistableHelper.saveProperty(header, "Width", image.getWidthProperty());
		persistableHelper.saveProperty(header, "Height", image.getHeightProperty());
		persistableHelper.saveProperty(header, "WidthScale", image.getWidthScaleProperty());
		persistableHelper.saveProperty(header, "HeightScale", image.getHeightScaleProperty());
		persistableHelper.saveBoolean(header, "IsAxesVisible", image.getIsAxesVisible());
		persistableHelper.saveBoolean(header, "IsPropertyNameVisible", image.getIsPropertyNameVisible());
		persistableHelper.saveBoolean(header, "IsPropertyValueVisible", image.getIsPropertyValueVisible());
	}

	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);

		BufferedImage rasterImage = persistableHelper.loadImage(header, "RasterImage");
		// Without a stored raster the component keeps its current picture.
		if (rasterImage != null)
			image.setImage(rasterImage);
		// GrowForm.valueOf throws IllegalArgumentException when the text names no constant.
		image.setGrowForm(GrowForm.valueOf(persistableHelper.loadString(header, "GrowForm")));
		persistableHelper.loadProperty(header, "Width", image.getWidthProperty());
		persistableHelper.loadProperty(header, "Height", image.getHeightProperty());
		persistableHelper.loadProperty(header, "WidthScale", image.getWidthScaleProperty());
		persistableHelper.loadProperty(header, "HeightScale", image.getHeightScaleProperty());
		image.setIsAxesVisible(persistableHelper.loadBoolean(header, "IsAxesVisible"));
		image.setIsPropertyNameVisible(persistableHelper.loadBoolean(header, "IsPropertyNameVisible"));
		image.setIsPropertyValueVisible(persistableHelper.loadBoolean(header, "IsPropertyValueVisible"));
	}
}

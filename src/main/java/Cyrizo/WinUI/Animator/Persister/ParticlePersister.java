/*
 * Saves and restores a particle component under a "particle" element, adding its own data to what
 * the origin-aware base persister writes. save stores the identifier of the particle's current
 * view. For the "Custom" identifier it also writes a CustomImage block that holds either one still
 * image or every animation frame. load picks a reader by file version: the legacy reader maps old
 * key names and an orientation stored on the particle, and the newer reader rebuilds custom views
 * from the stored images. Images pass through SwingUtils because the helper writes and returns AWT
 * BufferedImages, while the views hold JavaFX images.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.IParticle;
import Cyrizo.WinUI.Animator.AnimationComponent.IStroboscopy;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.CustomAnimationViewFactory;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.CustomImageViewFactory;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.IParticleViewFactory;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.IViewFactoryList;
import Cyrizo.WinUI.Utils.SwingUtils;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import javafx.scene.image.Image;

import cyrizo.core.PersistanceContext;
import cyrizo.core.model.IModel;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParticlePersister extends ComponentWithOriginPersister
{
    private IParticle particle;
    /**
     * Turns stored view identifiers back into view factories; its circle instance is the legacy
     * reader's fallback.
     */
    private IViewFactoryList viewFactoryList;
    /**
     * Handed to each CustomAnimationViewFactory rebuilt during load.
     */
    private IModel model;
	public ParticlePersister(IParticle particle, IViewFactoryList viewFactoryList, IModel model)
	{
		super(particle, "particle");
        this.particle = particle;
        this.viewFactoryList = viewFactoryList;
        this.model = model;
	}
	
	public void save(Node parentNode)
	{
		super.save(parentNode);
        // The identifier is also the key read back on load, so a library view round-trips by name
        // alone.
        String selectedImageFromGalleryID = particle.getView().getIdentifier();
		persistableHelper.saveString(header, "SelectedImageFromLibrary", selectedImageFromGalleryID);


        // A custom view cannot be rebuilt from its identifier, so its pixels are written under a
        // CustomImage child header.
        if (selectedImageFromGalleryID.equals("Custom")) {
            Node customImageHeader = persistableHelper.saveHeader(header, "CustomImage");
            IParticleViewFactory viewFactory = particle.getView();

            // A Custom view of any other factory type leaves the CustomImage header with no
            // entries.
            if(viewFactory instanceof CustomImageViewFactory){
                // IsAnimated is written next to the image data so the reader can choose between
                // one image and a frame list.
                persistableHelper.saveBoolean(customImageHeader, "IsAnimated", false);
                CustomImageViewFactory customImageViewFactory = (CustomImageViewFactory) viewFactory;
                persistableHelper.saveImage(customImageHeader, "RasterImage", SwingUtils.convertToAwtImage(customImageViewFactory.getImage()));
            }
            else if(viewFactory instanceof CustomAnimationViewFactory)
            {
                CustomAnimationViewFactory customAnimationViewFactory = (CustomAnimationViewFactory) viewFactory;
                List<javafx.scene.image.Image> motionFrames = customAnimationViewFactory.getMotionFrames();
                // Each frame becomes its own RasterImage entry under the same key, in list order;
                // an empty frame list leaves only the IsAnimated flag.
                persistableHelper.saveBoolean(customImageHeader, "IsAnimated", true);
                for(Image frame : motionFrames){
                    persistableHelper.saveImage(customImageHeader, "RasterImage", SwingUtils.convertToAwtImage(frame));
                }
            }
        }


        // These flags and the stroboscopy values are written for every view type, and loadCyrizoX
        // reads them back under the same keys.
        persistableHelper.saveBoolean(header, "IsFlippingVertically", particle.getIsFlippingVertically());
        persistableHelper.saveBoolean(header, "IsFlippingHorizontally", particle.getIsFlippingHorizontally());
        persistableHelper.saveBoolean(header, "IsFlippingAutomatically", particle.getIsFlippingAutomatically());
        persistableHelper.saveBoolean(header, "IsStroboscopyVisible", particle.getStroboscopy().getIsVisible());
        persistableHelper.saveInteger(header, "StroboscopyStep", particle.getStroboscopy().getStep());
        persistableHelper.saveBoolean(header, "IsFlippingAnimationEnabled", particle.getIsFlippingAnimationEnabled());
	}
	
	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);

		// Version 4.5 and below use the legacy key names, and exactly 5 or 10 use the current
		// ones; any other number, such as 6, restores only what the base class loads.
		if (context.getVersionNumber() <= 4.5) {
			loadCyrizo4_5();
		} else if(context.getVersionNumber() == 10 ||
                  context.getVersionNumber() == 5){
			loadCyrizoX(context);
		}
	}

    /**
     * Reads the older layout: the orientation stored on the particle is copied into its rotation,
     * and the flip and stroboscopy settings come from older key names; IsFlippingAnimationEnabled
     * is not read and keeps its current value.
     */
    private void loadCyrizo4_5() {
        String orientationType = persistableHelper.loadString(header, "OrientationCoordinateType");
        // An empty orientation type leaves the rotation's current coordinate type.
        if (!orientationType.equals(""))
            particle.getRotation().setCoordinateType(CoordinateType.previousCyrizoValueOf(orientationType));
        persistableHelper.loadProperty(header, "OrientationXProperty", particle.getRotation().getCartesianXProperty());
        persistableHelper.loadProperty(header, "OrientationYProperty", particle.getRotation().getCartesianYProperty());
        persistableHelper.loadProperty(header, "OrientationAngleProperty", particle.getRotation().getPolarProperty());

        String selectedImage = persistableHelper.loadString(header, "SelectedImageFromLibrary");
        // An empty identifier keeps the particle's current view, and an identifier the list does
        // not know falls back to the circle view.
        if (!selectedImage.equals("")) {
            IParticleViewFactory particleViewFactory = viewFactoryList.getViewFactoryByName(selectedImage);
            if (particleViewFactory == null)
                particle.setView(viewFactoryList.circleInstance());
            else particle.setView(particleViewFactory);
        }

        particle.setIsFlippingVertically(persistableHelper.loadBoolean(header, "FlipVertically"));
        particle.setIsFlippingHorizontally(persistableHelper.loadBoolean(header, "FlipHorizontally"));
        particle.setIsFlippingAutomatically(persistableHelper.loadBoolean(header, "FlipAutomatically"));
        particle.getStroboscopy().setIsVisible(persistableHelper.loadBoolean(header, "ShowStroboscopy"));

        // A missing LeaveAMarkEvery value yields IStroboscopy.DEFAULT_STROBOSCOPY_STEP.
        particle.getStroboscopy().setStep(persistableHelper.loadInteger(header, "LeaveAMarkEvery", IStroboscopy.DEFAULT_STROBOSCOPY_STEP));
    }

    /**
     * Reads the layout that save writes, building the view first and then applying the flip and
     * stroboscopy settings.
     */
    private void loadCyrizoX(PersistanceContext context) {
        String selectedImageID = persistableHelper.loadString(header, "SelectedImageFromLibrary");
        IParticleViewFactory particleViewFactory = null;
        // A library identifier is resolved by name only, and no image data is read for it.
        if(!selectedImageID.equals("Custom")){
            particleViewFactory =  viewFactoryList.getViewFactoryByName(selectedImageID);
        } else {
            Node customImageHeader  = persistableHelper.loadHeader(header, "CustomImage");
            // IsAnimated chooses between the single RasterImage written for a still image and the
            // entries written one per frame for an animation.
            boolean isAnimated = persistableHelper.loadBoolean(customImageHeader, "IsAnimated");
            if(!isAnimated){
                BufferedImage image = persistableHelper.loadImage(customImageHeader, "RasterImage");
                particleViewFactory = new CustomImageViewFactory(SwingUtils.convertToFxImage(image));
            } else {

                Vector<Image> motionFrames = new Vector<Image>();
                // Each child node of CustomImage is decoded as an image and appended as a frame in
                // document order, which is the order save wrote the frames in.
                NodeList imageNodes = persistableHelper.loadChildren(customImageHeader);
                for(int imageNodeIndex = 0; imageNodeIndex < imageNodes.getLength(); imageNodeIndex++) {
                    Node imageNode = imageNodes.item(imageNodeIndex);
                    BufferedImage image = persistableHelper.loadImage(imageNode);
                    motionFrames.add(SwingUtils.convertToFxImage(image));
                }
                particleViewFactory = new CustomAnimationViewFactory(model, motionFrames);
            }
        }
        particle.setView(particleViewFactory, true);
        particle.setIsFlippingAutomatically(persistableHelper.loadBoolean(header, "IsFlippingAutomatically"));
        particle.setIsFlippingVertically(persistableHelper.loadBoolean(header, "IsFlippingVertically"));
        particle.setIsFlippingHorizontally(persistableHelper.loadBoolean(header, "IsFlippingHorizontally"));
        particle.getStroboscopy().setIsVisible(persistableHelper.loadBoolean(header, "IsStroboscopyVisible"));
        particle.getStroboscopy().setStep(persistableHelper.loadInteger(header, "StroboscopyStep", IStroboscopy.DEFAULT_STROBOSCOPY_STEP));
        // IsFlippingAnimationEnabled is read only when the minor version is at least 0.34, so for
        // 0.33 the particle keeps its current value.
        if (context.getMinorVersionNumber() >= 0.34) {
            particle.setIsFlippingAnimationEnabled(persistableHelper.loadBoolean(header, "IsFlippingAnimationEnabled"));
        }
    }
}

/*
 * Shows a picture as an animation object. Its width and height come from a position object used as
 * a size, with x as the width and y as the height, and each has its own scale. The component's
 * width and height are bound to the scaled values, and the image view's fit size is bound to the
 * component's, so changing a property or a scale redraws the picture at the new size. A translate
 * chosen by the grow form decides which point of the picture stays at the component's position.
 * The axes, the resize selection, persistence and duplication all work through the same size
 * object.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.ImageAxes;
import Cyrizo.WinUI.Animator.ComponentPosition;
import Cyrizo.WinUI.Animator.ISnapable;
import Cyrizo.WinUI.Animator.Persister.ImagePersister;
import Cyrizo.WinUI.Animator.Selection.UniformResizeSelection;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;

import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleObjectProperty;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Cursor;
import javafx.scene.effect.Glow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

/**
 * The "image" object: a picture whose width and height follow two properties and their scales.
 */
public class ImageComponent extends AnimationComponent implements IImage, ISnapable {
    /**
     * This bundle supplies only the default name of a new image object.
     */
    static final ResourceBundle ImageBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/imagePropertiesTask");

    ImageView imageView;
    Glow glowEffect;
    // width and height with their scales are kept as a position: x is the width, y the height
    IPosition size;
    SimpleObjectProperty<GrowForm> growForm = new SimpleObjectProperty<GrowForm>(GrowForm.GROW_FROM_LOWER_LEFT);
    ImageAxes axes;

    public ImageComponent(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    public ImageComponent(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        init();
        setPosition(30, 30);
    }

    private void init() {
        cursorToUse = Cursor.HAND;
        size = new ComponentPosition(model);
        // The component size follows the scaled width and height, so a change to either property
        // or either scale resizes the picture.
        componentWidth.bind(size.xScaledPositionProperty());
        componentHeight.bind(size.yScaledPositionProperty());

        glowEffect = new Glow(0.0);
        imageView = new ImageView();
        // The aspect ratio is not kept, so the width and the height can change independently.
        imageView.setPreserveRatio(false);
        imageView.setSmooth(true);
        imageView.setEffect(glowEffect);
        imageView.fitWidthProperty().bind(componentWidth);
        imageView.fitHeightProperty().bind(componentHeight);
        Translate translate = new Translate();
        // The horizontal shift depends on both the grow form and the width, so it is recomputed
        // when either one changes.
        translate.xProperty().bind(new DoubleBinding() {
            {
                super.bind(growForm, componentWidth);
            }

            @Override
            protected double computeValue() {
                // With GROW_FROM_CENTER and a width of 80 the shift is -40, which centres the
                // picture on the position. Any other form shifts it by 0, so its left edge stays
                // at the position.
                return growForm.get() == GrowForm.GROW_FROM_CENTER ? -componentWidth.get() / 2 : 0;
            }
        });
        translate.yProperty().bind(new DoubleBinding() {
            {
                super.bind(growForm, componentHeight);
            }

            @Override
            protected double computeValue() {
                // With a height of 60 and a form other than GROW_FROM_CENTER, the translate places
                // the picture from -60 to 0, and the flip maps that to 0 to 60, so the edge at 0
                // stays at the position while the height changes. GROW_FROM_CENTER gives -30 and
                // centres the picture vertically.
                return growForm.get() == GrowForm.GROW_FROM_CENTER ? -componentHeight.get() / 2 : -componentHeight.get();
            }
        });
        // JavaFX applies the last transform in the list to the node first, so the translate
        // happens before the vertical flip.
        imageView.getTransforms().addAll(Transform.scale(1, -1), translate);

        // The axes receive the size's x and y proxies, so they show the width and height
        // properties rather than the position.
        axes = new ImageAxes(model, valueFormatter, this, size.getXPositionPropertyProxy(), size.getYPositionPropertyProxy(), this);
        // Inserted at index 0, the axes are drawn beneath the other children of the inverted
        // group.
        invertGroup.getChildren().add(0, axes);

        setSelection(new UniformResizeSelection(this));
        setSelectionContent(imageView);
        positionGroup.getChildren().add(getSelection());

        // The default picture goes through setImage, which sets the size, so this must run after
        // size is created.
        setImage(AnimationObjectResource.instance().getImageObjectImage());
        setIsAxesVisible(false);
        setIsNameVisible(false);
    }

    @Override
    public String getDefaultName() {
        return ImageBundle.getString("Default_Name");
    }

    /** A new picture keeps the present scales, and sets width and height that are numbers to its size. */
    @Override
    public void setImage(Image image) {
        imageView.setImage(image);
        // A width property that is a number takes the picture's pixel width. Otherwise the present
        // value is passed back unchanged, so setPosition leaves it as it was. The height works the
        // same way.
        double width = getWidthProperty().isNumber() ? image.getWidth() : size.getXPosition();
        double height = getHeightProperty().isNumber() ? image.getHeight() : size.getYPosition();
        size.setPosition(width, height);
    }

    @Override
    public void setImage(BufferedImage image) {
        setImage(SwingFXUtils.toFXImage(image, null));
    }

    @Override
    public Image getImage() {
        return imageView.getImage();
    }

    @Override
    public BufferedImage getBufferedImage() {
        return SwingFXUtils.fromFXImage(getImage(), null);
    }

    /** Resizing changes the width and height properties, the scales staying. */
    @Override
    public void setDimension(int width, int height) {
        // Dividing by the scale sets the unscaled property values, so the drawn size matches the
        // requested one. For example, a width of 200 with an x scale of 2 sets the width property
        // to 100.
        size.setPosition(width / size.getXScale(), height / size.getYScale());
    }

    @Override
    public void setGrowForm(GrowForm value) {
        growForm.set(value);
    }

    @Override
    public GrowForm getGrowForm() {
        return growForm.get();
    }

    public IPosition getSize() {
        return size;
    }

    @Override
    public IPropertyProxy getWidthProperty() {
        return size.getXPositionPropertyProxy();
    }

    @Override
    public void setWidthProperty(IPropertyProxy value) {
        size.setXPositionProperty(value);
    }

    @Override
    public IPropertyProxy getHeightProperty() {
        return size.getYPositionPropertyProxy();
    }

    @Override
    public void setHeightProperty(IPropertyProxy value) {
        size.setYPositionProperty(value);
    }

    @Override
    public IPropertyProxy getWidthScaleProperty() {
        return size.getXScalePropertyProxy();
    }

    @Override
    public void setWidthScaleProperty(IPropertyProxy value) {
        size.setXScaleProperty(value);
    }

    @Override
    public IPropertyProxy getHeightScaleProperty() {
        return size.getYScalePropertyProxy();
    }

    @Override
    public void setHeightScaleProperty(IPropertyProxy value) {
        size.setYScaleProperty(value);
    }

    @Override
    public void setWidthScaleValue(double value) {
        size.setXPositionScale(value);
    }

    @Override
    public void setHeightScaleValue(double value) {
        size.setYPositionScale(value);
    }

    @Override
    protected void onSituationChanged() {
        position.setSituation(situation);
        // The size follows the situation as well as the position, so the width and height values
        // change together with the location.
        size.setSituation(situation);
    }

    @Override
    public void setIsAxesVisible(boolean value) {
        axes.setIsAxesVisible(value);
    }

    @Override
    public boolean getIsAxesVisible() {
        return axes.getIsAxesVisible();
    }

    @Override
    public void setIsPropertyNameVisible(boolean value) {
        axes.setIsPropertyNameVisible(value);
    }

    @Override
    public boolean getIsPropertyNameVisible() {
        return axes.getIsPropertyNameVisible();
    }

    @Override
    public void setIsPropertyValueVisible(boolean value) {
        axes.setIsPropertyValueVisible(value);
    }

    @Override
    public boolean getIsPropertyValueVisible() {
        return axes.getIsPropertyValueVisible();
    }

    @Override
    public void setIsHighlighted(boolean isHighlighted) {
        // A glow level of 0.2 marks highlighting, and any level other than 0.0 is reported as
        // highlighted.
        glowEffect.setLevel(isHighlighted ? 0.2 : 0.0);
    }

    @Override
    public boolean getIsHighlighted() {
        return glowEffect.getLevel() != 0.0;
    }

    @Override
    public IPersister getPersister() {
        return new ImagePersister(this);
    }

    @Override
    protected void onComponentRemoved() {
        super.onComponentRemoved();
        // The base removal runs first, and the size object is disposed afterwards.
        size.dispose();
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        super.performDuplication(duplicatedObject);
        ImageComponent duplicatedImage = (ImageComponent) duplicatedObject;
        // The picture is set on the view directly instead of through setImage, so the image's own
        // size does not overwrite the width and height copied below.
        duplicatedImage.imageView.setImage(getImage());
        duplicatedImage.getWidthProperty().copy(getWidthProperty());
        duplicatedImage.getHeightProperty().copy(getHeightProperty());
        duplicatedImage.getWidthScaleProperty().copy(getWidthScaleProperty());
        duplicatedImage.getHeightScaleProperty().copy(getHeightScaleProperty());
        duplicatedImage.setGrowForm(getGrowForm());
        duplicatedImage.setIsAxesVisible(getIsAxesVisible());
        duplicatedImage.setIsPropertyNameVisible(getIsPropertyNameVisible());
        duplicatedImage.setIsPropertyValueVisible(getIsPropertyValueVisible());
    }

    @Override
    public IImage duplicate() {
        // The copy gets duplicated position and rotation objects and no child, and it is then
        // filled by performDuplication.
        IImage duplicatedImage = new ImageComponent(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(duplicatedImage);
        return duplicatedImage;
    }
}

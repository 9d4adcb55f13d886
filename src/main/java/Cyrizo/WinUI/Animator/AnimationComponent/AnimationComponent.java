/*
 * Holds the state shared by user-added animation objects on top of BaseComponent: a JavaFX colour,
 * a width and height, a case number with a hook for subclasses, an initialising flag, and a name
 * shown in a Text label. Both constructors build the label and bind it to the name, colour and
 * height properties. The label is added to positionGroup, so it moves with the object, and it then
 * follows those properties with no further calls. Each new object gets a name not yet used in the
 * scene. Duplication copies colour, case, size and label visibility onto the copy.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import java.awt.Dimension;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.transform.Scale;

import cyrizo.core.model.IModel;

/**
 * Common part of the objects a user adds to the animation: colour, name and its label, size, case,
 * value formatter, initialising flag and selection.
 */
public abstract class AnimationComponent extends BaseComponent implements IAnimationComponent {

    protected ValueFormatter valueFormatter;
    /**
     * Case number; setting it through setSituation also runs the onSituationChanged hook.
     */
    protected int situation;
    protected SimpleDoubleProperty componentWidth = new SimpleDoubleProperty();
    protected SimpleDoubleProperty componentHeight = new SimpleDoubleProperty();
    /**
     * Starts black; the name label's fill is bound to it, so changing the colour also recolours
     * the name.
     */
    protected SimpleObjectProperty<Color> fxColorRepresentation = new SimpleObjectProperty<Color>(Color.BLACK);

    // name label
    protected SimpleDoubleProperty nameLabelYPosition = new SimpleDoubleProperty();
    /**
     * Applied to the label only inside setIsNameVisible, so a subclass that changes it must do so
     * before that call.
     */
    protected VPos nameTextOrigin = VPos.TOP;
    SimpleStringProperty name = new SimpleStringProperty();
    Text nameLabel;

    /**
     * Only stored and returned here; this class reads it nowhere else.
     */
    boolean isInitializing;

    public AnimationComponent(IBaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        // init uses the model, animationScene and positionGroup inherited from BaseComponent, so
        // it runs after the super constructor.
        init();
    }

    public AnimationComponent(IBaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    private void init() {
        valueFormatter = new ValueFormatter(model);

        nameLabel = new Text();
        nameLabel.textProperty().bind(name);
        nameLabel.fillProperty().bind(fxColorRepresentation);
        // Mirrors the label on the y axis with a scale of -1.
        nameLabel.getTransforms().add(new Scale(1, -1));
        nameLabel.translateYProperty().bind(nameLabelYPosition);
        // Recomputed whenever the label's layout bounds change, so the text stays centred on the
        // origin; for example, 80-pixel-wide text is shifted by -40.
        nameLabel.translateXProperty().bind(new DoubleBinding() {
            {
                super.bind(nameLabel.layoutBoundsProperty());
            }

            @Override
            protected double computeValue() {
                return -nameLabel.getLayoutBounds().getWidth() / 2;
            }
        });
        // Lets clicks on the text reach the object underneath instead of stopping at the label.
        nameLabel.setMouseTransparent(true);
        // Hidden until setIsNameVisible(true) is called.
        nameLabel.setVisible(false);
        // Places the label at minus half the component's height and tracks size changes; for
        // example, a height of 30 gives -15.
        nameLabelYPosition.bind(componentHeight.divide(-2));
        positionGroup.getChildren().add(nameLabel);

        // Set after the bindings exist, so the label shows the generated name at once.
        setName(createUniqueName());
    }

    /**
     * Tries the default name followed by 1, 2, 3 and so on, and returns the first one no scene
     * component already has. If "<default> 1" and "<default> 2" are taken, it returns "<default>
     * 3"; if only 2 is taken, it returns 1.
     */
    private String createUniqueName() {
        int number = 1;
        while (animationScene.getComponentByName(getDefaultName() + " " + number) != null) {
            number++;
        }
        return getDefaultName() + " " + number;
    }

    /**
     * Base text for generated names; the subclass supplies it.
     */
    protected abstract String getDefaultName();

    // ** Colour
    public SimpleObjectProperty<Color> colorProperty() {
        return fxColorRepresentation;
    }

    public Color getFXColor() {
        return fxColorRepresentation.get();
    }

    public void setColor(Color color) {
        fxColorRepresentation.set(color);
    }

    @Override
    public void setColor(java.awt.Color color) {
        // AWT channels run from 0 to 255, and Color.rgb takes them as ints but opacity as 0–1, so
        // only alpha is divided; for example, alpha 128 gives about 0.502.
        fxColorRepresentation.set(Color.rgb(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha() / 255.0));
    }

    @Override
    public java.awt.Color getColor() {
        Color color = fxColorRepresentation.get();
        // Uses the float constructor, which takes 0–1 components, so the FX values pass through
        // without scaling.
        return new java.awt.Color((float) color.getRed(), (float) color.getGreen(), (float) color.getBlue(), (float) color.getOpacity());
    }

    // ** Name
    @Override
    public void setName(String name) {
        this.name.set(name);
    }

    @Override
    public String getName() {
        return name.get();
    }

    @Override
    public void setIsNameVisible(boolean isVisible) {
        // The text origin is reapplied every time visibility is set.
        nameLabel.setTextOrigin(nameTextOrigin);
        nameLabel.setVisible(isVisible);
    }

    @Override
    public boolean getIsNameVisible() {
        return nameLabel.isVisible();
    }

    // ** Size
    public SimpleDoubleProperty componentWidthProperty() {
        return componentWidth;
    }

    public SimpleDoubleProperty componentHeightProperty() {
        return componentHeight;
    }

    public void setDimension(int width, int height) {
        componentWidth.set(width);
        componentHeight.set(height);
    }

    @Override
    public void setDimension(Dimension dimension) {
        setDimension(dimension.width, dimension.height);
    }

    @Override
    public Dimension getDimension() {
        // The int casts truncate the double properties; for example, a width of 40.7 reads as 40.
        return new Dimension((int) componentWidth.get(), (int) componentHeight.get());
    }

    @Override
    public float getComponentWidth() {
        return (float) componentWidth.get();
    }

    @Override
    public float getComponentHeight() {
        return (float) componentHeight.get();
    }

    @Override
    public void scaleDimension(float proportion) {
        // Each side is scaled, rounded, then raised to the minimum if smaller; for example, a
        // width of 41 at 0.5 gives 20.5, which rounds to 21 and is then compared with
        // DEFAULT_MINIMUM_DIMENSION.width.
        setDimension(Math.max(DEFAULT_MINIMUM_DIMENSION.width, Math.round(getComponentWidth() * proportion)),
                Math.max(DEFAULT_MINIMUM_DIMENSION.height, Math.round(getComponentHeight() * proportion)));
    }

    // ** Case
    @Override
    public void setSituation(int situation) {
        this.situation = situation;
        // The hook runs on every call, even when the value is unchanged.
        onSituationChanged();
    }

    @Override
    public int getSituation() {
        return situation;
    }

    /**
     * Empty by default; subclasses override it to react to a new case.
     */
    protected void onSituationChanged() {
    }

    @Override
    public void setIsInitializing(boolean isInitializing) {
        this.isInitializing = isInitializing;
    }

    @Override
    public boolean getIsInitializing() {
        return isInitializing;
    }

    // ** Selection
    @Override
    protected void setSelectionContent(Node... nodes) {
        super.setSelectionContent(nodes);
    }

    @Override
    public void select() {
        internalSetSelected(true);
    }

    @Override
    public void unSelected() {
        internalSetSelected(false);
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        // The base class copies its part first; the cast then requires the copy to be an
        // IAnimationComponent, otherwise a ClassCastException is thrown.
        super.performDuplication(duplicatedObject);

        IAnimationComponent duplicatedComponent = (IAnimationComponent) duplicatedObject;
        duplicatedComponent.setColor(getColor());
        duplicatedComponent.setSituation(getSituation());
        duplicatedComponent.setDimension(getDimension());
        // The name itself is not copied, so the duplicate keeps the unique name it generated in
        // its own constructor.
        duplicatedComponent.setIsNameVisible(getIsNameVisible());
    }
}

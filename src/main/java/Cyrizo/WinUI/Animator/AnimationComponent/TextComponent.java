/*
 * A text object on the animation scene: a Text node in the component colour, flipped vertically,
 * with a transparent rectangle around it that serves as its selection area. The font is rebuilt
 * from the family and size properties whenever either changes. Every change of the text's bounds
 * resizes the selection rectangle and the component's dimension. edit lets the user change the
 * text in a modal dialog, highlighting maps to the glow level, and duplicate copies text, family
 * and size onto a new component.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.ComponentMaxAndMinAxes;
import Cyrizo.WinUI.Animator.ISnapable;
import Cyrizo.WinUI.Animator.Persister.TextPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ResourceBundle;

import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.Cursor;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.TextArea;
import javafx.scene.effect.Glow;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.transform.Scale;

import cyrizo.core.IPersister;
import cyrizo.core.model.IModel;

/**
 * The "text" object: a text placed at its position, growing to the right and down.
 */
public class TextComponent extends ComponentWithOrigin implements IText, ISnapable {
    static final ResourceBundle TextBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/textPropertiesTask");
    /**
     * Padding between the text's bounds and the selection rectangle: 3 above and below, 5 left and
     * right.
     */
    public static final Insets INSETS = new Insets(3, 5, 3, 5);

    Text text;
    Rectangle selectionArea;
    Glow glowEffect;
    SimpleStringProperty fontFamily = new SimpleStringProperty(Font.getDefault().getFamily());
    SimpleIntegerProperty fontSize = new SimpleIntegerProperty(12);

    public TextComponent(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    public TextComponent(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        init();
    }

    private void init() {
        cursorToUse = Cursor.HAND;
        axes = new ComponentMaxAndMinAxes(model, valueFormatter, this, position.getXPositionPropertyProxy(), position.getYPositionPropertyProxy());

        glowEffect = new Glow(0.0);
        text = new Text(getDefaultName());
        // The position marks the top of the text rather than its baseline.
        text.setTextOrigin(VPos.TOP);
        text.getTransforms().add(new Scale(1, -1));
        text.fillProperty().bind(colorProperty());
        text.setEffect(glowEffect);
        // Binding both properties makes setFontFamily or setFontSize refresh the font at once, and
        // with it the bounds and the selection area.
        text.fontProperty().bind(new ObjectBinding<Font>() {
            {
                super.bind(fontFamily, fontSize);
            }

            @Override
            protected Font computeValue() {
                return Font.font(fontFamily.get(), fontSize.get());
            }
        });

        selectionArea = new Rectangle();
        selectionArea.setFill(Color.TRANSPARENT);
        text.boundsInParentProperty().addListener(new ChangeListener<Bounds>() {
            @Override
            public void changed(ObservableValue<? extends Bounds> observable, Bounds oldBounds, Bounds bounds) {
                textBoundsChanged(bounds);
            }
        });
        // The listener only reacts to later changes, so the initial bounds are applied by hand.
        textBoundsChanged(text.getBoundsInParent());

        setSelection(new RectangleSelection(this));
        setSelectionContent(selectionArea, text);
        positionGroup.getChildren().add(getSelection());
        setColor(java.awt.Color.BLACK);
        setIsNameVisible(false);
        setIsAxesVisible(false);
        setIsProjectionLinesVisible(false);
        setIsTrajectoryVisible(false);
    }

    private void textBoundsChanged(Bounds bounds) {
        // Example: bounds at (0, 0) of 60 by 15 give a rectangle at (-5, -3) of 70 by 21; the y
        // offset uses the bottom inset, equal here to the top one.
        selectionArea.setX(bounds.getMinX() - INSETS.getLeft());
        selectionArea.setY(bounds.getMinY() - INSETS.getBottom());
        selectionArea.setWidth(bounds.getWidth() + INSETS.getLeft() + INSETS.getRight());
        selectionArea.setHeight(bounds.getHeight() + INSETS.getTop() + INSETS.getBottom());
        // Width and height are truncated, so bounds 60.7 wide give a dimension of 60.
        setDimension((int) bounds.getWidth(), (int) bounds.getHeight());
    }

    @Override
    public String getDefaultName() {
        return TextBundle.getString("Default_Name");
    }

    @Override
    public void setText(String value) {
        text.setText(value);
    }

    @Override
    public String getText() {
        return text.getText();
    }

    @Override
    public void setFontSize(int value) {
        fontSize.set(value);
    }

    @Override
    public int getFontSize() {
        return fontSize.get();
    }

    @Override
    public void setFontFamily(String value) {
        fontFamily.set(value);
    }

    @Override
    public String getFontFamily() {
        return fontFamily.get();
    }

    /**
     * Opens an editor of the text; OK keeps the edited text.
     */
    @Override
    public void edit() {
        TextArea textArea = new TextArea(getText());
        Dialog<ButtonType> dialog = new Dialog<ButtonType>();
        dialog.setTitle(getName());
        // The component must be in a scene that has a window, because the dialog is owned by that
        // window.
        dialog.initOwner(getScene().getWindow());
        dialog.getDialogPane().setContent(textArea);
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
        // Closing the dialog without a button gives an empty result, treated as CANCEL, so the
        // text stays as it was.
        if (dialog.showAndWait().orElse(ButtonType.CANCEL) == ButtonType.OK) {
            setText(textArea.getText());
        }
    }

    @Override
    public void setIsHighlighted(boolean isHighlighted) {
        glowEffect.setLevel(isHighlighted ? 1.0 : 0.0);
    }

    @Override
    public boolean getIsHighlighted() {
        // True only at level 1.0, the value setIsHighlighted uses for on.
        return glowEffect.getLevel() == 1.0;
    }

    @Override
    public IPersister getPersister() {
        return new TextPersister(this);
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        super.performDuplication(duplicatedObject);
        IText duplicatedText = (IText) duplicatedObject;
        duplicatedText.setText(getText());
        duplicatedText.setFontFamily(getFontFamily());
        duplicatedText.setFontSize(getFontSize());
    }

    @Override
    public IText duplicate() {
        // The new component's init sets the default text and font, so performDuplication runs
        // afterwards to replace them with this component's values.
        IText duplicatedText = new TextComponent(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(duplicatedText);
        return duplicatedText;
    }
}

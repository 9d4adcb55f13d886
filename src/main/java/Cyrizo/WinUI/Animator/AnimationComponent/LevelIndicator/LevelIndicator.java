/*
 * Draws a property as a level bar that can be vertical or horizontal. Both views are built once,
 * and only one is shown at a time. init builds both views, adds both pedals, and then sets
 * vertical orientation, which inserts the vertical view, sizes the component and sets the
 * selection content. Switching orientation swaps the shown view, turns the size when the bar would
 * lie across its new orientation, and reruns the selection handling so that only the shown view's
 * pedal appears while the bar is selected. The property is given to both views' texts, so either
 * view is ready when it is shown.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.LevelIndicator;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.ILevelIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;
import Cyrizo.WinUI.Animator.AnimationComponent.IRotation;
import Cyrizo.WinUI.Animator.AnimationComponent.Orientation;
import Cyrizo.WinUI.Animator.AnimationComponent.PropertyIndicator;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Persister.LevelIndicatorPersister;
import Cyrizo.WinUI.Animator.Selection.UniformResizeSelection;
import Cyrizo.WinUI.LocaleInformation;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javafx.scene.Cursor;
import javafx.scene.paint.Color;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

/**
 * The "bar" object: a bar filled from zero to the property's value, between its limits. While it is selected,
 * its pedal sets the property.
 */
public class LevelIndicator extends PropertyIndicator implements ILevelIndicator {
    static final ResourceBundle LevelBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/levelIndicatorPropertiesTask");

    LevelView verticalLevel;
    LevelView horizontalLevel;
    /**
     * This is the view in use. It is null until the first setOrientation call and is always either
     * verticalLevel or horizontalLevel after that.
     */
    LevelView levelView;
    /**
     * This stays null until init sets VERTICAL, so that first call is not skipped by the early
     * return in setOrientation.
     */
    Orientation orientation;

    public LevelIndicator(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation) {
        super(child, model, animationScene, position, rotation);
        init();
    }

    public LevelIndicator(BaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        init();
    }

    private void init() {
        cursorToUse = Cursor.MOVE;
        setCursor(Cursor.MOVE);
        verticalLevel = new VerticalLevel(this, model, valueFormatter);
        horizontalLevel = new HorizontalLevel(this, model, valueFormatter);

        setSelection(new UniformResizeSelection(this));
        // Both pedals stay in the group for good, and onComponentSelectionChanged only changes
        // their visibility.
        positionGroup.getChildren().addAll(getSelection(), verticalLevel.getPedal(), horizontalLevel.getPedal());
        setOrientation(Orientation.VERTICAL);
        setColor(Color.BLUE);
    }

    @Override
    public String getDefaultName() {
        return LevelBundle.getString("Default_Name");
    }

    @Override
    public void setOrientation(Orientation indicatorOrientation) {
        setOrientation(indicatorOrientation, false);
    }

    /** The bar keeps lying along its orientation: its size turns a quarter of a turn when it doesn't. */
    @Override
    public void setOrientation(Orientation indicatorOrientation, boolean animated) {
        // Setting the same orientation returns at once, without resizing or adding the view again.
        if (indicatorOrientation == orientation)
            return;

        // On the first call there is no earlier view to remove.
        if (levelView != null)
            positionGroup.getChildren().remove(levelView);
        orientation = indicatorOrientation;
        levelView = orientation == Orientation.VERTICAL ? verticalLevel : horizontalLevel;
        Dimension dimension = getDimension();
        // A width of 0 means no size has been set yet, so the view's default size is used.
        if (dimension.width == 0)
            setDimension(levelView.getDefaultDimension());
        else if ((dimension.width > dimension.height) != (orientation == Orientation.HORIZONTAL))
            setDimension(dimension.height, dimension.width);
        // Index 0 draws the view beneath the selection and both pedals.
        positionGroup.getChildren().add(0, levelView);
        setSelectionContent(levelView.selectableBounds);
        // This refreshes pedal visibility so that the new view's pedal appears if the bar is
        // selected.
        onComponentSelectionChanged();
    }

    @Override
    public Orientation getOrientation() {
        return orientation;
    }

    @Override
    public int getOuterRectangleStrokeWidth() {
        return 1;
    }

    @Override
    public void setProperty(IPropertyProxy property) {
        super.setProperty(property);
        // Both views get the property, so the hidden view is already up to date when the
        // orientation changes.
        verticalLevel.propertyText.setProperty(property);
        horizontalLevel.propertyText.setProperty(property);
    }

    @Override
    protected void onComponentSelectionChanged() {
        super.onComponentSelectionChanged();
        // Each pedal is visible only when the bar is selected and its own view is the one shown.
        verticalLevel.getPedal().setVisible(isSelected() && levelView == verticalLevel);
        horizontalLevel.getPedal().setVisible(isSelected() && levelView == horizontalLevel);
    }

    @Override
    public void setIsHighlighted(boolean isHighlighted) {
    }

    @Override
    public boolean getIsHighlighted() {
        return false;
    }

    @Override
    public IPersister getPersister() {
        return new LevelIndicatorPersister(this);
    }

    @Override
    protected void performDuplication(IBaseComponent duplicatedObject) {
        ((ILevelIndicator) duplicatedObject).setOrientation(getOrientation());
        super.performDuplication(duplicatedObject);
    }

    @Override
    public ILevelIndicator duplicate() {
        // The copy gets duplicated position and rotation objects, and its init has already set it
        // to vertical.
        ILevelIndicator duplicatedLevel = new LevelIndicator(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(duplicatedLevel);
        return duplicatedLevel;
    }
}

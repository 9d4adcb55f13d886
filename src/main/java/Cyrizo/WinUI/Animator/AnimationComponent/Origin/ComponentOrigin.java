package Cyrizo.WinUI.Animator.AnimationComponent.Origin;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IOrigin;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;

import javafx.scene.Cursor;

import cyrizo.core.IPersister;
import cyrizo.core.model.IModel;

/**
 * The origin of an object's coordinates: the object and its axes are drawn inside it, and dragging its
 * centre moves the object's whole frame. It goes away with its object.
 */
public class ComponentOrigin extends BaseComponent implements IOrigin {

    public ComponentOrigin(IBaseComponent child, IModel model, AnimationScene animationScene) {
        super(child, model, animationScene);
        cursorToUse = Cursor.MOVE;
        setSelection(new RectangleSelection(this));
        positionGroup.getChildren().add(getSelection());
    }

    @Override
    public void removeChild(IBaseComponent component) {
        super.removeChild(component);
        if (component == child) {
            remove();
        }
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
    public void setIsHighlighted(boolean isHighlighted) {
    }

    @Override
    public boolean getIsHighlighted() {
        return false;
    }

    @Override
    public IPersister getPersister() {
        return position.getPersister();
    }
}

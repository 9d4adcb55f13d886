/*
 * Base JavaFX group for one orientation's drawing of a level indicator. It keeps the indicator,
 * model and formatter given to the constructor. Subclasses fill in the selectable bounds and
 * property text, and supply a default size and a drag handle.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.LevelIndicator;

import Cyrizo.WinUI.Animator.AnimationPropertyPainter;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import java.awt.Dimension;

import javafx.scene.Group;
import javafx.scene.shape.Rectangle;

import cyrizo.core.model.IModel;

/**
 * A drawing of a level indicator in one orientation.
 */
public abstract class LevelView extends Group {
    protected LevelIndicator levelIndicator;
    protected IModel model;
    protected ValueFormatter valueFormatter;
    /**
     * Set by subclasses; the horizontal view matches it to its outer frame.
     */
    protected Rectangle selectableBounds;
    protected AnimationPropertyPainter propertyText;

    public LevelView(LevelIndicator levelIndicator, IModel model, ValueFormatter valueFormatter) {
        this.levelIndicator = levelIndicator;
        this.model = model;
        this.valueFormatter = valueFormatter;
    }

    /**
     * Size used when the indicator has none of its own; the horizontal view returns 50 by 30.
     */
    public abstract Dimension getDefaultDimension();

    public abstract LevelPedal getPedal();
}

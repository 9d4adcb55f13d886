/*
 * A mouse-transparent canvas that draws grid lines every spacing pixels, starting at its own
 * top-left corner. A change in size or spacing marks the canvas as needing a repaint. Painting
 * happens only while the grid is visible, so a repaint asked for while hidden stays pending and is
 * done when setIsVisible runs.
 */
package Cyrizo.WinUI.Animator;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

public class GridView extends Canvas {
    final AnimationScene scene;
    GraphicsContext graphicsContext;
    /**
     * Dark grey at 20% opacity.
     */
    static final Color GRID_COLOR = Color.color(0.3, 0.3, 0.3, 0.2);
    SimpleIntegerProperty spacing;
    SimpleBooleanProperty isVisible;
    /**
     * True when a size or spacing change arrived and has not yet been painted.
     */
    boolean isNeedingRepaint;

    public GridView(AnimationScene scene, int spacing) {
        super();
        this.isNeedingRepaint = false;
        this.scene = scene;
        // Mouse transparency lets clicks pass through the grid to the scene beneath.
        setMouseTransparent(true);
        this.spacing = new SimpleIntegerProperty(spacing);
        this.isVisible = new SimpleBooleanProperty(false);

        graphicsContext = getGraphicsContext2D();

        widthProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                // The flag is set first, so a repaint skipped while hidden is still pending
                // afterwards.
                isNeedingRepaint = true;
                repaint();
            }
        });
        heightProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                isNeedingRepaint = true;
                repaint();
            }
        });
        isVisible.addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
                updateVisibility();
            }
        });
        updateVisibility();
        repaint();
    }
    
    private void updateVisibility() {
        setVisible(isVisible.get());
    }

    public void setSpacing(int spacing) {
        this.spacing.set(spacing);
        isNeedingRepaint = true;
        repaint();
    }

    public int getSpacing() {
        return spacing.get();
    }

    public IntegerProperty spacingProperty() {
        return spacing;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible.set(isVisible);
        // The property listener has already applied node visibility, so repaint sees the new state
        // and clears any pending change.
        if (isNeedingRepaint) repaint();
    }

    public boolean getIsVisible() {
        return isVisible.get();
    }

    public BooleanProperty isVisibleProperty() {
        // Returns the node's visibleProperty, which the isVisible property drives through its
        // listener.
        return visibleProperty();
    }

    public void repaint() {
        if (!getIsVisible()) {
            return;
        }

        graphicsContext.setStroke(GRID_COLOR);
        graphicsContext.clearRect(0, 0, getWidth(), getHeight());
        // Width 25 with spacing 10 draws vertical lines at x = 0, 10 and 20.
        for (int x = 0; x <= (int) getWidth(); x += spacing.get()) {
            graphicsContext.strokeLine(x, 0, x, getHeight());
        }
        for (int y = 0; y <= (int) getHeight(); y += spacing.get()) {
            graphicsContext.strokeLine(0, y, getWidth(), y);
        }
        isNeedingRepaint = false;
    }
}

/*
 * Canvas that paints the scene backdrop: a fill colour over the whole area, then an optional image
 * that is centred, stretched or tiled. Its size is bound to the scene's, and every size change or
 * setter call repaints it in full. Releasing the right button on it opens the scene's popup menu.
 * Its settings are saved and restored through a BackgroundPersister created for it.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.Persister.BackgroundPersister;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

import cyrizo.core.IPersistable;
import cyrizo.core.IPersister;

public class Background extends Canvas implements IPersistable
{
    AnimationScene scene;
    AnimationPopupMenu popupMenu;
    GraphicsContext graphicsContext;
    SimpleObjectProperty<Color> fillColor;
    SimpleObjectProperty<Position> position;
    Image image;

    /**
     * INVALID means no image placement. It is the default, so only the fill colour is drawn until
     * another position is set.
     */
    public static enum Position
    {
        CENTER,
        STRETCH,
        TILE,
        INVALID
    }

    public final static Position DEFAULT_POSITION = Position.INVALID;
    public final static Color DEFAULT_COLOR = Color.WHITE;

    private BackgroundPersister persister;

    public Background(AnimationScene scene, AnimationPopupMenu popupMenu)
    {
        this.scene = scene;
        this.popupMenu = popupMenu;
        position = new SimpleObjectProperty<>();
        fillColor = new SimpleObjectProperty<>();

        // Sets the defaults without painting. Painting first happens when the bound size changes
        // or a setter runs.
        initDefaultValues();

        graphicsContext = this.getGraphicsContext2D();
        // The binding keeps the canvas the same size as the scene. The listeners below redraw it
        // on each size change.
        widthProperty().bind(scene.widthProperty());
        heightProperty().bind(scene.heightProperty());

        widthProperty().addListener(new ChangeListener<Number>()
        {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue)
            {
                repaint();
            }
        });

        heightProperty().addListener(new ChangeListener<Number>()
        {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue)
            {
                repaint();
            }
        });

        setupPopup();

        persister = new BackgroundPersister(this);
    }

    private void initDefaultValues()
    {
        image = null;
        position.set(DEFAULT_POSITION);
        fillColor.set(DEFAULT_COLOR);
     }

    private void setupPopup()
    {
        setOnMouseReleased(new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(MouseEvent mouseEvent)
            {
                // Only the secondary button opens the menu, which is given the scene root and the
                // mouse event.
                if (mouseEvent.getButton() == MouseButton.SECONDARY)
                {
                    popupMenu.show(scene.getRoot(), mouseEvent);
                }
            }
        });
    }

    public void setPosition(Position position)
    {
        this.position.set(position);

        repaint();
    }

    public Position getPosition()
    {
        return position.get();
    }

    public SimpleObjectProperty<Position> positionProperty()
    {
        return position;
    }


    public void setFillColor(Color color)
    {
        this.fillColor.set(color);

        repaint();
    }

    public SimpleObjectProperty<Color> fillColorProperty()
    {
        return fillColor;
    }

    /**
     * Builds a JavaFX Image from the URL string and repaints with it.
     */
    public void setImage(String imageURL)
    {
        setImage(new Image(imageURL));
    }

    public Image getImage()
    {
        return image;
    }

    public void setImage(Image image)
    {
        this.image = image;

        repaint();
    }

    /**
     * Updates all three settings and repaints once, rather than once per setter.
     */
    public void setParameters(Color fillColor, Image image, Position position)
    {
        this.fillColor.set(fillColor);
        this.image = image;
        this.position.set(position);

        repaint();
    }

    /**
     * Redraws from scratch, because the fill covers whatever was painted before.
     */
    private void repaint()
    {
        // Skipped while the canvas has no area, for example before the scene gives it a size.
        if (getWidth() == 0.0 || getHeight() == 0.0)
            return;

        graphicsContext.setFill(fillColor.get());
        graphicsContext.fillRect(0, 0, getWidth(), getHeight());

        // no image to draw, nor one with a size to tile by when it failed to load
        switch(image == null || image.getWidth() == 0.0 || image.getHeight() == 0.0 ? Position.INVALID : position.get())
        {
            // Centres the image by offsetting half the size difference: a 200 by 100 image on an
            // 800 by 600 canvas is drawn at (300, 250). A larger image gets negative offsets and
            // extends past every edge.
            case CENTER:

                double xPos = getWidth() / 2.0 - image.getWidth() / 2.0;
                double yPos = getHeight() / 2.0 - image.getHeight() / 2.0;
                graphicsContext.drawImage(image, xPos, yPos);

                break;
            case STRETCH:

                graphicsContext.drawImage(image, 0, 0, getWidth(), getHeight());

                break;
            case TILE:
                // Steps by the image size from the top-left corner, so the last row and column may
                // overrun the canvas edge. The zero-size guard above keeps these steps positive,
                // so the loops end.
                for (double currentY = 0.0; currentY < getHeight(); currentY += image.getHeight())
                    for (double currentX = 0.0; currentX < getWidth(); currentX += image.getWidth())
                    {
                        double tileWidth = image.getWidth();
                        double tileHeight = image.getHeight();

                        graphicsContext.drawImage(image, currentX, currentY, tileWidth, tileHeight);
                    }

                break;
            case INVALID:
                break;
        }
    }

    public Color getFillColor()
    {
        return fillColor.get();
    }

    /**
     * Returns to a white fill, no image and INVALID placement, then repaints.
     */
    public void reset()
    {
        initDefaultValues();

        repaint();
    }

    @Override
    public IPersister getPersister()
    {
        return persister;
    }
}

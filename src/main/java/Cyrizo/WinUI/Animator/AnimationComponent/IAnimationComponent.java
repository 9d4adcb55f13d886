/*
 * Contract for scene components with color, name, situation, size and name visibility, plus an
 * initializing flag and proportional resizing, on top of IBaseComponent and persistence.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import java.awt.Color;
import java.awt.Dimension;

import cyrizo.core.IPersistable;

public interface IAnimationComponent extends IBaseComponent, IPersistable {
     /**
      * An interface field is implicitly static and final, so every implementer shares this one 10
      * by 10 size.
      */
     Dimension DEFAULT_MINIMUM_DIMENSION = new Dimension(10, 10);

    Color getColor();
    void setColor( Color color );
    void setName(String name);
    String getName();

    void setSituation(int situation);
    int getSituation();

    Dimension getDimension();

    /**
     * Sets the current dimension.
     */
    void setDimension(Dimension dimension);
    float getComponentWidth();
    float getComponentHeight();
    boolean getIsNameVisible();
    void setIsNameVisible(boolean isVisible);
    void setIsInitializing(boolean isInitializing);
    boolean getIsInitializing();

    void scaleDimension(float proportion);
}

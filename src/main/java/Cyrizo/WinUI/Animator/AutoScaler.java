/*
 * Tracks the largest absolute x and y a position has reached and turns them into a scale factor
 * that would fit that extent into a width-by-height box. Listeners on the position's properties
 * update the maxima on every change. computeNewScale reads the maxima and then clears them, so
 * each call covers only the movement since the previous call.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class AutoScaler
{
    int boundsWidth;
    int boundsHeight;
    IPosition position;
    private double xMaximumDistance;
    private double yMaximumDistance;

    public AutoScaler(IPosition position, int width, int height)
    {
        this.boundsWidth = width;
        this.boundsHeight = height;
        this.position = position;
        xMaximumDistance = 0.0;
        yMaximumDistance = 0.0;

        // Only changes are seen, so the position held at construction counts only after it next
        // changes.
        position.xPositionProperty().addListener(new ChangeListener<Number>()
        {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue)
            {
                xPositionChanged(newValue.doubleValue());
            }
        });

        position.yPositionProperty().addListener(new ChangeListener<Number>()
        {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue)
            {
                yPositionChanged(newValue.doubleValue());
            }
        });
    }

    private void yPositionChanged(double newYPosition)
    {
        yMaximumDistance = Math.max(yMaximumDistance, Math.abs(newYPosition));
    }

    private void xPositionChanged(double newXPosition)
    {
        xMaximumDistance = Math.max(xMaximumDistance, Math.abs(newXPosition));
    }

    public int getBoundsWidth()
    {
        return boundsWidth;
    }

    public int getBoundsHeight()
    {
        return boundsHeight;
    }

    public IPosition getPosition()
    {
        return position;
    }

    /**
     * Returns the ratio of the target distance to the absolute position; for example, position
     * -250 and distance 500 give 2.0. A position of zero maps to 1.0 instead of dividing by zero.
     */
    public static double getNewScaleForPosition(double currentPosition, double distanceFromOrigin)
    {
        if (currentPosition == 0.0)
        {
            return 1.0;
        }
        else
        {
            double absCurrentPosition = Math.abs(currentPosition);
            return distanceFromOrigin / absCurrentPosition;
        }
    }

    public double getXMaximumDistance()
    {
        return xMaximumDistance;
    }

    public double getYMaximumDistance()
    {
        return yMaximumDistance;
    }

    public double getMaximumDistance()
    {
        return Math.max(getXMaximumDistance(), getYMaximumDistance());
    }

    /**
     * Uses the axis whose maximum extent is larger relative to its bound, and ties go to y. For
     * bounds 400 by 300 with maxima 800 and 300, the ratios are 2.0 and 1.0, so x wins and the
     * scale is 400 / 800 = 0.5. With no movement, both maxima are 0.0, y is chosen and the result
     * is 1.0.
     */
    public double computeNewScale()
    {
        double newScale = 0.0;
        double deltaXDistanceFromMax = xMaximumDistance / boundsWidth;
        double deltaYDistanceFromMax = yMaximumDistance / boundsHeight;

        if (deltaXDistanceFromMax > deltaYDistanceFromMax)
        {
            newScale = getNewScaleForPosition(getXMaximumDistance(), boundsWidth);
        }
        else
        {
            newScale = getNewScaleForPosition(getYMaximumDistance(), boundsHeight);
        }

        // Clearing here makes each call start a fresh measurement window.
        xMaximumDistance = 0.0;
        yMaximumDistance = 0.0;

        return newScale;
    }
}

/*
 * Builds a floating navigation bar for an animation scene from an FXML layout, with this pane as
 * both its root and its controller. Its buttons are routed to the scene's navigator for zooming
 * and the default view, and to the scene's edit mode for select and navigate. The bar starts
 * transparent, and each activation of the containing window makes it fully visible and fades it
 * out after a three-second delay. Hovering stops that fade and brings the bar back; leaving fades
 * it out again unless the pointer is still over the bar, a button or a tooltip.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.InternalFrames.CyrizoWindowListenerAdapter;
import Cyrizo.WinUI.LocaleInformation;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.animation.FadeTransition;
import javafx.animation.Interpolator;
import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

public class AnimationToolBar extends Pane
{
    AnimationScene animationScene;
    AnimationScene.Navigator navigator;

    FadeTransition initialFadeTransition;
    FadeTransition mouseExitedFadeTransition;

    /**
     * Loaded once when the class is initialised and shared by every toolbar; it supplies the
     * tooltip texts.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/animationToolBox");

    /**
     * Length of both fade animations. onMouseEntered also uses it as the end point to jump to when
     * reversing the exit fade.
     */
    final Duration FADE_DURATION = Duration.millis(500.0);

    /**
     * The loader fills these fields from the FXML layout, so they are null until load returns.
     */
    @FXML
    protected Button homeButton;
    @FXML
    protected Button zoomInButton;
    @FXML
    protected Button zoomOutButton;
    @FXML
    protected ToggleButton selectModeButton;
    @FXML
    protected ToggleButton panModeButton;

    /**
     * Holds five entries, one per button, created in setupTooltips. Their popup roots are also
     * checked for hover.
     */
    protected Tooltip[] tooltips;

    public AnimationToolBar(AnimationScene animationScene)
    {
        this.animationScene = animationScene;
        this.navigator = animationScene.getNavigator();

        FXMLLoader fxmlLoader = new FXMLLoader(this.getClass().getResource("AnimationToolBar.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);

        try
        {
            // Injects the @FXML fields and wires the handler methods. Everything after this
            // depends on them, setupTooltips in particular.
            fxmlLoader.load();
        }
        catch (IOException e)
        {
            // A missing or unreadable layout leaves the bar unusable, so the error is rethrown
            // unchecked and construction fails.
            throw new RuntimeException(e);
        }

        initialFadeTransition = new FadeTransition(FADE_DURATION, this);
        // Full opacity is held for three seconds before the half-second fade to zero begins.
        initialFadeTransition.setDelay(Duration.millis(3000.0));
        initialFadeTransition.setFromValue(1.0);
        initialFadeTransition.setToValue(0.0);
        initialFadeTransition.setCycleCount(1);
        initialFadeTransition.setInterpolator(Interpolator.EASE_IN);

        mouseExitedFadeTransition = new FadeTransition(FADE_DURATION, this);
        mouseExitedFadeTransition.setFromValue(1.0);
        mouseExitedFadeTransition.setToValue(0.0);
        mouseExitedFadeTransition.setCycleCount(1);
        mouseExitedFadeTransition.setInterpolator(Interpolator.EASE_IN);
        mouseExitedFadeTransition.setAutoReverse(false);

        // Registered with the containing window so the bar reappears each time that window is
        // activated, not just the first time.
        animationScene.getSwingWrapper().getContainingCyrizoWindow()
                .addCyrizoWindowListener(new CyrizoWindowListenerAdapter()
                {
                    @Override
                    public void windowActivated(ICyrizoWindow cyrizoWindow)
                    {
                        // The opacity change and the animation are posted to the JavaFX
                        // application thread through runLater, whatever thread delivers the window
                        // event.
                        Platform.runLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Resets opacity first so the bar shows at once, even when an
                                // earlier fade left it at zero, then restarts the delayed fade.
                                setOpacity(1.0);
                                initialFadeTransition.playFromStart();
                            }
                        });
                    }
                });

        setupTooltips();

        // Hidden until the first window activation.
        setOpacity(0.0);
    }

    private void setupTooltips()
    {
        // The size must match the number of buttons assigned below, because the loop after them
        // touches every slot.
        tooltips = new Tooltip[5];
        int index = 0;

        tooltips[index] = new Tooltip(Bundle.getString("Home_Button_Tooltip"));
        homeButton.setTooltip(tooltips[index]);
        index++;
        tooltips[index] = new Tooltip(Bundle.getString("ZoomIn_Button_Tooltip"));
        zoomInButton.setTooltip(tooltips[index]);
        index++;
        tooltips[index] = new Tooltip(Bundle.getString("ZoomOut_Button_Tooltip"));
        zoomOutButton.setTooltip(tooltips[index]);
        index++;
        tooltips[index] = new Tooltip(Bundle.getString("SelectMode_Button_Tooltip"));
        selectModeButton.setTooltip(tooltips[index]);
        index++;
        tooltips[index] = new Tooltip(Bundle.getString("PanMode_Button_Tooltip"));
        panModeButton.setTooltip(tooltips[index]);

        // Tooltip popups are separate windows, so leaving one does not reach the bar's own exit
        // handler. Each popup root therefore gets its own handler that runs the same hover check.
        for (int i = 0; i < tooltips.length; i++)
        {
            tooltips[i].getScene().getRoot().setOnMouseExited(new EventHandler<MouseEvent>()
            {
                @Override
                public void handle(MouseEvent mouseEvent)
                {
                    onMouseExitedFromTooltip();
                }
            });

        }
    }

    /**
     * True while the pointer is over the bar, any of its five buttons or any tooltip popup,
     * checked in that order.
     */
    private boolean isMouseOverTooltipsOrButtons()
    {
        if (this.isHover() || homeButton.isHover() || zoomInButton.isHover() || zoomOutButton.isHover() || selectModeButton.isHover() || panModeButton.isHover())
        {
            return true;
        }
        else
        {
            for (int i = 0; i < tooltips.length; ++i)
            {
                if (tooltips[i].getScene().getRoot().isHover())
                {
                    return true;
                }
            }
            return false;
        }
    }

    @FXML
    protected void onZoomInPressed()
    {
        navigator.zoomInContent();
    }

    @FXML
    protected void onZoomOutPressed()
    {
        navigator.zoomOutContent();
    }

    @FXML
    protected void onHomePressed()
    {
        navigator.setDefaultView();
    }

    @FXML
    protected void onPanModeSelected()
    {
        animationScene.setEditMode(AnimationEditMode.NAVIGATE);
    }

    @FXML
    protected void onSelectModeSelected()
    {
        animationScene.setEditMode(AnimationEditMode.SELECT);
    }

    /**
     * Stops the pending initial fade so it cannot hide the bar under the pointer. If the bar is
     * not fully opaque, the exit fade is played backwards from its end, taking opacity from 0.0 up
     * to 1.0 over the fade duration.
     */
    @FXML
    protected void onMouseEntered()
    {
        initialFadeTransition.stop();
        if (getOpacity() != 1.0)
        {
            mouseExitedFadeTransition.setRate(-1.0);
            mouseExitedFadeTransition.jumpTo(FADE_DURATION);
            mouseExitedFadeTransition.play();
        }
    }

    /**
     * playFromStart restarts the fade-out at opacity 1.0 whatever the current opacity. It runs
     * only when the pointer is over none of the bar, its buttons or a tooltip.
     */
    @FXML
    protected void onMouseExited()
    {
        if (!isMouseOverTooltipsOrButtons())
        {
            mouseExitedFadeTransition.playFromStart();
        }
    }

    /**
     * Runs the same check when the pointer leaves a tooltip popup, so the bar fades once the
     * pointer is over neither the popup nor the bar.
     */
    private void onMouseExitedFromTooltip()
    {
        if (!isMouseOverTooltipsOrButtons())
        {
            mouseExitedFadeTransition.playFromStart();
        }
    }
}

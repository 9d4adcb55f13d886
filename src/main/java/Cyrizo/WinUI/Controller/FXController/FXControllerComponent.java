/*
 * Provides the JavaFX playback bar for the simulation: play/pause, replay, reset, single steps and
 * a slider over iterations, with labels for the independent variable's range and current value.
 * FXML builds the layout with this object as both root and controller, and initialize then wires
 * everything. Button presses call the controller, mostly by posting the call to the Swing event
 * thread. Controller callbacks start or stop a 25 ms timer whose ticks each call doOneOperation.
 * UI changes are posted to the JavaFX thread with Platform.runLater. The current play and replay
 * icons double as state: button handlers compare the image by reference to choose the action.
 */
package Cyrizo.WinUI.Controller.FXController;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Controller.ControllerResource;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

import javax.swing.SwingUtilities;

import cyrizo.core.controller.Controller;
import cyrizo.core.controller.IController;
import cyrizo.core.controller.IControllerListener;
import cyrizo.core.controller.PlayState;
import cyrizo.core.controller.ReplayState;
import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;
import cyrizo.core.model.engine.Value;

public class FXControllerComponent extends HBox implements Initializable, IControllerListener,
        ICalculationEngineIterationChangedListener {

    /**
     * START_VALUE is the slider's lower bound. END_VALUE is written as the controller's maximum
     * independent value in initialize.
     */
    public static final double START_VALUE = 0;
    public static final double END_VALUE = 50;

    /**
     * Handlers and tooltips compare these shared instances with ==, so the buttons must always be
     * given exactly these objects.
     */
    private static final Image PLAY_ICON = new Image(ControllerResource.getInstance().getPlayImage().toString());
    private static final Image PAUSE_ICON = new Image(ControllerResource.getInstance().getPauseImage().toString());
    private static final Image REPLAY_ICON = new Image(ControllerResource.getInstance().getReplayImage().toString());
    private static final Image PAUSE_REPLAY_ICON = new Image(ControllerResource.getInstance().getPauseReplayImage().toString());

    static ResourceBundle ControllerBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/controller");

    /**
     * Period, in milliseconds, between timer ticks. Each tick runs one controller operation, so at
     * most 40 operations run per second.
     */
    public final int TIMER_STEP_MILLISECONDS = 25;
    public final int NUMBER_OF_SLIDER_TICKS = 500;

    private final IModel model;
    private final IController controller;

    @FXML
    private Button btnPlay;
    @FXML
    private Button btnReset;
    @FXML
    private Button btnStepBack;
    @FXML
    private Button btnStepForward;
    @FXML
    private Button btnReplay;
    @FXML
    private Slider sliderCurrentT;
    @FXML
    private Label lblMaxT;
    @FXML
    private Label lblMinT;
    @FXML
    private Label lblCurrentT;
    @FXML
    private Label lblIndependentVariableName;
    @FXML
    private Label lblMinLabel;
    @FXML
    private Label lblMaxLabel;
    @FXML
    private ImageView imgPlayButton;
    @FXML
    private ImageView imgReplayButton;
    /**
     * Nesting counter behind beginUpdate, endUpdate and isUpdating; it is non-zero while code, not
     * the user, moves the slider.
     */
    private int updateCount = 0;
    /**
     * Created in setupUIListeners. timerTask holds the task that is currently scheduled, or null
     * when stopped.
     */
    private Timer timer;
    private TimerTask timerTask;


    public FXControllerComponent(IModel model) {
        this.model = model;
        this.controller = model.getController();

        FXMLLoader fxmlLoader = new FXMLLoader(
                getClass().getResource("ControllerComponent.fxml"));

        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);

        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Every new component sets the controller's maximum to END_VALUE (50), replacing any
        // earlier maximum.
        controller.setMaxIndependentValue(END_VALUE);
        controller.addListener(this);
        // Localized label texts and tooltips are applied on the JavaFX thread once it runs this
        // task.
        Platform.runLater(() -> {
            lblMinLabel.setText(ControllerBundle.getString("Min_Label"));
            lblMaxLabel.setText(ControllerBundle.getString("Max_Label"));
            btnStepBack.setTooltip(new Tooltip(ControllerBundle.getString("OneStepBack_Button_Tooltip")));
            btnStepForward.setTooltip(new Tooltip(ControllerBundle.getString("OneStepForward_Button_Tooltip")));
            btnReset.setTooltip(new Tooltip(ControllerBundle.getString("Reset_Button_Tooltip")));
        });

        // Each engine iteration change refreshes the iteration name, current value and slider
        // through updateCurrentIterationUI.
        controller.getCalculationEngine().addIterationChangedListener(this);

        updateToolTips();
        updateUI();

        updateButtonUI();
        setupUIListeners();

        updateCurrentIterationUI();

        setPlayIcon();
        setReplayIcon();

        // The label's minimum width only grows, to the largest width seen when its text changes,
        // so the label never narrows when a value gets shorter.
        lblCurrentT.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (lblCurrentT.getMinWidth() < lblCurrentT.getWidth()) {
                    lblCurrentT.setMinWidth(lblCurrentT.getWidth());
                }
            }
        });

        // Number formatting depends on the decimal places and exponential threshold, so a change
        // to either reformats the labels.
        model.addListener(new ModelListenerAdapter() {
            @Override
            public void decimalPlacesChanged() {
                updateUI();
            }

            @Override
            public void exponentialThresholdChanged() {
                updateUI();
            }
        });
    }

    private void updateToolTips() {
        // The tooltip follows whichever image is set when this task runs. A pause image on either
        // button gives the pause tooltip.
        Platform.runLater(() -> {
            if (imgPlayButton.getImage() == PLAY_ICON) {
                btnPlay.setTooltip(new Tooltip(ControllerBundle.getString("Play_Button_Tooltip")));
            } else {
                btnPlay.setTooltip(new Tooltip(ControllerBundle.getString("Pause_Button_Tooltip")));
            }
            if (imgReplayButton.getImage() == REPLAY_ICON) {
                btnReplay.setTooltip(new Tooltip(ControllerBundle.getString("Replay_Button_Tooltip")));
            } else {
                btnReplay.setTooltip(new Tooltip(ControllerBundle.getString("Pause_Button_Tooltip")));
            }
        });
    }

    private void updateButtonUI() {
        Platform.runLater(() -> {
            // Controller states are compared by identity with the Controller constants before
            // being cast to their concrete types.
            if (controller.getCurrentState() == Controller.RESET_STATE) {
                btnStepBack.setDisable(true);
                btnStepForward.setDisable(true);
                btnReset.setDisable(true);
                btnReplay.setDisable(true);
                btnPlay.setDisable(false);
                // In the reset state only Play is enabled.
                setPlayIcon();
            } else if (controller.getCurrentState() == Controller.REPLAY_STATE) {
                ReplayState replayState = (ReplayState) controller.getCurrentState();

                // During a replay Play and both step buttons are disabled. Replay is left as it
                // is, so its pause-replay icon can still be clicked to pause.
                if (replayState.getState() == ReplayState.State.REPLAYING) {
                    setPauseIcon();
                    btnPlay.setDisable(true);
                    btnStepBack.setDisable(true);
                    btnStepForward.setDisable(true);
                    btnReset.setDisable(false);
                } else if (replayState.getState() == ReplayState.State.PAUSED) {
                    setPlayIcon();
                    btnPlay.setDisable(false);
                    btnStepBack.setDisable(false);
                    btnStepForward.setDisable(false);
                    btnReset.setDisable(false);
                }
            } else if (controller.getCurrentState() == Controller.PLAY_STATE) {
                PlayState playState = (PlayState) controller.getCurrentState();

                // While playing, Play is left enabled with the pause icon, so the same button
                // pauses.
                if (playState.getState() == PlayState.State.PLAYING) {
                    setPauseIcon();
                    btnStepBack.setDisable(true);
                    btnStepForward.setDisable(true);
                    btnReset.setDisable(true);
                    btnReplay.setDisable(true);
                } else if (playState.getState() == PlayState.State.PAUSED) {
                    setPlayIcon();
                    btnPlay.setDisable(false);
                    btnStepBack.setDisable(false);
                    btnStepForward.setDisable(false);
                    btnReset.setDisable(false);
                    btnReplay.setDisable(false);
                } else if (playState.getState() == PlayState.State.END_REACHED) {
                    setPlayIcon();
                    btnPlay.setDisable(true);
                    btnStepBack.setDisable(false);
                    btnStepForward.setDisable(false);
                    btnReset.setDisable(false);
                    btnReplay.setDisable(false);
                }
            }
        });
    }

    // methods that indicate to other methods if they
    // should react to UI changes (when this is not updating, as an example).
    private void beginUpdate() {
        // A counter rather than a boolean, so nested begin/end pairs leave isUpdating true until
        // the outermost endUpdate.
        updateCount++;
    }

    private void endUpdate() {
        updateCount--;
    }

    private boolean isUpdating() {
        return updateCount != 0;
    }

    private void updateUI() {
        // The slider runs from 0 to the rounded maximum iteration. Example: a maximum iteration of
        // 499.6 gives a slider maximum of 500.
        Platform.runLater(() -> {
            lblMinT.setText(Value.synchronizedFormat(controller.getMinIndependentValue(), model.getDecimalPlaces(), model
                    .getExponentialThreshold()));
            lblMaxT.setText(Value.synchronizedFormat(controller.getMaxIndependentValue(), model.getDecimalPlaces(), model
                    .getExponentialThreshold()));
            lblCurrentT.setText(Value.synchronizedFormat(controller.getIndependentValue(), model.getDecimalPlaces(), model
                    .getExponentialThreshold()));
            sliderCurrentT.setMin(Math.round(START_VALUE));
            sliderCurrentT.setMax(Math.round(controller.getMaxIteration()));
            sliderCurrentT.setValue(controller.getIteration());
        });
    }

    private void updateCurrentIterationUI() {
        Platform.runLater(() -> {
            // While the counter is raised, setting the slider makes onSliderChanged skip calling
            // setIteration, so iteration events are not echoed back to the controller.
            beginUpdate();
            lblIndependentVariableName.setText(controller.getIndependentName());
            lblCurrentT.setText(Value.synchronizedFormat(controller.getIndependentValue(), model.getDecimalPlaces(), model.getExponentialThreshold()));
            sliderCurrentT.setValue(controller.getIteration());

            // The skin exists only once the slider is displayed. Its calculated-data mark only
            // rises: with a mark of 12, reaching iteration 15 raises it to 15, while stepping back
            // to 8 leaves it at 15.
            if (sliderCurrentT.getSkin() != null && controller.getIteration() > ((FilledSliderSkin) sliderCurrentT.getSkin()).getCalculatedData()) {
                ((FilledSliderSkin) sliderCurrentT.getSkin()).setCalculatedData(controller.getIteration());
            }

            endUpdate();
        });
    }

    private void setupUIListeners() {
        // A daemon timer, so it does not keep the JVM running. It is created once and reused by
        // each startTimer.
        timer = new Timer(true);

        btnPlay.setOnAction((ActionEvent event) -> {
            // The icon decides the action: the play image means start, any other image means
            // pause.
            if (imgPlayButton.getImage() == PLAY_ICON) {
                onPlayButtonPressed();
            } else {
                onPauseButtonPressed();
            }
        });

        btnReset.setOnAction((ActionEvent event) -> {
            onResetButtonPressed();
        });

        btnReplay.setOnAction((ActionEvent event) -> {
            if (imgReplayButton.getImage() == REPLAY_ICON) {
                onReplayButtonClicked();
            } else {
                onPauseReplayButtonClicked();
            }
        });

        btnStepBack.setOnAction((ActionEvent event) -> {
            onStepBackButtonPressed();
        });

        btnStepForward.setOnAction((ActionEvent event) -> {
            onStepForwardButtonPressed();
        });

        sliderCurrentT.valueProperty().addListener(
                (ObservableValue<? extends Number> observable, Number oldValue, Number newValue) -> {
                    onSliderChanged(newValue);
                });

    }

    private void startTimer() {
        // Ticks start immediately and repeat every 25 ms on the timer's own background thread, not
        // on the JavaFX or Swing thread.
        timer.schedule(timerTask = new TimerTask() {
            @Override
            public void run() {
                onTimerTick();
            }
        }, 0, TIMER_STEP_MILLISECONDS);
    }

    private void stopTimer() {
        // Only the task is cancelled, so the timer can schedule a new task later. The null check
        // makes repeated stops harmless.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void onTimerTick() {
        controller.doOneOperation();
    }

    private void onReplayButtonClicked() {
        // Replay starts the timer here directly, while play relies on the controllerPlayed
        // callback to start it.
        controller.replay();
        startTimer();
        setPauseReplayIcon();
        updateButtonUI();
    }

    private void onPauseReplayButtonClicked() {
        // The timer is not stopped here; it stops when the controller reports controllerPaused.
        setReplayIcon();
        controller.pause();
    }

    private void setReplayIcon() {
        imgReplayButton.setImage(REPLAY_ICON);
        updateToolTips();
    }

    private void onResetButtonPressed() {
        stopTimer();
        setReplayIcon();
        updateButtonUI();

        ((FilledSliderSkin) sliderCurrentT.getSkin()).setCalculatedData(0);

        // the reset itself runs later on the Swing event thread
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                controller.reset();
            }
        });
    }

    private void onPlayButtonPressed() {
        // Only the controller is told to play. The controllerPlayed callback then starts the timer
        // and updates the buttons.
        SwingUtilities.invokeLater(controller::play);
    }

    private void onPauseButtonPressed() {
        SwingUtilities.invokeLater(controller::pause);
    }

    private void onStepBackButtonPressed() {
        SwingUtilities.invokeLater(controller::stepBack);
    }

    private void onStepForwardButtonPressed() {
        SwingUtilities.invokeLater(controller::stepForward);
    }

    private void onSliderChanged(Number value) {
        // Only user moves reach the controller. Example: dragging to 300.7 requests iteration 300.
        if (!isUpdating()) {
            controller.setIteration(value.intValue());
        }
        // The slider is then set to whatever iteration the controller actually holds, which may
        // differ from the requested value.
        sliderCurrentT.setValue(controller.getIteration());
    }

    private void setPlayIcon() {
        imgPlayButton.setImage(PLAY_ICON);
        updateToolTips();
    }

    private void setPauseIcon() {
        imgPlayButton.setImage(PAUSE_ICON);
        updateToolTips();
    }

    private void setPauseReplayIcon() {
        imgReplayButton.setImage(PAUSE_REPLAY_ICON);
        updateToolTips();
    }

    /**
     * Called after the controller is reset
     */
    public void controllerReset() {
        // Buttons return to the reset layout, with only Play enabled.
        updateButtonUI();
    }

    public void controllerEndReached() {
        // Ticks stop once the controller reports the end, so no further operations run.
        stopTimer();
        updateButtonUI();
    }

    /**
     * Update user interface after the minimum independent variable is changed
     */
    public void controllerMinIndependentValueChanged() {
        updateUI();
    }

    /**
     * Update user interface after the maximum independent variable is changed
     */
    public void controllerMaxIndependentValueChanged() {
        updateUI();
    }

    /**
     * Update user interface after the step is changed
     */
    public void controllerStepChanged() {
        updateUI();
    }

    /**
     * Start the timer whose ticks drive the stepped progression and update the buttons
     */
    public void controllerPlayed() {
        // This callback, not the Play button handler, starts the ticks, so a play started
        // elsewhere also runs the timer.
        startTimer();
        updateButtonUI();
    }


    /**
     * No UI change for this event.
     */
    public void controllerOneStepPlayed() {
    }

    public void controllerPaused() {
        // Stops the ticks for both play and replay pauses.
        stopTimer();
        updateButtonUI();
    }

    /**
     * No UI change here; onReplayButtonClicked has already started the timer and updated the
     * icons.
     */
    public void controllerReplayed() {
    }

    public void controllerHalted() {
    }

    public void controllerBeforeOneStepPlayed() {
    }

    public void controllerStarted() {
        updateButtonUI();
    }

    /**
     * Auto play is shown by the options band, not by this component.
     */
    public void controllerAutoPlayChanged() {
    }

    public void calculationEngineIterationChanged() {
        // Updates are posted to the JavaFX thread, whichever thread reports the iteration change.
        updateCurrentIterationUI();
    }

}

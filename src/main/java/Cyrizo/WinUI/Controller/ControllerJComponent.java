/*
 * Builds a playback bar for a model's controller and keeps it in step with that controller. The
 * bar has play/pause, step back, step forward, replay and reset buttons, an iteration slider, and
 * labels for the independent variable's name and its current, start and end values. The
 * constructor only lays out the widgets, so initialize(IModel) must be called before use; it
 * registers this object as a listener on the controller, its calculation engine and the model. The
 * play, pause and step buttons only call the controller, and the controller's callbacks then start
 * or stop a Swing timer, swap the play/pause icon and enable buttons according to the controller's
 * current state. While the timer runs, each tick asks the controller for one operation, and the
 * engine's iteration changes flow back into the slider and value label under an update counter.
 */
package Cyrizo.WinUI.Controller;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Controller.ControllerResource;
import Cyrizo.WinUI.Utils.PlayPauseButtonShaper;
import Cyrizo.WinUI.Utils.UI.IIntelliJComponent;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import cyrizo.core.controller.Controller;
import cyrizo.core.controller.IController;
import cyrizo.core.controller.IControllerListener;
import cyrizo.core.controller.PlayState;
import cyrizo.core.controller.ReplayState;
import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;
import cyrizo.core.model.engine.ICalculationEngine;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;
import cyrizo.core.model.engine.Value;

public class ControllerJComponent implements IControllerListener, IIntelliJComponent, ICalculationEngineIterationChangedListener
{
    private JButton _playButton;
    private JButton _resetButton;
    private JButton _stepBackButton;
    private JButton _stepForwardButton;
    private JButton _replayButton;
    private JSlider _slider;
    private JLabel _endValueLabel;
    private JLabel _startValueLabel;
    private JLabel _currentValueLabel;
    private JPanel _topPanel;
    private JLabel _independentVariableName;
    private JLabel _minLabel;
    private JLabel _maxLabel;
    /**
     * Created in setupUIListeners. It is started by controllerPlayed, controllerStarted and
     * onReplayButtonClicked, and stopped by controllerPaused, controllerEndReached and
     * onResetButtonPressed; each tick runs one controller operation.
     */
    private Timer _timer;

    public static final double START_VALUE = 0;
    /**
     * Passed to the controller as its maximum independent value in initialize.
     */
    public static final double END_VALUE = 50;

    // timer step in miliseconds
    public final int TIMER_STEP_MILISECONDS = 1;

    public final int NUMBER_OF_SLIDER_TICKS = 500;
    private IController _controller;
    /**
     * Nesting depth of BeginUpdate/EndUpdate pairs; while it is non-zero, slider changes are not
     * forwarded to the controller.
     */
    private int _updateCount = 0;

    /**
     * These four icons are shared single instances. The button handlers and updateToolTips tell
     * play from pause by comparing the button's current icon to them by reference, so buttons must
     * be given these exact objects through setPlayIcon and the other icon setters, not equal
     * copies.
     */
    private final static ImageIcon PLAY_ICON = new ImageIcon(ControllerResource.getInstance().getPlayImage());
    private final static ImageIcon PAUSE_ICON = new ImageIcon(ControllerResource.getInstance().getPauseImage());
    private final static ImageIcon REPLAY_ICON = new ImageIcon(ControllerResource.getInstance().getReplayImage());
    private final static ImageIcon PAUSE_REPLAY_ICON = new ImageIcon(ControllerResource.getInstance().getPauseReplayImage());
    private IModel _model;

    /**
     * Localized strings from LocaleInformation, used for the min/max label texts and for every
     * tooltip.
     */
    static ResourceBundle ControllerBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/controller");

    public ControllerJComponent()
    {
        $$$setupUI$$$();
        // These replace the texts $$$setupUI$$$ loaded from the default-locale bundle. Plain
        // setText is used, so an '&' in these strings is shown as is rather than read as a
        // mnemonic.
        _minLabel.setText(ControllerBundle.getString("Min_Label"));
        _maxLabel.setText(ControllerBundle.getString("Max_Label"));
        // Attaches a PlayPauseButtonShaper to the play button under this client-property key;
        // nothing else in this class reads the key.
        _playButton.putClientProperty("substancelaf.buttonShaper", new PlayPauseButtonShaper());
    }

    public void initialize(IModel model)
    {
        _model = model;
        _controller = this._model.getController();
        // The maximum is set before this object is registered as a listener, so any change
        // notification for it does not reach this component; updateUI below shows the value
        // instead.
        this._controller.setMaxIndependentValue(END_VALUE);
        this._controller.addListener(this);

        ICalculationEngine _calculationEngine = this._controller.getCalculationEngine();
        // Engine iteration changes arrive in calculationEngineIterationChanged, which refreshes
        // the slider and the current value.
        _calculationEngine.addIterationChangedListener(this);

        updateToolTips();
        updateUI();
        updateButtonUI();

        // Creates the timer and attaches every button and slider handler.
        setupUIListeners();
        updateCurrentIterationUI();
        // The designer gave the buttons their own ImageIcon objects, which match none of the
        // shared icons, so until these two calls the play and replay click handlers match neither
        // branch and the tooltips stay unset.
        setPlayIcon();
        setReplayIcon();

        // Each time the current-value label is resized, that size becomes its minimum size, so
        // layouts that honor minimum sizes do not squeeze it below the size it last had.
        _currentValueLabel.addComponentListener(new ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                _currentValueLabel.setMinimumSize(_currentValueLabel.getSize());
            }
        });
        // The decimal places and the exponential threshold both change how values are formatted,
        // so all three value labels are re-rendered.
        _model.addListener(new ModelListenerAdapter()
        {
            public void decimalPlacesChanged()
            {
                updateUI();
            }

            public void exponentialThresholdChanged()
            {
                updateUI();
            }
        });
    }

    /**
     * Chooses the play and replay tooltips by comparing each button's icon reference with the
     * shared icons; if neither matches, that tooltip is left unchanged. The other three buttons
     * always get fixed tooltips.
     */
    private void updateToolTips()
    {
        if (_playButton.getIcon() == PLAY_ICON)
        {
            _playButton.setToolTipText(ControllerBundle.getString("Play_Button_Tooltip"));
        }
        else if (_playButton.getIcon() == PAUSE_ICON)
        {
            _playButton.setToolTipText(ControllerBundle.getString("Pause_Button_Tooltip"));
        }

        _stepBackButton.setToolTipText(ControllerBundle.getString("OneStepBack_Button_Tooltip"));
        _stepForwardButton.setToolTipText(ControllerBundle.getString("OneStepForward_Button_Tooltip"));
        _resetButton.setToolTipText(ControllerBundle.getString("Reset_Button_Tooltip"));

        if (_replayButton.getIcon() == REPLAY_ICON)
        {
            _replayButton.setToolTipText(ControllerBundle.getString("Replay_Button_Tooltip"));
        }
        else if (_replayButton.getIcon() == PAUSE_REPLAY_ICON)
        {
            _replayButton.setToolTipText(ControllerBundle.getString("Pause_Button_Tooltip"));
        }
    }

    /**
     * Enables or disables the buttons from the controller's current state, which is compared by
     * reference to the Controller state constants. Each branch only sets the buttons it names, and
     * the rest keep their previous setting.
     */
    private void updateButtonUI()
    {
        if (this._controller.getCurrentState() == Controller.RESET_STATE)
        {
            _stepBackButton.setEnabled(false);
            _stepForwardButton.setEnabled(false);
            _resetButton.setEnabled(false);
            _replayButton.setEnabled(false);
            _playButton.setEnabled(true);
        }
        else if (this._controller.getCurrentState() == Controller.REPLAY_STATE)
        {
            // Once the reference check has matched REPLAY_STATE, this cast gives access to the
            // replay sub-state.
            @SuppressWarnings({"RedundantCast"}) final ReplayState replayState = (ReplayState) _controller.getCurrentState();
            // The replay button is set in neither replay sub-state, so it keeps the enabled state
            // it had when replay began, which leaves its pause-replay icon clickable.
            if (replayState.getState() == ReplayState.State.REPLAYING)
            {
                _playButton.setEnabled(false);
                _stepBackButton.setEnabled(false);
                _stepForwardButton.setEnabled(false);
                _resetButton.setEnabled(true);
            }
            else if (replayState.getState() == ReplayState.State.PAUSED)
            {
                _playButton.setEnabled(true);
                _stepBackButton.setEnabled(true);
                _stepForwardButton.setEnabled(true);
                _resetButton.setEnabled(true);
            }
        }
        else if (this._controller.getCurrentState() == Controller.PLAY_STATE)
        {
            @SuppressWarnings({"RedundantCast"}) final PlayState playState = (PlayState) _controller.getCurrentState();
            // The play button is not changed while playing, so it stays clickable while it shows
            // the pause icon.
            if (playState.getState() == PlayState.State.PLAYING)
            {
                _stepBackButton.setEnabled(false);
                _stepForwardButton.setEnabled(false);
                _resetButton.setEnabled(false);
                _replayButton.setEnabled(false);
            }
            else if (playState.getState() == PlayState.State.PAUSED)
            {
                _playButton.setEnabled(true);
                _stepBackButton.setEnabled(true);
                _stepForwardButton.setEnabled(true);
                _resetButton.setEnabled(true);
                _replayButton.setEnabled(true);
            }
            else if (playState.getState() == PlayState.State.END_REACHED)
            {
                _playButton.setEnabled(false);
                _stepBackButton.setEnabled(true);
                _stepForwardButton.setEnabled(true);
                _resetButton.setEnabled(true);
                _replayButton.setEnabled(true);
            }
        }
    }

    /**
     * BeginUpdate and EndUpdate must be called in pairs. The counter allows nesting, and
     * IsUpdating is true until every BeginUpdate has been matched by an EndUpdate.
     */
    private void BeginUpdate()
    {
        _updateCount += 1;
    }

    private void EndUpdate()
    {
        _updateCount -= 1;
    }

    private boolean IsUpdating()
    {
        return (_updateCount != 0);
    }

    /**
     * Refreshes all value labels and the slider range from the controller, formatting values with
     * the model's decimal places and exponential threshold. The slider runs over iteration
     * numbers, from 0 to getMaxIteration(), and not over independent-variable values.
     */
    private void updateUI()
    {
        this._startValueLabel.setText(Value.synchronizedFormat(this._controller.getMinIndependentValue(), this._model.getDecimalPlaces(), this._model.getExponentialThreshold()));
        this._endValueLabel.setText(Value.synchronizedFormat(this._controller.getMaxIndependentValue(), this._model.getDecimalPlaces(), this._model.getExponentialThreshold()));
        this._currentValueLabel.setText(" = " + Value.synchronizedFormat(this._controller.getIndependentValue(), this._model.getDecimalPlaces(), this._model.getExponentialThreshold()));

        this._slider.setMinimum(Math.round(0));
        // setMaximum takes an int, so the rounded maximum iteration must come out as an int here.
        this._slider.setMaximum(Math.round(this._controller.getMaxIteration()));
        this._slider.setValue(this._controller.getIteration());
    }

    /**
     * Called for every engine iteration change. The slider update runs inside
     * BeginUpdate/EndUpdate, so the resulting change event does not call setIteration back on the
     * controller during the engine's own notification.
     */
    private void updateCurrentIterationUI()
    {
        BeginUpdate();

        this._independentVariableName.setText(this._controller.getIndependentName());
        this._currentValueLabel.setText(" = " + Value.synchronizedFormat(this._controller.getIndependentValue(), this._model.getDecimalPlaces(), this._model.getExponentialThreshold()));
        this._slider.setValue(this._controller.getIteration());

        EndUpdate();
    }

    private void setupUIListeners()
    {
        // With a 1 ms delay the timer fires as often as the event dispatch thread allows, and each
        // tick runs on that thread.
        _timer = new Timer(TIMER_STEP_MILISECONDS, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onTimerTick();
            }
        });

        _playButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // One button serves as both play and pause. The icon currently shown decides which
                // action runs, and any other icon does nothing.
                if (_playButton.getIcon() == PLAY_ICON)
                {
                    onPlayButtonPressed();
                }
                else if (_playButton.getIcon() == PAUSE_ICON)
                {
                    onPauseButtonPressed();
                }
            }
        });

        _resetButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onResetButtonPressed();
            }
        });

        _replayButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Same icon-based dispatch as the play button, choosing between starting a replay
                // and pausing it.
                if (_replayButton.getIcon() == REPLAY_ICON)
                {
                    onReplayButtonClicked();
                }
                else if (_replayButton.getIcon() == PAUSE_REPLAY_ICON)
                {
                    onPauseReplayButtonClicked();
                }
            }
        });
        
        _stepBackButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onStepBackButtonPressed();
            }
        });

        _stepForwardButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onStepForwardButtonPressed();
            }
        });

        // Fires both for user drags and for programmatic setValue calls; onSliderChanged separates
        // the two with IsUpdating.
        _slider.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                onSliderChanged(e);
            }
        });
    }

    /**
     * Runs one controller step; any iteration change reaches this class through
     * calculationEngineIterationChanged.
     */
    private void onTimerTick()
    {
        this._controller.doOneOperation();
    }

    /**
     * Unlike play, replay updates the timer, icon and buttons directly here, because
     * controllerReplayed does nothing.
     */
    private void onReplayButtonClicked()
    {
        this._controller.replay();
        _timer.start();
        setPauseReplayIcon();

        updateButtonUI();
    }

    private void onPauseReplayButtonClicked()
    {
        // The timer is not stopped here; only controllerPaused stops it.
        setReplayIcon();
        this._controller.pause();
    }

    private void setReplayIcon()
    {
        _replayButton.setIcon(REPLAY_ICON);
        updateToolTips();
    }

    /**
     * Resets the controller, then stops the timer and restores both icons and the button states
     * directly, in addition to anything controllerReset does.
     */
    private void onResetButtonPressed()
    {
        this._controller.reset();
        _timer.stop();
        setPlayIcon();
        setReplayIcon();
        updateButtonUI();
    }

    /**
     * Only asks the controller to play. The timer, the pause icon and the button states are
     * changed later in controllerPlayed or controllerStarted.
     */
    private void onPlayButtonPressed()
    {
        this._controller.play();
    }

    private void onPauseButtonPressed()
    {
        this._controller.pause();
    }

    private void onStepBackButtonPressed()
    {
        this._controller.stepBack();
    }

    private void onStepForwardButtonPressed()
    {
        this._controller.stepForward();
    }

    private void onSliderChanged(ChangeEvent changeEvent)
    {
        // Only user-driven changes are sent to the controller. During updateCurrentIterationUI the
        // counter is non-zero and the value is not sent back.
        if (!IsUpdating())
        {
            this._controller.setIteration(this._slider.getValue());
        }
        // snap the slider back to the iteration the controller accepted
        this._slider.setValue(this._controller.getIteration());
    }

    private void setPlayIcon()
    {
        _playButton.setIcon(PLAY_ICON);
        updateToolTips();
    }

    private void setPauseIcon()
    {
        _playButton.setIcon(PAUSE_ICON);
        updateToolTips();
    }

    private void setPauseReplayIcon()
    {
        _replayButton.setIcon(PAUSE_REPLAY_ICON);
        updateToolTips();
    }

    public JPanel getRootPanel()
    {
        // Returns the same panel as getJComponent and $$$getRootComponent$$$.
        return _topPanel;
    }

    // Controller Listener

    public void controllerReset()
    {
        // Only the play icon is restored here; the replay icon is changed only by
        // onResetButtonPressed and onPauseReplayButtonClicked.
        setPlayIcon();
        updateButtonUI();
    }

    public void controllerEndReached()
    {
        // Stopping the timer ends the ticks; the play button shows the pause icon while
        // updateButtonUI disables it for END_REACHED.
        this._timer.stop();
        setPauseIcon();
        updateButtonUI();
    }

    public void controllerMinIndependentValueChanged()
    {
        updateUI();
    }

    public void controllerMaxIndependentValueChanged()
    {
        updateUI();
    }

    public void controllerStepChanged()
    {
        updateUI();
    }

    /**
     * controllerPlayed and controllerStarted do the same work: start the timer, show the pause
     * icon and refresh the buttons.
     */
    public void controllerPlayed()
    {
        _timer.start();
        setPauseIcon();
        updateButtonUI();
    }

    /**
     * Single steps need no work here; the slider and label follow through
     * calculationEngineIterationChanged.
     */
    public void controllerOneStepPlayed()
    {
    }

    public void controllerPaused()
    {
        _timer.stop();
        setPlayIcon();
        updateButtonUI();
    }

    /**
     * Empty; onReplayButtonClicked already starts the timer and sets the replay icon.
     */
    public void controllerReplayed()
    {
    }

    public void controllerHalted()
    {
    }

    public void controllerBeforeOneStepPlayed()
    {
    }

    public void controllerStarted()
    {
        _timer.start();
        setPauseIcon();
        updateButtonUI();
    }

    public void controllerAutoPlayChanged()
    {
    }

    public JPanel getJComponent()
    {
        return this._topPanel;
    }

    public void calculationEngineIterationChanged()
    {
        // Refreshes the slider and the current-value label under the update guard.
        updateCurrentIterationUI();
    }

    /**
     * Builds the widget tree. _topPanel uses a BorderLayout: the play and step buttons go WEST,
     * the slider CENTER, and a five-column grid EAST holding the variable name with its current
     * value, replay, min with start value, max with end value, and reset.
     */
    private void $$$setupUI$$$()
    {
        _topPanel = new JPanel();
        _topPanel.setLayout(new BorderLayout(0, 0));
        // The same background color is used on the panels and the slider, but most of them are set
        // non-opaque, so it shows only where opacity is turned back on.
        _topPanel.setBackground(new Color(-2698043));
        _topPanel.setOpaque(false);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 5, new Insets(0, 0, 0, 0), 4, -1));
        panel1.setBackground(new Color(-2698043));
        panel1.setOpaque(false);
        _topPanel.add(panel1, BorderLayout.EAST);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        panel2.setBackground(new Color(-2698043));
        panel2.setOpaque(false);
        panel1.add(panel2, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        _maxLabel = new JLabel();
        // Texts set here are replaced by the constructor with LocaleInformation's bundle.
        this.$$$loadLabelText$$$(_maxLabel, ResourceBundle.getBundle("Cyrizo/WinUI/controller").getString("Max_Label"));
        panel2.add(_maxLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        _endValueLabel = new JLabel();
        Font _endValueLabelFont = this.$$$getFont$$$(null, -1, -1, _endValueLabel.getFont());
        if (_endValueLabelFont != null)
            _endValueLabel.setFont(_endValueLabelFont);
        _endValueLabel.setHorizontalAlignment(0);
        _endValueLabel.setHorizontalTextPosition(0);
        _endValueLabel.setText("ENDVALUE");
        panel2.add(_endValueLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1));
        panel3.setBackground(new Color(-2698043));
        panel3.setOpaque(false);
        panel1.add(panel3, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        _startValueLabel = new JLabel();
        Font _startValueLabelFont = this.$$$getFont$$$(null, -1, -1, _startValueLabel.getFont());
        if (_startValueLabelFont != null)
            _startValueLabel.setFont(_startValueLabelFont);
        _startValueLabel.setText("STARTVALUE");
        _startValueLabel.setVerticalAlignment(0);
        _startValueLabel.setVerticalTextPosition(0);
        panel3.add(_startValueLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        _minLabel = new JLabel();
        this.$$$loadLabelText$$$(_minLabel, ResourceBundle.getBundle("Cyrizo/WinUI/controller").getString("Min_Label"));
        panel3.add(_minLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel3.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, new Dimension(4, -1), new Dimension(4, -1), new Dimension(4, -1), 0, false));
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        panel4.setBackground(new Color(-2698043));
        panel4.setOpaque(false);
        panel1.add(panel4, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        _resetButton = new JButton();
        _resetButton.setIcon(new ImageIcon(getClass().getResource("/Cyrizo/WinUI/Resource/Controller/reset.png")));
        _resetButton.setText("");
        panel4.add(_resetButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(22, 21), new Dimension(22, 21), new Dimension(22, 22), 0, false));
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), 0, -1));
        panel5.setBackground(new Color(-2698043));
        panel5.setOpaque(false);
        panel1.add(panel5, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        _replayButton = new JButton();
        _replayButton.setIcon(new ImageIcon(getClass().getResource("/Cyrizo/WinUI/Resource/Controller/replay.gif")));
        _replayButton.setText("");
        panel5.add(_replayButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(22, 21), new Dimension(22, 21), new Dimension(22, 22), 0, false));
        final JPanel panel6 = new JPanel();
        panel6.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        panel6.setBackground(new Color(-2698043));
        panel6.setOpaque(false);
        panel1.add(panel6, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        _currentValueLabel = new JLabel();
        Font _currentValueLabelFont = this.$$$getFont$$$(null, -1, -1, _currentValueLabel.getFont());
        if (_currentValueLabelFont != null)
            _currentValueLabel.setFont(_currentValueLabelFont);
        // In SwingConstants, 10 is LEADING and 0 is CENTER.
        _currentValueLabel.setHorizontalAlignment(10);
        _currentValueLabel.setHorizontalTextPosition(0);
        _currentValueLabel.setText("= TIME");
        _currentValueLabel.setVerticalAlignment(0);
        _currentValueLabel.setVerticalTextPosition(0);
        panel6.add(_currentValueLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        _independentVariableName = new JLabel();
        Font _independentVariableNameFont = this.$$$getFont$$$(null, -1, -1, _independentVariableName.getFont());
        if (_independentVariableNameFont != null)
            _independentVariableName.setFont(_independentVariableNameFont);
        _independentVariableName.setText("t");
        panel6.add(_independentVariableName, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel7 = new JPanel();
        // Columns: play (0), a 1-pixel spacer (1), step back (2), step forward (3).
        panel7.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), 1, -1));
        panel7.setOpaque(false);
        _topPanel.add(panel7, BorderLayout.WEST);
        _stepBackButton = new JButton();
        _stepBackButton.setIcon(new ImageIcon(getClass().getResource("/Cyrizo/WinUI/Resource/Controller/Previous.gif")));
        _stepBackButton.setText("");
        panel7.add(_stepBackButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(22, 21), new Dimension(22, 21), null, 0, false));
        _stepForwardButton = new JButton();
        _stepForwardButton.setIcon(new ImageIcon(getClass().getResource("/Cyrizo/WinUI/Resource/Controller/Next.gif")));
        _stepForwardButton.setText("");
        panel7.add(_stepForwardButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(22, 21), new Dimension(22, 21), null, 0, false));
        final Spacer spacer2 = new Spacer();
        panel7.add(spacer2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, new Dimension(1, -1), new Dimension(1, -1), new Dimension(1, -1), 0, false));
        _playButton = new JButton();
        _playButton.setHorizontalAlignment(0);
        // The play button starts with its own icon object, not PLAY_ICON, until initialize calls
        // setPlayIcon.
        _playButton.setIcon(new ImageIcon(getClass().getResource("/Cyrizo/WinUI/Resource/Controller/play32.png")));
        _playButton.setText("");
        _playButton.setVerticalAlignment(0);
        panel7.add(_playButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(38, 37), new Dimension(22, 37), null, 0, false));
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        panel8.setOpaque(false);
        _topPanel.add(panel8, BorderLayout.CENTER);
        _slider = new JSlider();
        _slider.setBackground(new Color(-2698043));
        _slider.setMaximumSize(new Dimension(32767, 32767));
        _slider.setOpaque(false);
        _slider.setPaintLabels(false);
        panel8.add(_slider, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text)
    {
        // Strips '&' markers and uses the first marked character as the mnemonic. "Mi&n" gives the
        // text "Min" with mnemonic 'n' at index 2, "A&&B" gives "A&B" with no mnemonic, and a
        // trailing '&' is dropped. After the first mnemonic, any later single '&' is removed but
        // the character after it is kept.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++)
        {
            if (text.charAt(i) == '&')
            {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&')
                {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic)
        {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    private Font $$$getFont$$$(String fontName, int style, int size, Font currentFont)
    {
        // Returns null when there is no current font. A null name, or a negative style or size,
        // keeps the current font's value, so every call here, with (null, -1, -1), returns a copy
        // of the current font.
        if (currentFont == null) return null;
        String resultName;
        if (fontName == null)
        {
            resultName = currentFont.getName();
        }
        else
        {
            Font testFont = new Font(fontName, Font.PLAIN, 10);
            // A requested font is used only if it can display both 'a' and '1'; otherwise the
            // current font's name is kept.
            if (testFont.canDisplay('a') && testFont.canDisplay('1'))
            {
                resultName = fontName;
            }
            else
            {
                resultName = currentFont.getName();
            }
        }
        return new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$()
    {
        // Returns the same panel as getRootPanel.
        return _topPanel;
    }
}

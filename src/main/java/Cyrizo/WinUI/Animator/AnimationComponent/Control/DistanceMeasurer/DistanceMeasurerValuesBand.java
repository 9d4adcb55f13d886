/*
 * Two-way binding between a distance measurer and three ribbon text fields: one distance reading
 * plus the X and Y scale values. A user edit in a field is sent to the measurer through a listener
 * on the field's "value" property. init and the position listener load the measurer's numbers into
 * the fields, with _isInitializing raised so those loads are not sent back. Only one measurer is
 * bound at a time, and init must run before any user edit reaches a listener.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.DistanceMeasurer;

import Cyrizo.WinUI.Animator.AnimationComponent.IDistanceMeasurer;
import Cyrizo.WinUI.Animator.AnimationComponent.IPositionListener;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoNumberTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class DistanceMeasurerValuesBand extends ExtendedRibbonBand
{
    private IModel _model;
    private ExponentialNotationTextField _xScaleTextField;
    private ExponentialNotationTextField _yScaleTextField;
    private JCyrizoNumberTextField _currentReading;

    private IDistanceMeasurer _distanceMeasurer;
    /**
     * True only while init or positionChanged writes into the fields; the three field listeners
     * ignore changes made while it is set.
     */
    private boolean _isInitializing;
    /**
     * Kept as one object so the removeListener call in init can detach exactly the instance added
     * earlier.
     */
    private PositionChangedListener positionListener;


    static ResourceBundle DistanceMeasurerBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/distanceMeasurerPropertiesTask");
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public DistanceMeasurerValuesBand(IAnimationPanel animationPanel, IModel model)
    {
        super(Bundle.getString("Values_Band_Title"));
        _model = model;
        positionListener = new PositionChangedListener();
        _isInitializing = false;

        _xScaleTextField = new ExponentialNotationTextField(model);
        _yScaleTextField = new ExponentialNotationTextField(model);
        _currentReading = new JCyrizoNumberTextField(model);

        initControls();
        setupListeners();
        localizeLabels();
        layoutComponents();
    }

    private void initControls()
    {
        // All three fields are seven columns wide.
        _currentReading.setColumns(7);
        _xScaleTextField.setColumns(7);
        _yScaleTextField.setColumns(7);
    }

    private void setupListeners()
    {
        _xScaleTextField.addPropertyChangeListener("value", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                if(_isInitializing)
                    return;

                // The committed field value is read as a Number and passed to the measurer as a
                // double.
                _distanceMeasurer.setXScaleValue(((Number)_xScaleTextField.getValue()).doubleValue());
            }
        });

        _yScaleTextField.addPropertyChangeListener("value", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                if(_isInitializing)
                    return;

                _distanceMeasurer.setYScaleValue(((Number)_yScaleTextField.getValue()).doubleValue());
            }
        });

        _currentReading.addPropertyChangeListener("value", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                if(_isInitializing)
                    return;

                // The typed value goes to setCurrentReading, but the field is reloaded from
                // getDistanceValue, so after the next position change it shows whatever distance
                // the measurer reports.
                _distanceMeasurer.setCurrentReading(((Number)_currentReading.getValue()).doubleValue());
            }
        });
    }

    private void layoutComponents()
    {
        // The reading group holds a single field, unlike the coordinate band's two.
        startGroup(DistanceMeasurerBundle.getString("Reading_Label"));
        addRibbonComponent(new JRibbonComponent(_currentReading));

        startGroup(DistanceMeasurerBundle.getString("Scales_Label"));
        addRibbonComponent(new JRibbonComponent(_xScaleTextField));
        addRibbonComponent(new JRibbonComponent(_yScaleTextField));
    }

    private void localizeLabels()
    {
    }

    public void init(IDistanceMeasurer distanceMeasurer)
    {
        // Stops the previously bound measurer from updating these fields after the switch.
        if(_distanceMeasurer != null)
            _distanceMeasurer.getPosition().removeListener(positionListener);

        _distanceMeasurer = distanceMeasurer;

        // Raised before the three setValue calls so that loading values does not call the
        // measurer's setters.
        _isInitializing = true;

        _xScaleTextField.setValue(_distanceMeasurer.getXScale().getValue());
        _yScaleTextField.setValue(_distanceMeasurer.getYScale().getValue());
        // The reading field is filled from the measured distance.
        _currentReading.setValue(_distanceMeasurer.getDistanceValue());

        // Attached only after the fields hold the new measurer's values.
        _distanceMeasurer.getPosition().addListener(positionListener);

        _isInitializing = false;
    }

    class PositionChangedListener implements IPositionListener
    {
        public void positionChanged()
        {
            // The same guard as in init: the field writes below must not reach the measurer's
            // setters.
            _isInitializing = true;

            _currentReading.setValue(_distanceMeasurer.getDistanceValue());

            _xScaleTextField.setValue(_distanceMeasurer.getXScale().getValue());
            _yScaleTextField.setValue(_distanceMeasurer.getYScale().getValue());

            _isInitializing = false;
        }
    }
}

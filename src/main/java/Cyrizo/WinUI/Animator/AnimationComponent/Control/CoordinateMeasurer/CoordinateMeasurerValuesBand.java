/*
 * Two-way binding between a coordinate measurer and four ribbon text fields: horizontal and
 * vertical readings, and X and Y scale values. Edits in a field go to the measurer through
 * property change listeners on "value". In the other direction, init and a position listener push
 * the measurer's current numbers into the fields. The _isInitializing flag is set while code
 * writes to the fields, so those programmatic writes are not sent back to the measurer. The band
 * stays attached to one measurer at a time, and init must be called before any user edit reaches a
 * listener.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.CoordinateMeasurer;

import Cyrizo.WinUI.Animator.AnimationComponent.ICoordinateMeasurer;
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

public class CoordinateMeasurerValuesBand extends ExtendedRibbonBand
{
    private IModel _model;
    private ExponentialNotationTextField _xScaleTextField;
    private ExponentialNotationTextField _yScaleTextField;
    private JCyrizoNumberTextField _xCurrentReading;
    private JCyrizoNumberTextField _yCurrentReading;

    private ICoordinateMeasurer _coordinateMeasurer;
    /**
     * True only while init or positionChanged is writing into the fields; the field listeners
     * return early while it is set.
     */
    private boolean _isInitializing;
    /**
     * The same listener object is added and later removed, so removeListener in init can find the
     * one added for the previous measurer.
     */
    PositionChangedListener positionListener;


    static ResourceBundle CoordinatesMeasurerBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/coordinateMeasurerPropertiesTask");
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public CoordinateMeasurerValuesBand(IAnimationPanel animationPanel, IModel model)
    {
        super(Bundle.getString("Values_Band_Title"));
        _model = model;
        positionListener = new PositionChangedListener();
        _isInitializing = false;

        _xScaleTextField = new ExponentialNotationTextField(model);
        _yScaleTextField = new ExponentialNotationTextField(model);
        _xCurrentReading = new JCyrizoNumberTextField(model);
        _yCurrentReading = new JCyrizoNumberTextField(model);

        // Listeners are attached before any measurer exists, and nothing calls setValue here, so
        // no listener needs _coordinateMeasurer yet.
        initControls();
        setupListeners();
        localizeLabels();
        layoutComponents();
    }

    private void initControls()
    {
        // Every field is seven columns wide, which keeps the two groups the same width in the
        // ribbon.
        _xScaleTextField.setColumns(7);
        _xCurrentReading.setColumns(7);
        _yScaleTextField.setColumns(7);
        _yCurrentReading.setColumns(7);
    }

    private void setupListeners()
    {
        _xScaleTextField.addPropertyChangeListener("value", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                // Without this guard, init and positionChanged would write each loaded value
                // straight back into the measurer.
                if(_isInitializing)
                    return;

                // Reads the field's committed value as a Number and sends it to the measurer as a
                // double.
                _coordinateMeasurer.setXScaleValue(((Number)_xScaleTextField.getValue()).doubleValue());
            }
        });

        _yScaleTextField.addPropertyChangeListener("value", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                if(_isInitializing)
                    return;

                _coordinateMeasurer.setYScaleValue(((Number)_yScaleTextField.getValue()).doubleValue());
            }
        });

        _xCurrentReading.addPropertyChangeListener("value", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                if(_isInitializing)
                    return;

                // A reading typed by the user goes to the measurer, which may move it; the
                // position listener then reloads all four fields from the measurer.
                _coordinateMeasurer.setCurrentHorizontalReading(((Number)_xCurrentReading.getValue()).doubleValue());
            }
        });

        _yCurrentReading.addPropertyChangeListener("value", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                if(_isInitializing)
                    return;

                _coordinateMeasurer.setCurrentVerticalReading(((Number)_yCurrentReading.getValue()).doubleValue());
            }
        });
    }

    private void layoutComponents()
    {
        // The group labels come from the coordinate measurer bundle, while the band title comes
        // from the common bundle.
        startGroup(CoordinatesMeasurerBundle.getString("Reading_Label"));
        addRibbonComponent(new JRibbonComponent(_xCurrentReading));
        addRibbonComponent(new JRibbonComponent(_yCurrentReading));

        startGroup(CoordinatesMeasurerBundle.getString("Scales_Label"));
        addRibbonComponent(new JRibbonComponent(_xScaleTextField));
        addRibbonComponent(new JRibbonComponent(_yScaleTextField));
    }

    private void localizeLabels()
    {
    }

    public void init(ICoordinateMeasurer coordinateMeasurer)
    {
        // Detaches from the previous measurer, so it no longer pushes updates into these fields
        // once a different one is selected.
        if(_coordinateMeasurer != null)
            _coordinateMeasurer.getPosition().removeListener(positionListener);

        _coordinateMeasurer = coordinateMeasurer;

        // The flag is raised before any setValue, so none of the four loads below reaches the
        // measurer's setters.
        _isInitializing = true;

        _xScaleTextField.setValue(_coordinateMeasurer.getXScale().getValue());
        _yScaleTextField.setValue(_coordinateMeasurer.getYScale().getValue());
        _xCurrentReading.setValue(_coordinateMeasurer.getCurrentHorizontalReading());
        _yCurrentReading.setValue(_coordinateMeasurer.getCurrentVerticalReading());

        // The listener is added only after the fields are filled.
        _coordinateMeasurer.getPosition().addListener(positionListener);

        _isInitializing = false;
    }

    class PositionChangedListener implements IPositionListener
    {
        public void positionChanged()
        {
            // A position change can alter both readings and scales, so all four fields are
            // reloaded under the guard.
            _isInitializing = true;

            _xCurrentReading.setValue(_coordinateMeasurer.getCurrentHorizontalReading());
            _yCurrentReading.setValue(_coordinateMeasurer.getCurrentVerticalReading());

            _xScaleTextField.setValue(_coordinateMeasurer.getXScale().getValue());
            _yScaleTextField.setValue(_coordinateMeasurer.getYScale().getValue());

            _isInitializing = false;
        }
    }
}

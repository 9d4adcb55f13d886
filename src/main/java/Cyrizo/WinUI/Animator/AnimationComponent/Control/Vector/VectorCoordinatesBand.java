/*
 * Ribbon band that edits a vector's coordinates either in polar form (angle and magnitude) or in
 * Cartesian form (X and Y position plus X and Y scale). Two radio buttons in one ButtonGroup pick
 * the form. Choosing one writes the coordinate type to the vector and enables only the editors of
 * that form. setComponent loads the vector's properties into the pickers and selects the matching
 * button, and it must run before any radio click because the click handlers use the stored vector.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Vector;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.IVector;
import Cyrizo.WinUI.Animator.Controls.PropertyPicker;
import Cyrizo.WinUI.Animator.PropertyEditorComboBox;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.JCyrizoRadioButton;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JTextField;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class VectorCoordinatesBand extends ExtendedRibbonBand {
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");
    static ResourceBundle VectorBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/vectorPropertiesTask");

    private PropertyPicker _magnitudePicker;
    private PropertyPicker _anglePicker;
    private PropertyPicker _xPropertyPicker;
    private PropertyPicker _yPropertyPicker;
    private PropertyEditorComboBox _xScaleProperty;
    private PropertyEditorComboBox _yScaleProperty;
    private JCyrizoRadioButton _polarChoice;
    private JCyrizoRadioButton _cartesianChoice;
    private IModel _model;
    private IVector _vector;

    public VectorCoordinatesBand(IModel model) {
        super(Bundle.getString("Coordinates_Band_Title"));
        _model = model;
        _polarChoice = new JCyrizoRadioButton();
        _cartesianChoice = new JCyrizoRadioButton();
        _anglePicker = new PropertyPicker();
        _magnitudePicker = new PropertyPicker();
        _xPropertyPicker = new PropertyPicker();
        _yPropertyPicker = new PropertyPicker();
        _xScaleProperty = new PropertyEditorComboBox();
        _yScaleProperty = new PropertyEditorComboBox();
        // Sharing one ButtonGroup makes the two choices exclusive: selecting one clears the other.
        ButtonGroup group = new ButtonGroup();
        group.add(_polarChoice);
        group.add(_cartesianChoice);
        // Button texts are set before layout wraps the buttons into ribbon components, and
        // listeners are added last, after every control exists.
        localizeLabels();
        // The none resize policy keeps the band in a single layout instead of collapsing it when
        // the ribbon narrows.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
        layoutComponents();
        setupListeners();
    }

    /**
     * Narrows the editable text field of each scale combo to about three columns; the cast relies
     * on each combo's editor component being a JTextField.
     */
    private void layoutComponents() {
        ((JTextField)_xScaleProperty.getEditor().getEditorComponent()).setColumns(3);
        ((JTextField)_yScaleProperty.getEditor().getEditorComponent()).setColumns(3);
        addRibbonComponent(new JRibbonComponent(_polarChoice));
        addRibbonComponent(new JRibbonComponent(null, VectorBundle.getString("Polar_Angle_Label"), _anglePicker));
        addRibbonComponent(new JRibbonComponent(null, VectorBundle.getString("Polar_Magnitude_Label"), _magnitudePicker));
        // startGroup begins a new group in the band, so the polar and Cartesian controls sit
        // apart, and the scale editors get a third, titled group.
        startGroup();
        addRibbonComponent(new JRibbonComponent(_cartesianChoice));
        JRibbonComponent ribbonComponent = new JRibbonComponent(null,VectorBundle.getString("Cartesian_X_Label"), _xPropertyPicker);
        addRibbonComponent(ribbonComponent);
        addRibbonComponent(new JRibbonComponent(null,VectorBundle.getString("Cartesian_Y_Label"), _yPropertyPicker));
        startGroup(Bundle.getString("Coordinates_Scales_Title_Label"));
        // Caps both the combo and its ribbon wrapper at 50 pixels wide so the scale editors stay
        // compact.
        _xScaleProperty.setMaximumSize(new Dimension(50,-1));
        ribbonComponent = new JRibbonComponent(null, Bundle.getString("X_Coordinates_Label"), _xScaleProperty);
        ribbonComponent.setMaximumSize(new Dimension(50,-1));
        addRibbonComponent(ribbonComponent);
        _yScaleProperty.setMaximumSize(new Dimension(50,-1));
        ribbonComponent = new JRibbonComponent(null, Bundle.getString("Y_Coordinates_Label"), _yScaleProperty);
        ribbonComponent.setMaximumSize(new Dimension(50,-1));
        addRibbonComponent(ribbonComponent);
    }

    private void localizeLabels() {
        _polarChoice.setText(VectorBundle.getString("Polar_Coordinates_Title_Label"));
        _cartesianChoice.setText(VectorBundle.getString("Cartesian_Coordinates_Title_Label"));
    }

    /**
     * Both buttons share the same steps: write the new type to the vector, then refresh which
     * editors are enabled, reading the selection the ButtonGroup has just set.
     */
    private void setupListeners() {
        _polarChoice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCoordinatesType();
                updateEnabledState();
            }
        });
        _cartesianChoice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCoordinatesType();
                updateEnabledState();
            }
        });
    }

    /**
     * Enables the four Cartesian editors only when Cartesian is selected, and the two polar
     * pickers only when polar is selected. For example, a POLAR vector leaves angle and magnitude
     * editable and greys out X, Y and both scales. If neither button is selected, all six are
     * disabled.
     */
    private void updateEnabledState() {
        _xPropertyPicker.setEnabled(_cartesianChoice.isSelected());
        _yPropertyPicker.setEnabled(_cartesianChoice.isSelected());
        _xScaleProperty.setEnabled(_cartesianChoice.isSelected());
        _yScaleProperty.setEnabled(_cartesianChoice.isSelected());
        _anglePicker.setEnabled(_polarChoice.isSelected());
        _magnitudePicker.setEnabled(_polarChoice.isSelected());
    }

    /**
     * Any state other than polar selected maps to CARTESIAN.
     */
    private void changeCoordinatesType() {
        _vector.setCoordinateType(_polarChoice.isSelected() ? CoordinateType.POLAR : CoordinateType.CARTESIAN);
    }

    /**
     * Stores the vector first, since the radio handlers read it, then binds each picker and scale
     * combo to the matching vector property through the shared model.
     */
    public void setComponent(IVector vector) {
        _vector = vector;
        _xPropertyPicker.init(_model, _vector.getXPosition());
        _yPropertyPicker.init(_model, _vector.getYPosition());
        _xScaleProperty.init(_model, _vector.getXScale());
        _yScaleProperty.init(_model, _vector.getYScale());
        // Selects the button that matches the stored coordinate type; because of the ButtonGroup,
        // setting one to true clears the other.
        _cartesianChoice.setSelected(_vector.getCoordinateType() == CoordinateType.CARTESIAN);
        _polarChoice.setSelected(_vector.getCoordinateType() == CoordinateType.POLAR);
        _anglePicker.init(_model, _vector.getAngleProperty());
        _magnitudePicker.init(_model, _vector.getMagnitudeProperty());
        // Refreshes the enabled state directly, so the editors match the loaded type without
        // depending on a radio action event.
        updateEnabledState();
    }
}

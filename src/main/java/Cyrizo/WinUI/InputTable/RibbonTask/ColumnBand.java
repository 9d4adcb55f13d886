/*
 * Ribbon band that edits the selected column of an input table, using a variable picker, a
 * situation combo box and a delete button. When the column selection in the table's column model
 * changes, the column's variable, situation, deletability and editability are pushed into the
 * controls. When the user picks a variable or a situation, the choice is written back to the
 * table. The _isInitializing flag is shared by the column-selection and variable-picker paths, so
 * an update made by one of them is not echoed back by the other.
 */
package Cyrizo.WinUI.InputTable.RibbonTask;

import Cyrizo.WinUI.Animator.Controls.VariablePicker;
import Cyrizo.WinUI.InputTable.InputTable;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.RibbonTaskResource;
import Cyrizo.WinUI.SituationPickerComboBox;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ColumnBand extends ExtendedRibbonBand {

    private static String SELECTED_BAND_TITLE = "Column";

    VariablePicker _property;
    SituationPickerComboBox _situation;
    IModel _model;
    InputTable _inputTable;
    JCommandButton _deleteButton;
    /**
     * Re-entrancy guard: true while one side is being synchronised from the other, so the action
     * or selection events this causes are ignored instead of feeding back.
     */
    boolean _isInitializing  = false;
    /**
     * Localized strings for the delete-confirmation dialog, loaded once for the class.
     */
    static ResourceBundle InputTableProperties  = LocaleInformation.instance().getBundle("Cyrizo/WinUI/inputTable");
    Component _parent;
    
    public ColumnBand(Component parent, IModel model, InputTable inputTable) {
        super(SELECTED_BAND_TITLE);

        _model = model;
        _property = new VariablePicker(model);
        _situation = new SituationPickerComboBox();
        _inputTable = inputTable;
      
        localizeLabels();
        layoutComponents();
        // The delete button starts disabled and is only enabled by a column selection that the
        // table reports as deletable.
        _deleteButton.setEnabled(false);
        setupListeners();
        // _parent is only read when the delete dialog opens, so assigning it after the listeners
        // are installed is enough.
        _parent = parent;
    }   
    
    private void setupListeners() {
        _inputTable.getColumnModel().getSelectionModel().addListSelectionListener(e -> processSelectedVariableChanged());

        _property.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Skipped while the picker is being filled from the table, because setSelectedItem
                // on the picker raises this same action event.
                if (!_isInitializing) {
                    _isInitializing = true;
                    _inputTable.setSelectedColumnVariable((String)_property.getSelectedItem());
                    _isInitializing = false;
                }
            }
        });
        
        _situation.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                 // Forwards the chosen situation to whichever column is currently selected in the
                 // table.
                 _inputTable.setSelectedColumnSituation(_situation.getSelectedSituation());
             }

         });
    }

    private void processSelectedVariableChanged() {
         if (!_isInitializing) {
             _isInitializing = true;
             int selectedColumn = _inputTable.getSelectedColumn();

             // -1 means no column is selected, and the controls then keep their previous values.
             if (selectedColumn != -1) {
                 _deleteButton.setEnabled(_inputTable.isColumnDeletable(selectedColumn));
                 String variableName = _inputTable.getSelectedVariableName();
                 _property.setSelectedItem(variableName);
                 _situation.init(_inputTable.getColumnSituation(selectedColumn));
                 // The picker is disabled for independent-variable columns, so their variable
                 // cannot be changed here.
                 _property.setEnabled(!_inputTable.isIndependentVariable(selectedColumn));
             }
             _isInitializing = false;
         }

     }

    private void layoutComponents()
    {
        JRibbonComponent ribbonComponent;

        _deleteButton = addJRibbonButton( new ResizableBufferedImage(RibbonTaskResource.instance().getDeleteAnimationObjectURL(),
                                                                     RibbonTaskResource.instance().getDeleteAnimationObject16URL()),
                                          "Delete");
        
        _deleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Option 0 is the confirm label and option 1 the decline label; option 1 is also
                // passed as the preselected default.
                Object[] options = {InputTableProperties.getString("Delete_Column_Yes_Option"),
                InputTableProperties.getString("Delete_Column_No_Option")};
                int response = JOptionPane.showOptionDialog(_parent, InputTableProperties.getString("Delete_Column_Dialog_Text"),
                                                  InputTableProperties.getString("Delete_Column_Dialog_Title"),
                            JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                            null, options, options[1]);

                // Only the first option removes the column; choosing the second option or closing
                // the dialog (which returns -1) leaves the table unchanged.
                if (response == 0)
                    _inputTable.removeSelectedVariable();

                }

            });
        
        startGroup();

        // variables list

        ribbonComponent = new JRibbonComponent(_property);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);


        // situation

        ribbonComponent = new JRibbonComponent(_situation);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);

        // Flamingo's no-reduction policy keeps the band at its full layout instead of collapsing
        // it when the ribbon narrows.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this.getRibbonBand()));
    }

    private void localizeLabels()
    {

    }


}

/*
 * Ribbon band with two row commands for an input table: insert a row and delete the selected rows.
 * A new row goes just below the current selection, and a listener on the table's selection model
 * keeps the delete button's enabled state in line with the row selection.
 */
package Cyrizo.WinUI.InputTable.RibbonTask;

import Cyrizo.WinUI.InputTable.InputTable;
import Cyrizo.WinUI.Resource.Grid.GridResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class RowsBand extends ExtendedRibbonBand {


    private static final String BAND_TITLE = "Rows";

    JCommandButton _addRowButton;
    JCommandButton _deleteRowsButton;
    InputTable _inputTable;

    public RowsBand(final InputTable inputTable) {
        super(BAND_TITLE);

        _inputTable = inputTable;
        URL iconImage;

        iconImage = GridResource.instance().getInsertRowIcon();
        _addRowButton = addJRibbonButton(new ResizableBufferedImage(iconImage), "Add Row", RibbonElementPriority.TOP);
        _addRowButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
               // With row 3 selected, the new row is inserted at index 4, directly below it; with
               // no selection (-1), addRow() is used instead.
               int selectedRow = inputTable.getSelectedRowIndex();
               if (selectedRow == -1)
                   inputTable.addRow();
               else
                   inputTable.addRow(selectedRow + 1);

            }
        });

        iconImage = GridResource.instance().getDeleteRowIcon();
        _deleteRowsButton = addJRibbonButton(new ResizableBufferedImage(iconImage), "Delete Row", RibbonElementPriority.TOP);

        _deleteRowsButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                   inputTable.deleteSelectedRows();
            }
        });

        // Stays disabled until the selection listener below sees selected rows.
        _deleteRowsButton.setEnabled(false);
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this.getRibbonBand()));
        // Re-evaluated on every change to the table's row selection model.
        inputTable.getSelectionModel().addListSelectionListener(e -> updateDeleteRowsButtonEnabledState());

    }

     private void updateDeleteRowsButtonEnabledState() {

         // Delete is only offered when row selection is allowed and at least one row is selected.
         if (!_inputTable.getRowSelectionAllowed() || _inputTable.getSelectedRowCount() == 0)
             _deleteRowsButton.setEnabled(false);
         else
             _deleteRowsButton.setEnabled(true);

     }


}

/*
 * Command that copies a JTable to the system clipboard as tab-separated text: a header row of
 * column names, then every row with its values reformatted using the model's decimal places and
 * exponential threshold.
 */
package Cyrizo.WinUI.Commands;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.Value;

public class CopyTableCommand implements ICommand {
    private Clipboard _clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    private JTable _table;
    private IModel _model;

    public CopyTableCommand(IModel model, JTable table) {
        _model = model;
        _table = table;
    }

    public void execute() {
        int rows, cols;

        rows = _table.getRowCount();
        cols = _table.getColumnCount();

        StringBuilder copiedTable = new StringBuilder();
        // Row index -1 stands for the header row, so the same column loop emits the column names
        // before the data rows.
        for (int r = -1; r < rows; r++)
            for (int c = 0; c < cols; c++) {
                String cell = null;
                if (r == -1)
                    cell = _table.getColumnName(c);
                else {
                    // Each cell's toString must parse as a double; a null cell or non-numeric text
                    // throws, and since the clipboard is set only at the end, nothing is copied.
                    cell = Value.synchronizedFormat(Double.valueOf(_table.getValueAt(r, c).toString()),
                            _model.getDecimalPlaces(), _model.getExponentialThreshold());
                }

                copiedTable.append(cell);
                // A tab goes between cells and a newline after the last column, so columns A and B
                // give "A", tab, "B", newline.
                copiedTable.append(c < cols - 1 ? "\t" : "\n");
            }

        StringSelection stringSelection = new StringSelection(copiedTable.toString());
        _clipboard.setContents(stringSelection, null);
    }

}

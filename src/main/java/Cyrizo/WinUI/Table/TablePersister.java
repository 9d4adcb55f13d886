/*
 * Saves and loads a table frame's input table under the header node, after the FramePersister part
 * has run. Saving writes a Columns section with each column's name, case and UserValues flag, then
 * a Rows section holding the cells of the user rows only. Loading adds those columns and rows back
 * in the same order, and both directions end by marking the frame unchanged.
 */
package Cyrizo.WinUI.Table;

import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InputTable.InputTable;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TablePersister extends FramePersister {
	PersistableHelper persistableHelper = new PersistableHelper();
	private TableInternalFrame tableInternalFrame;

	public TablePersister(TableInternalFrame tableInternalFrame, String type) {
		super(tableInternalFrame, type);
		this.tableInternalFrame = tableInternalFrame;
	}

	@Override
	public void save(Node parentNode) {
		super.save(parentNode);
		InputTable inputTable = tableInternalFrame.getInputTable();
		// every column but a free last one, so that the cells of a row load into the same columns
		int columnCount = inputTable.getColumnCount() - (inputTable.isColumnFree(inputTable.getColumnCount() - 1) ? 1 : 0);
		Node columnsNode = persistableHelper.saveHeader(headerNode, "Columns");
		// Starts at 1, so column 0 gets no Column entry. For example, five columns with the last
		// one free give a count of 4: columns 1 to 3 are listed here, and each row writes cells 0
		// to 3.
		for (int column = 1; column < columnCount; column++) {
			Node columnNode = persistableHelper.saveHeader(columnsNode, "Column");
			persistableHelper.saveString(columnNode, "Name", inputTable.getColumnName(column));
			persistableHelper.saveInteger(columnNode, "Case", inputTable.getColumnSituation(column));
			// The flag is true when the column has no variable attached.
			persistableHelper.saveBoolean(columnNode, "UserValues", inputTable.getColumnVariable(column) == null);
		}
		// the user's rows, all their cells; the model's rows are calculated again
		Node rowsNode = persistableHelper.saveHeader(headerNode, "Rows");
		for (int row = 0; row < inputTable.getRowCount(); row++) {
			if (!inputTable.isUserRow(row))
				continue;
			Node rowNode = persistableHelper.saveHeader(rowsNode, "Row");
			for (int column = 0; column < columnCount; column++) {
				Node cellNode = persistableHelper.saveHeader(rowNode, "Cell");
				// A null cell still gets an empty Cell node, which keeps every later cell at its
				// column index.
				if (inputTable.getValueAt(row, column) != null)
					persistableHelper.saveDouble(cellNode, "Value", (Double) inputTable.getValueAt(row, column));
			}
		}
		tableInternalFrame.setChanged(false);
	}

	@Override
	protected void internalLoad(Node parentNode, PersistanceContext persistanceContext) {
		super.internalLoad(parentNode, persistanceContext);
		// Nothing more is read when the super call left no header node.
		if (headerNode == null)
			return;
		InputTable inputTable = tableInternalFrame.getInputTable();
		Node columnsNode = persistableHelper.loadHeader(headerNode, "Columns");
		if (columnsNode != null) {
			NodeList columnNodes = persistableHelper.loadChildren(columnsNode);
			for (int i = 0; i < columnNodes.getLength(); i++)
				inputTable.addColumn(persistableHelper.loadString(columnNodes.item(i), "Name"),
						persistableHelper.loadInteger(columnNodes.item(i), "Case", 0),
						!persistableHelper.loadBoolean(columnNodes.item(i), "UserValues"));
		}
		Node rowsNode = persistableHelper.loadHeader(headerNode, "Rows");
		if (rowsNode != null) {
			NodeList rowNodes = persistableHelper.loadChildren(rowsNode);
			for (int i = 0; i < rowNodes.getLength(); i++) {
				inputTable.addRow();
				NodeList cellNodes = persistableHelper.loadChildren(rowNodes.item(i));
				// Each cell goes to the column given by its position among the row's children,
				// which is the order save wrote them in.
				for (int column = 0; column < cellNodes.getLength(); column++) {
					String value = persistableHelper.loadString(cellNodes.item(column), "Value");
					// Cells with empty Value text stay unset. Any other text must parse as a
					// double, or Double.valueOf throws.
					if (!value.equals(""))
						inputTable.setValueAt(Double.valueOf(value), inputTable.getRowCount() - 1, column);
				}
			}
		}
		// The columns and rows just added count as loaded, not as edits.
		tableInternalFrame.setChanged(false);
	}
}

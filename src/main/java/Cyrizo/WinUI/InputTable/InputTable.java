package Cyrizo.WinUI.InputTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import cyrizo.core.controller.ControllerListenerAdapter;
import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;
import cyrizo.core.model.engine.Value;

/**
 * The values of the model's terms per iteration, one column per term and case, the independent variable first, and rows
 * of the user's own (added or pasted). The last column is a free one: choosing a term for it adds another.
 */
public class InputTable extends JTable {
	private final IModel model;
	private final InputTableModel tableModel = new InputTableModel();
	private final List<Column> columns = new ArrayList<Column>();
	// the iteration each row shows, -1 for the user's rows
	private final List<Integer> rowIterations = new ArrayList<Integer>();
	private int iterationCount;
	/**
	 * True only while followModel runs, so listeners can tell the model's row changes from the
	 * user's.
	 */
	private boolean isFollowingModel;

	private class Column {
		String name = "";
		int situation;
		boolean isVariable;
		/**
		 * One empty cell per existing row, so every column's cells stay as long as rowIterations.
		 */
		List<Double> cells = new ArrayList<Double>(Collections.nCopies(rowIterations.size(), null));

		boolean isFree() {
			// An empty cells list counts as all empty.
			return !isVariable && name.equals("") && Collections.frequency(cells, null) == cells.size();
		}
	}

	public InputTable(IModel model) {
		this.model = model;
		setModel(tableModel);
		getTableHeader().setReorderingAllowed(false);
		setColumnSelectionAllowed(true);
		setDefaultRenderer(Double.class, new DefaultTableCellRenderer() {
			{
				setHorizontalAlignment(RIGHT);
			}

			@Override
			protected void setValue(Object value) {
				setText(value == null ? "" : Value.synchronizedFormat((Double) value, InputTable.this.model.getDecimalPlaces(),
						InputTable.this.model.getExponentialThreshold()));
			}
		});
		clear();

		// Engine and controller notifications are handed to the event dispatch thread, where the
		// rows and the Swing model are changed.
		model.getCalculationEngine().addIterationChangedListener(() -> SwingUtilities.invokeLater(this::followModel));
		model.getController().addListener(new ControllerListenerAdapter() {
			@Override
			public void controllerReset() {
				SwingUtilities.invokeLater(InputTable.this::followModel);
			}
		});
		model.addListener(new ModelListenerAdapter() {
			@Override
			public void decimalPlacesChanged() {
				repaint();
			}

			@Override
			public void exponentialThresholdChanged() {
				repaint();
			}
		});
	}

	/** Only the independent variable and a free column are left, and the rows of the model. */
	public void clear() {
		columns.clear();
		rowIterations.clear();
		iterationCount = 0;
		Column independent = new Column();
		independent.isVariable = true;
		columns.add(independent);
		columnsChanged(-1);
		followModel();
	}

	// adds the rows of the iterations calculated since, removes those of iterations no longer calculated
	private void followModel() {
		isFollowingModel = true;
		int count = model.getCalculationEngine().getIterationCount();
		// Backwards, so removing a row does not shift the rows still to check.
		for (int row = rowIterations.size() - 1; row >= 0; row--)
			if (rowIterations.get(row) >= count)
				removeRow(row);
		// Example: 5 iterations shown and the engine now holds 3: the rows of iterations 3 and 4
		// are removed and nothing is inserted. With 8 instead, rows for iterations 5 to 7 are
		// inserted.
		iterationCount = Math.min(iterationCount, count);
		// New iterations go right after the last model row, so the user's rows that follow it move
		// down and stay below.
		int afterLastIteration = 0;
		for (int row = 0; row < rowIterations.size(); row++)
			if (rowIterations.get(row) >= 0)
				afterLastIteration = row + 1;
		insertRows(afterLastIteration, iterationCount, count - iterationCount);
		iterationCount = count;
		// Column 0 is named by the controller, which may rename it, so the header is read again.
		getColumnModel().getColumn(0).setHeaderValue(getColumnName(0));
		getTableHeader().repaint();
		repaint();
		isFollowingModel = false;
	}

	/** Whether the table is taking the model's rows in, which are no change of the user's. */
	public boolean isFollowingModel() {
		return isFollowingModel;
	}

	/** Removes the user's rows and columns, the pasted, added and typed values, leaving the model's. */
	public void clearData() {
		for (int row = rowIterations.size() - 1; row >= 0; row--)
			if (rowIterations.get(row) < 0)
				removeRow(row);
		// The independent variable is a variable column, so it always stays; columnsChanged adds
		// the free column back.
		columns.removeIf(column -> !column.isVariable);
		columnsChanged(-1);
	}

	private void insertRows(int index, int firstIteration, int count) {
		for (int i = 0; i < count; i++) {
			// A negative first iteration makes every inserted row a user row.
			rowIterations.add(index + i, firstIteration < 0 ? -1 : firstIteration + i);
			for (Column column : columns)
				column.cells.add(index + i, null);
		}
		if (count > 0)
			tableModel.fireTableRowsInserted(index, index + count - 1);
	}

	private void removeRow(int row) {
		rowIterations.remove(row);
		for (Column column : columns)
			column.cells.remove(row);
		tableModel.fireTableRowsDeleted(row, row);
	}

	// keeps a free column last, rebuilds the header and selects the column again
	private void columnsChanged(int selectedColumn) {
		// Needs at least one column. The independent variable is never free, so with it present a
		// free column always follows it.
		if (!columns.get(columns.size() - 1).isFree())
			columns.add(new Column());
		tableModel.fireTableStructureChanged();
		if (selectedColumn != -1)
			setColumnSelectionInterval(selectedColumn, selectedColumn);
	}

	/** Shows the term in the selected column, or in the free column when none (or the independent variable) is selected. */
	public void setSelectedColumnVariable(String variable) {
		// Column 0 and no selection (-1) both fall to the last, free column.
		int selectedColumn = getSelectedColumn() > 0 ? getSelectedColumn() : columns.size() - 1;
		Column column = columns.get(selectedColumn);
		column.name = variable;
		// An empty name turns the column back into one of the user's.
		column.isVariable = !variable.equals("");
		columnsChanged(selectedColumn);
	}

	public void setSelectedColumnSituation(int situation) {
		int selectedColumn = getSelectedColumn();
		if (selectedColumn == -1)
			return;
		columns.get(selectedColumn).situation = situation;
		columnsChanged(selectedColumn);
	}

	/** Adds a column before the free one: a term's, or one of the user's values when not a variable. */
	public void addColumn(String name, int situation, boolean isVariable) {
		Column column = new Column();
		column.name = name;
		column.situation = situation;
		column.isVariable = isVariable;
		// The last column stays the free one.
		columns.add(columns.size() - 1, column);
		columnsChanged(-1);
	}

	/** The term a column shows, null for a column of the user's values. */
	public String getColumnVariable(int column) {
		return columns.get(column).isVariable ? getColumnName(column) : null;
	}

	public int getColumnSituation(int column) {
		return columns.get(column).situation;
	}

	/** No term, no name and no values, as the last column is until the user fills it. */
	public boolean isColumnFree(int column) {
		return columns.get(column).isFree();
	}

	public boolean isUserRow(int row) {
		return rowIterations.get(row) < 0;
	}

	public boolean isColumnDeletable(int column) {
		return column > 0 && column < columns.size() - 1;
	}

	public boolean isIndependentVariable(int column) {
		return column == 0;
	}

	public String getSelectedVariableName() {
		return getColumnName(getSelectedColumn());
	}

	/** Removes the selected column and selects the one before. */
	public void removeSelectedVariable() {
		int selectedColumn = getSelectedColumn();
		columns.remove(selectedColumn);
		columnsChanged(selectedColumn - 1);
	}

	public int getSelectedRowIndex() {
		return getSelectedRow();
	}

	public void addRow() {
		addRow(rowIterations.size());
	}

	public void addRow(int index) {
		insertRows(index, -1, 1);
	}

	public void deleteSelectedRows() {
		int[] selectedRows = getSelectedRows();
		// getSelectedRows is ascending; removing from the end keeps the lower indexes valid.
		for (int i = selectedRows.length - 1; i >= 0; i--)
			removeRow(selectedRows[i]);
	}

	/**
	 * Adds tab-separated lines of numbers as rows at the end, from the first column on, with columns added as needed.
	 * A first line that is not all numbers names the columns that have no name.
	 */
	public void importFromString(String text) {
		String[] lines = text.split("\r?\n");
		String[] header = lines[0].split("\t");
		boolean hasHeader = false;
		for (String cell : header)
			hasHeader |= parse(cell) == null && !cell.trim().equals("");
		int firstLine = hasHeader ? 1 : 0;
		int firstRow = rowIterations.size();
		// Rows are inserted first, so columns added below get a cell for each. Empty text gives
		// one empty row; a trailing line break adds none, as split drops trailing empty strings.
		insertRows(firstRow, -1, lines.length - firstLine);
		for (int line = firstLine; line < lines.length; line++) {
			String[] cells = lines[line].split("\t");
			for (int cell = 0; cell < cells.length; cell++) {
				// Cell indexes grow by one, so a column is added exactly when a line is wider than
				// the table; the free column is the first one filled.
				if (cell == columns.size())
					columns.add(new Column());
				// These rows are the user's, so getValueAt reads these cells even in a term's
				// column.
				columns.get(cell).cells.set(firstRow + line - firstLine, parse(cells[cell]));
			}
		}
		for (int cell = 0; hasHeader && cell < header.length; cell++) {
			if (cell == columns.size())
				columns.add(new Column());
			// Only columns with no term and no name take the header's name.
			if (!columns.get(cell).isVariable && columns.get(cell).name.equals(""))
				columns.get(cell).name = header[cell].trim();
		}
		columnsChanged(-1);
	}

	private static Double parse(String cell) {
		try {
			// Double.valueOf accepts forms such as "NaN" and "Infinity"; other text gives null,
			// shown as an empty cell.
			return Double.valueOf(cell.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private class InputTableModel extends AbstractTableModel {
		@Override
		public int getRowCount() {
			return rowIterations.size();
		}

		@Override
		public int getColumnCount() {
			return columns.size();
		}

		@Override
		public String getColumnName(int column) {
			// Column 0's own name is never used.
			return column == 0 ? model.getController().getIndependentName() : columns.get(column).name;
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return Double.class;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// The model rows of a term's column come from the engine and cannot be edited.
			return rowIterations.get(row) < 0 || !columns.get(column).isVariable;
		}

		@Override
		public Object getValueAt(int row, int column) {
			int iteration = rowIterations.get(row);
			if (iteration < 0 || !columns.get(column).isVariable)
				return columns.get(column).cells.get(row);
			// Read from the engine on each call, never stored in cells.
			return model.getCalculationEngine().getValue(getColumnName(column), iteration, columns.get(column).situation);
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			// JTable's default editor for Double.class hands over a Double.
			columns.get(column).cells.set(row, (Double) value);
			fireTableCellUpdated(row, column);
		}
	}
}

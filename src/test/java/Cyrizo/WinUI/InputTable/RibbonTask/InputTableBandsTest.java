/*
 * Exercises the input table's ribbon bands against a model of x = 2*t. The bands are used to
 * choose a column variable, paste a block from the clipboard, clear the user's data, show a
 * column's case, and add and delete rows. The tests expect one row per calculated iteration plus
 * the rows the user added, and one empty column after the used ones. All reads of the table run on
 * the event thread after the events the table has queued.
 */
package Cyrizo.WinUI.InputTable.RibbonTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.InputTable.InputTable;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.SwingUtilities;

import cyrizo.core.controller.IController;
import cyrizo.core.model.Model;

import org.junit.Before;
import org.junit.Test;

public class InputTableBandsTest {
	private Model model;
	private InputTable table;

	@Before
	public void setUp() throws Exception {
		model = new Model("test");
		model.interpret("x = 2*t");
		// The table is built on the event thread, like any Swing component.
		SwingUtilities.invokeAndWait(() -> table = new InputTable(model));
	}

	// runs on the EDT after what the table has queued there
	private static void onEdt(Runnable runnable) throws Exception {
		// The first empty task lets the events the table queued earlier run before the runnable.
		SwingUtilities.invokeAndWait(() -> {});
		SwingUtilities.invokeAndWait(runnable);
	}

	@Test
	public void columnChosenInColumnBandFollowsTheModel() throws Exception {
		// The first ColumnBand argument is null; choosing x in its property list puts x in the
		// table's selected column.
		onEdt(() -> new ColumnBand(null, model, table)._property.setSelectedItem("x"));
		IController controller = model.getController();
		controller.play();
		for (int i = 0; i < 3; i++)
			controller.doOneOperation();
		onEdt(() -> {
			// Rows follow the engine's iteration count, which is at least three after three
			// operations.
			int rows = model.getCalculationEngine().getIterationCount();
			assertTrue(rows >= 3);
			assertEquals(rows, table.getRowCount());
			assertEquals("t", table.getColumnName(0));
			assertEquals("x", table.getColumnName(1));
			// Row 2 holds iteration 2: t = 2*step, and x = 2*t = 4*step.
			assertEquals(2 * controller.getStep(), (Double) table.getValueAt(2, 0), 1e-9);
			assertEquals(4 * controller.getStep(), (Double) table.getValueAt(2, 1), 1e-9);
			// a free column is left for the next term
			assertEquals(3, table.getColumnCount());
		});
		controller.reset();
		// After the reset the row count shrinks to the remaining iteration count.
		onEdt(() -> assertEquals(model.getCalculationEngine().getIterationCount(), table.getRowCount()));
	}

	@Test
	public void pastedBlockIsAddedAfterTheRowsAndStaysOnReset() throws Exception {
		model.getController().play();
		model.getController().doOneOperation();
		onEdt(() -> {
			// The clipboard holds a tab-separated header and two rows; the second row has an empty
			// x cell.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("time\tx\tforce\n1\t2\t3\n4\t\t6\n"), null);
			new TableBand(model, table)._pasteFromClipboard.doActionClick();
		});
		int iterations = model.getCalculationEngine().getIterationCount();
		onEdt(() -> {
			// The two pasted rows follow the iteration rows; the header line becomes column names,
			// not a row.
			assertEquals(iterations + 2, table.getRowCount());
			assertEquals(4.0, table.getValueAt(iterations + 1, 0));
			// The empty cell of the pasted block reads back as null.
			assertNull(table.getValueAt(iterations + 1, 1));
			assertEquals(6.0, table.getValueAt(iterations + 1, 2));
			// the free column took the third column of numbers and its name; a new free column follows
			assertEquals("force", table.getColumnName(2));
			assertEquals(4, table.getColumnCount());
		});
		model.getController().reset();
		// Pasted rows survive the reset: there are still two more rows than iterations.
		onEdt(() -> assertEquals(model.getCalculationEngine().getIterationCount() + 2, table.getRowCount()));
	}

	@Test
	public void clearDataRemovesTheUsersRowsAndColumnsAndKeepsTheModels() throws Exception {
		onEdt(() -> {
			int rows = table.getRowCount();
			table.setSelectedColumnVariable("x");
			table.importFromString("t\tx\tmeas\n1\t2\t3");
			new RowsBand(table)._addRowButton.doActionClick();
			// The added row follows the single imported row, at index rows + 1.
			table.setValueAt(7.5, rows + 1, 1);
			new TableBand(model, table)._clearTableData.doActionClick();
			// Clearing restores the iteration rows and three columns: t, x and an empty-named free
			// column.
			assertEquals(rows, table.getRowCount());
			assertEquals(3, table.getColumnCount());
			assertEquals("x", table.getColumnName(1));
			assertEquals("", table.getColumnName(2));
			// The x column still shows the model's value for x at iteration 0.
			assertEquals(model.getCalculationEngine().getValue("x", 0, 0), (Double) table.getValueAt(0, 1), 0);
		});
	}

	@Test
	public void caseListShowsTheSelectedColumnsCase() throws Exception {
		onEdt(() -> {
			ColumnBand band = new ColumnBand(null, model, table);
			band._property.setSelectedItem("x");
			// Case 2 is set while column 1, the x column, is the selection.
			band._situation.setSelectedSituation(2);
			table.setColumnSelectionInterval(2, 2);
			// The free column shows case 0, and selecting x again shows its case 2.
			assertEquals(0, band._situation.getSelectedSituation());
			table.setColumnSelectionInterval(1, 1);
			assertEquals(2, band._situation.getSelectedSituation());
		});
	}

	@Test
	public void rowsAreAddedAndTheSelectedDeleted() throws Exception {
		onEdt(() -> {
			int rows = table.getRowCount();
			RowsBand band = new RowsBand(table);
			band._addRowButton.doActionClick();
			band._addRowButton.doActionClick();
			table.setValueAt(1.0, rows + 1, 0);
			// Delete stays disabled until some row is selected.
			assertFalse(band._deleteRowsButton.isEnabled());
			table.setRowSelectionInterval(rows, rows);
			assertTrue(band._deleteRowsButton.isEnabled());
			band._deleteRowsButton.doActionClick();
			assertEquals(rows + 1, table.getRowCount());
			// Deleting the first added row moves the second one, holding 1.0, up to index rows.
			assertEquals(1.0, table.getValueAt(rows, 0));
		});
	}
}

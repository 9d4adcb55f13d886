/*
 * Saves a TableInternalFrame's input table into an XML element and loads it into a second frame
 * over the same model. The test checks that the column bindings, the situation, a pasted free
 * column and the user's rows survive the round trip. The frames are built and used on the Swing
 * event thread, while the model and the document are prepared off it, and the changed flag is
 * followed through edits, save and load.
 */
package Cyrizo.WinUI.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.InputTable.InputTable;

import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import cyrizo.core.PersistanceContext;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;

import org.junit.Test;
import org.w3c.dom.Element;

public class TableInternalFrameTest {
	/**
	 * Builds the frame on the event thread through a FutureTask; get returns it, or rethrows what
	 * the constructor threw, wrapped in an ExecutionException.
	 */
	private static TableInternalFrame newFrame(Model model) throws Exception {
		FutureTask<TableInternalFrame> frame = new FutureTask<TableInternalFrame>(() -> new TableInternalFrame(model));
		SwingUtilities.invokeAndWait(frame);
		return frame.get();
	}

	@Test
	public void chosenColumnsAndTheUsersRowsColumnsAndValuesAreSavedAndLoaded() throws Exception {
		Model model = new Model("test");
		model.interpret("x = 2*t");
		TableInternalFrame saved = newFrame(model);
		XmlUtils xmlUtils = new XmlUtils();
		Element document = xmlUtils.createRootNode(xmlUtils.getEmptyDocument(), "Cyrizo");
		SwingUtilities.invokeAndWait(() -> {
			InputTable table = saved.getInputTable();
			table.setSelectedColumnVariable("x");
			table.setSelectedColumnSituation(2);
			// adding a row and typing a value change the document
			saved.setChanged(false);
			table.addRow();
			assertTrue(saved.getChanged());
			saved.setChanged(false);
			table.setValueAt(7.5, table.getRowCount() - 1, 1);
			assertTrue(saved.getChanged());
			// The header row names t, x and meas; meas binds to no term and becomes the free
			// column named meas, and the data row adds one more row.
			table.importFromString("t\tx\tmeas\n1\t2\t3");
			saved.getPersister().save(document);
			assertFalse(saved.getChanged());
		});

		TableInternalFrame loaded = newFrame(model);
		PersistanceContext context = new PersistanceContext();
		// The loader reads the element as written by the current format version and minor version.
		context.setVersion(PersistanceContext.VERSION_X);
		context.setMinorVersion(PersistanceContext.CURRENT_CYRIZO_MINOR_VERSION);
		SwingUtilities.invokeAndWait(() -> {
			loaded.getPersister().load(document, context);
			InputTable table = loaded.getInputTable();
			// the term column, the pasted column and a free one; the added and the pasted row
			assertEquals(4, table.getColumnCount());
			assertEquals("x", table.getColumnVariable(1));
			assertEquals(2, table.getColumnSituation(1));
			assertNull(table.getColumnVariable(2));
			assertEquals("meas", table.getColumnName(2));
			int rows = table.getRowCount();
			// These are the engine's calculated rows plus the added row and the pasted row; the
			// added row keeps 7.5 but has nothing in the t column.
			assertEquals(model.getCalculationEngine().getIterationCount() + 2, rows);
			assertEquals(7.5, table.getValueAt(rows - 2, 1));
			assertNull(table.getValueAt(rows - 2, 0));
			assertEquals(List.of(1.0, 2.0, 3.0),
					List.of(table.getValueAt(rows - 1, 0), table.getValueAt(rows - 1, 1), table.getValueAt(rows - 1, 2)));
			assertFalse(loaded.getChanged());
		});
	}
}

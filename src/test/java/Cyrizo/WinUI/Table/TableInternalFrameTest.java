package Cyrizo.WinUI.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.InputTable.InputTable;

import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import cyrizo.core.PersistanceContext;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;

import org.junit.Test;
import org.w3c.dom.Element;

public class TableInternalFrameTest {
	private static TableInternalFrame newFrame(Model model) throws Exception {
		FutureTask<TableInternalFrame> frame = new FutureTask<TableInternalFrame>(() -> new TableInternalFrame(model));
		SwingUtilities.invokeAndWait(frame);
		return frame.get();
	}

	@Test
	public void chosenColumnsAreSavedAndLoaded() throws Exception {
		Model model = new Model("test");
		model.interpret("x = 2*t");
		TableInternalFrame saved = newFrame(model);
		XmlUtils xmlUtils = new XmlUtils();
		Element document = xmlUtils.createRootNode(xmlUtils.getEmptyDocument(), "Cyrizo");
		SwingUtilities.invokeAndWait(() -> {
			InputTable table = saved.getInputTable();
			table.setSelectedColumnVariable("x");
			table.setSelectedColumnSituation(2);
			table.importFromString("1\t2\t3");
			assertTrue(saved.getChanged());
			saved.getPersister().save(document);
			assertFalse(saved.getChanged());
		});

		TableInternalFrame loaded = newFrame(model);
		PersistanceContext context = new PersistanceContext();
		context.setVersion(PersistanceContext.VERSION_X);
		context.setMinorVersion(PersistanceContext.CURRENT_CYRIZO_MINOR_VERSION);
		SwingUtilities.invokeAndWait(() -> {
			loaded.getPersister().load(document, context);
			InputTable table = loaded.getInputTable();
			// the term column and a free one; the pasted column of numbers is not kept
			assertEquals(3, table.getColumnCount());
			assertEquals("x", table.getColumnVariable(1));
			assertEquals(2, table.getColumnSituation(1));
			assertNull(table.getColumnVariable(2));
			assertFalse(loaded.getChanged());
		});
	}
}

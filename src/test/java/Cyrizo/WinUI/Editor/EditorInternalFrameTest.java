/*
 * Builds editor frames around a model on the Swing event thread, inside a FutureTask whose get
 * rethrows assertion failures on the test thread. The first test checks that the caret survives
 * interpretation, that an edit not yet interpreted survives the model's own re-interpretation, and
 * that loading a saved model replaces the editor text. The second checks that renaming the
 * independent variable keeps showing the error the old text gives under the new name until the
 * text is rewritten to match.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Editor.RibbonTask.EditorRibbonTask;

import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import cyrizo.core.PersistanceContext;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;

import org.junit.Test;
import org.w3c.dom.Element;

public class EditorInternalFrameTest {
	@Test
	public void showsTheModelTextOfALoadAndKeepsItsOwnOtherwise() throws Exception {
		Model model = new Model("Model");
		FutureTask<String> job = new FutureTask<String>(() -> {
			EditorInternalFrame frame = new EditorInternalFrame(model);
			assertTrue(frame.getMainRibbonTask() instanceof EditorRibbonTask);
			EditorUI editor = frame.editorUI;
			editor.setText("a = 1");
			// Column 5 is the end of "a = 1", and it must still be there after interpretation.
			editor.setCaretColumn(5);
			editor.interpret();
			assertEquals(5, editor.getCaretColumn());
			// an edit not yet interpreted stays when the model is interpreted again (a new independent name)
			EditorUITest.type(editor, "2");
			// Renaming the independent variable makes the model interpret again, which must not
			// overwrite the "2" typed into the editor.
			model.getController().setIndependentName("s");
			assertEquals("a = 12", editor.getText());

			Model saved = new Model("Model");
			saved.interpret("b = 2\n; loaded");
			XmlUtils xmlUtils = new XmlUtils();
			// Saves the other model into a root element of an empty XML document, which is then
			// loaded into the first model.
			Element document = xmlUtils.createRootNode(xmlUtils.getEmptyDocument(), "Cyrizo");
			saved.getPersister().save(document);
			// Both the frame and the model are cleared, so the empty editor shows that the load
			// alone fills it.
			frame.clear();
			model.clear();
			assertEquals("", editor.getText());
			PersistanceContext context = new PersistanceContext();
			// The context is marked with the current version, so the load reads the element as
			// current-format data.
			context.setVersion(PersistanceContext.CURRENT_CYRIZO_VERSION);
			context.setMinorVersion(PersistanceContext.CURRENT_CYRIZO_MINOR_VERSION);
			model.getPersister().load(document, context);
			return editor.getText();
		});
		SwingUtilities.invokeAndWait(job);
		assertEquals("b = 2\n; loaded", job.get());
	}

	@Test
	public void aNewIndependentNameShowsTheErrorOfTheModelMadeUnderTheOldOne() throws Exception {
		Model model = new Model("Model");
		FutureTask<String> job = new FutureTask<String>(() -> {
			EditorUI editor = new EditorInternalFrame(model).editorUI;
			editor.setText("dx/dt = v\nv = 2*t\nx = 1");
			editor.interpret();
			model.getController().setIndependentName("s");
			String error = editor.error;
			// Interpreting the unchanged text again must give the same error.
			editor.interpret();
			assertEquals(error, editor.error);
			editor.setText("dx/ds = v\nv = 2*s\nx = 1");
			editor.interpret();
			assertNull(editor.error);
			return error;
		});
		SwingUtilities.invokeAndWait(job);
		assertEquals("Line 1: Not a term: dx/dt", job.get());
	}
}

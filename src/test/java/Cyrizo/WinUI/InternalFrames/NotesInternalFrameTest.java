/*
 * Checks the notes window in three ways. Its HTML text survives a save and a load, notes saved in
 * the older format with minor version 0.5 are read as RTF and converted to HTML, and an input
 * event in the page marks the notes changed. The notes live in a WebView inside a JFXPanel, so the
 * toolkit is started once and script calls go through Platform.runLater.
 */
package Cyrizo.WinUI.InternalFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebView;

import javax.swing.SwingUtilities;

import cyrizo.core.PersistanceContext;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

public class NotesInternalFrameTest {
	@BeforeClass
	public static void startFX() {
		// Creating a JFXPanel starts the JavaFX toolkit that the notes' WebView needs.
		new JFXPanel();
	}

	private static NotesInternalFrame newFrame() throws Exception {
		// Frames are built on the event thread and handed back through the FutureTask.
		FutureTask<NotesInternalFrame> frame = new FutureTask<NotesInternalFrame>(() -> new NotesInternalFrame(new Model("")));
		SwingUtilities.invokeAndWait(frame);
		return frame.get();
	}

	private static Element document() {
		XmlUtils xmlUtils = new XmlUtils();
		// A fresh empty document with a root element named Cyrizo serves both save and load.
		return xmlUtils.createRootNode(xmlUtils.getEmptyDocument(), "Cyrizo");
	}

	private static void load(NotesInternalFrame frame, Element document, String minorVersion) {
		PersistanceContext context = new PersistanceContext();
		// Only the minor version varies between the tests; it is what makes the loader read the
		// text as RTF or as HTML.
		context.setVersion(PersistanceContext.VERSION_X);
		context.setMinorVersion(minorVersion);
		frame.getPersister().load(document, context);
	}

	@Test
	public void notesAreSavedAndLoaded() throws Exception {
		String text = "<b>bold</b> <i>italic</i> <u>underline</u>";
		NotesInternalFrame saved = newFrame();
		// set before the page has loaded, as when a file is opened at start-up
		saved.getNotesUI().setText(text);
		Element document = document();
		saved.getPersister().save(document);

		NotesInternalFrame loaded = newFrame();
		load(loaded, document, PersistanceContext.CURRENT_CYRIZO_MINOR_VERSION);
		// The HTML comes back exactly as it was set.
		assertEquals(text, loaded.getNotesUI().getText());
		// Loading alone doesn't count as a change.
		assertFalse(loaded.getChanged());
	}

	@Test
	public void notesOfFilesBefore06AreReadAsRtf() throws Exception {
		Element document = document();
		Element notes = document.getOwnerDocument().createElement("Notes");
		// Older files keep the notes as RTF in the Text attribute of a Notes element.
		notes.setAttribute("Text", "{\\rtf1 {\\b old} notes}");
		document.appendChild(notes);

		NotesInternalFrame loaded = newFrame();
		load(loaded, document, "0.5");
		// The match allows any surrounding markup and only needs "old" in bold before "notes";
		// (?s) lets "." cross line breaks.
		assertTrue(loaded.getNotesUI().getText(), loaded.getNotesUI().getText().matches("(?s).*<b>old</b>.*notes.*"));
	}

	@Test
	public void editingMarksTheNotesChanged() throws Exception {
		NotesInternalFrame frame = newFrame();
		frame.getNotesUI().getText(); // waits for the page
		assertFalse(frame.getChanged());
		// executeScript must run on the FX thread; dispatching an input event stands in for
		// typing.
		FutureTask<Object> typing = new FutureTask<Object>(() -> ((WebView) ((JFXPanel) frame.getNotesUI()).getScene().getRoot())
				.getEngine().executeScript("document.dispatchEvent(new Event('input'))"));
		Platform.runLater(typing);
		typing.get();
		assertTrue(frame.getChanged());
	}
}

/*
 * Exercises the editor's keyboard, mouse, commands and interpretation on the Swing event thread.
 * edt builds a new editor around the model for each job and rethrows failures as they were thrown.
 * press and type send key events straight to the editor's first key listener; they are static so
 * other editor tests can reuse them. Caret checks compare both the text of the caret's line and
 * the caret's column.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Commands.InsertDiferentiationCommand;
import Cyrizo.WinUI.Commands.InsertTextCommand;
import Cyrizo.WinUI.Commands.InterpretCommand;
import Cyrizo.WinUI.Commands.SetAsCommentCommand;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import cyrizo.core.model.Model;

import org.junit.Test;

public class EditorUITest {
	/**
	 * JUnit creates a new test instance for each test, so no two tests share this model.
	 */
	private final Model model = new Model("Model");
	private EditorUI editor;

	/**
	 * Lets jobs throw checked exceptions, which Runnable does not allow.
	 */
	interface Job {
		void run() throws Exception;
	}

	// runs the job on the EDT with a new editor
	private void edt(Job job) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(() -> {
				editor = new EditorUI(model);
				try {
					job.run();
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		}
		catch (InvocationTargetException e) {
			// Rethrows the job's own failure. An AssertionError arrives as is, and a checked
			// exception arrives inside the RuntimeException added in edt.
			throw e.getCause();
		}
	}

	// keys go to the focus owner, which the editor isn't outside a window: they are handed to its listener
	static void press(EditorUI editor, int... keyCodes) {
		// Pressed events carry only a key code, so the character is CHAR_UNDEFINED.
		for (int keyCode : keyCodes)
			editor.getKeyListeners()[0].keyPressed(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Typed events carry the character, so the key code is VK_UNDEFINED.
	 */
	static void type(EditorUI editor, String text) {
		for (char c : text.toCharArray())
			editor.getKeyListeners()[0].keyTyped(new KeyEvent(editor, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	private void press(int... keyCodes) {
		press(editor, keyCodes);
	}

	private void type(String text) {
		type(editor, text);
	}

	private void click(int x, int y) {
		// A single press with click count 1 at editor coordinates, handled synchronously by
		// dispatchEvent.
		editor.dispatchEvent(new MouseEvent(editor, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
	}

	private void assertCaret(String line, int column) {
		assertEquals(line, editor.getLineText(editor.getCaretLine()));
		assertEquals(column, editor.getCaretColumn());
	}

	@Test
	public void modelTaskButtonsInsertAtTheCaret() throws Throwable {
		edt(() -> {
			type("y = ");
			// "y = " is 4 characters and "last()" is 6, so the end would be column 10; the 1 puts
			// the caret one back, at 9, inside the parentheses.
			new InsertTextCommand(editor, "last()", 1).execute();
			assertCaret("y = last()", 9);
			type("x");
			press(KeyEvent.VK_END);
			// "y = last(x)" is 11 characters, and the Java string \,<: adds 4 for 15; with 3 the
			// caret goes back to 12.
			new InsertTextCommand(editor, "\\,<:", 3).execute();
			assertCaret("y = last(x)\\,<:", 12);
			// Prefixes the line with ";" and leaves the caret at column 1.
			new SetAsCommentCommand(editor).execute();
			assertCaret(";y = last(x)\\,<:", 1);
			// rate of change: d/dt left of "=", with the caret after its d; $ right of it
			press(KeyEvent.VK_END, KeyEvent.VK_ENTER);
			type("= v");
			press(KeyEvent.VK_HOME);
			new InsertDiferentiationCommand(editor).execute();
			assertCaret("d/dt= v", 1);
			press(KeyEvent.VK_END);
			new InsertDiferentiationCommand(editor).execute();
			assertCaret("d/dt= v$", 8);
			// on a new line, without "=" yet
			press(KeyEvent.VK_ENTER);
			new InsertDiferentiationCommand(editor).execute();
			assertCaret("d/dt", 1);
		});
	}

	@Test
	public void keysEditLinesAndAClickPlacesTheCaret() throws Throwable {
		edt(() -> {
			type("ab");
			press(KeyEvent.VK_ENTER);
			type("c");
			assertEquals("ab", editor.getLineText(0));
			assertCaret("c", 1);
			// The first left reaches column 0 and the second wraps to the end of "ab", so
			// backspace removes "b".
			press(KeyEvent.VK_LEFT, KeyEvent.VK_LEFT, KeyEvent.VK_BACK_SPACE);
			assertCaret("a", 1);
			press(KeyEvent.VK_DELETE);
			assertCaret("ac", 1);
			// On the single line "ac", the third right stays at column 2, so Enter opens an empty
			// line below.
			press(KeyEvent.VK_HOME, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
			assertCaret("", 0);
			press(KeyEvent.VK_UP);
			assertCaret("ac", 0);
			press(KeyEvent.VK_END, KeyEvent.VK_DOWN, KeyEvent.VK_BACK_SPACE);
			assertCaret("ac", 2);
			assertEquals("ac", editor.getText());

			editor.setText("x = 2*t");
			// Lays out the same text on its own to find the pixel position of the caret before "t"
			// at column 6, which the editor offsets by MARGIN.
			Inline inline = InlineFactory.create("x = 2*t");
			inline.calculateDimensions();
			inline.paint();
			Rectangle beforeT = editor.getCaret(inline, 6);
			// Two pixels right of that caret position, at mid-height of the line, lands on column
			// 6.
			click(EditorUI.MARGIN + beforeT.x + 2, EditorUI.MARGIN + inline.height / 2);
			assertCaret("x = 2*t", 6);
			// A click inside the left margin goes to column 0, and one far past the text goes to
			// the end, column 7.
			click(1, EditorUI.MARGIN);
			assertCaret("x = 2*t", 0);
			click(500, 500);
			assertCaret("x = 2*t", 7);
		});
	}

	@Test
	public void interpretHandsTheTextToTheModel() throws Throwable {
		edt(() -> {
			editor.setText("y = 2*t\ndx/dt = v\nv = 3");
			new InterpretCommand(editor).execute();
			assertEquals("y = 2*t\ndx/dt = v\nv = 3", model.getText());
			assertTrue(model.getCalculationEngine().getModelDefinition().getTerms().containsAll(Arrays.asList("x", "y", "v")));
			assertNull(editor.error);
		});
	}

	@Test
	public void anErrorIsShownWithItsLine() throws Throwable {
		edt(() -> {
			editor.setText("y = 2\nz = (");
			editor.interpret();
			assertEquals("Line 2: Unexpected end of line", editor.error);
			assertEquals("", model.getText());
			editor.setLineText(1, "z = 1");
			editor.interpret();
			assertNull(editor.error);
		});
	}

	@Test
	public void aProtectedModelCannotBeEdited() throws Throwable {
		// Protected before the editor is built, so the editor starts around a protected model.
		model.protect("password");
		edt(() -> {
			editor.setText("x = 1");
			// setText still sets the text, but none of these keys, the typing or the commands
			// change it.
			press(KeyEvent.VK_END, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_ENTER, KeyEvent.VK_HOME, KeyEvent.VK_DELETE);
			type("2");
			new InsertTextCommand(editor, "pi").execute();
			new SetAsCommentCommand(editor).execute();
			assertEquals("x = 1", editor.getText());
		});
	}
}

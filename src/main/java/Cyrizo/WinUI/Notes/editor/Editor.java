/*
 * Wraps a JavaFX WebView that loads the bundled page inline.html and drives it through page
 * functions such as setText, getText, toggleBold and clear. runScript posts every engine call to
 * the JavaFX application thread. Calls made before the first successful load are queued and
 * replayed in order once it succeeds. On that load a JSEditor is placed on the page as window.app
 * and given the engine, and the formatting flags and listeners live in that object. Reads block
 * the calling thread until their queued script has run.
 */
package Cyrizo.WinUI.Notes.editor;

import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Control;
import javafx.scene.input.Clipboard;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import netscape.javascript.JSObject;

public class Editor {
	private final JSEditor jsEditor = new JSEditor();
	private Clipboard clipboard;

	private ContextMenu contextMenu;
	private WebEngine engine;
	private WebView view;
	private Control container;
	// scripts asked for before the page has loaded, run once it has (null then)
	private List<Runnable> pendingScripts = new ArrayList<>();

	/**
	 * The view and engine are built inside runLater because JavaFX requires a WebView to be
	 * created on the application thread, so getNode returns null until that task has run.
	 */
	public Editor() {
		Platform.runLater(() -> {
            view = new WebView();
            engine = view.getEngine();
            engine.getLoadWorker().stateProperty().addListener((observable, oldState, state) -> {
                // Loading and failed states fall through here, which leaves queued scripts
                // waiting.
                if (state != Worker.State.SUCCEEDED)
                    return;
                // JavaFX drops the window's members when a page loads
                JSObject window = (JSObject) engine.executeScript("window");
                window.setMember("app", jsEditor);
                jsEditor.setEngine(engine);
                // Queued scripts run in the order they were requested; null then tells runScript
                // the page is ready.
                pendingScripts.forEach(Runnable::run);
                pendingScripts = null;
            });
            engine.load(getClass().getResource("inline.html").toExternalForm());
        });
	}
	
	private void runScript(final Runnable script) {
		// The null check runs on the application thread, the same thread that flushes and clears
		// the queue, so a script is never both queued and missed.
		Platform.runLater(() -> {
			if (pendingScripts == null)
				script.run();
			else
				pendingScripts.add(script);
		});
	}

	public WebView getNode() {
		return view;
	}

	public void setText(final String text) {
		// Escaping happens on the caller's thread, so a text like it's is sent as
		// setText('it\'s');.
		final String escaped = escapeForJsString(text);
		runScript(() -> engine.executeScript("setText('"+escaped+"');"));
	}

	// Escapes the text so it can be placed inside a single-quoted JavaScript string literal.
	private static String escapeForJsString(final String text) {
		if (text == null)
			return null;
		// Backslashes are doubled first so the backslashes added by the later replacements are not
		// doubled again; U+2028 and U+2029 end a line in a JavaScript string literal, so they are
		// escaped too.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}

	public void setTextAsRTF(final String text) {
		setText(Tools.rtfToHtml(new StringReader(text)));
	}

	public String getText() {
		// A FutureTask is itself a Runnable, so it goes through the same queue, and get() waits
		// until the application thread has run it.
		final FutureTask query = new FutureTask(() -> engine.executeScript("getText();"));
		runScript(query);
		try {
			return (String) query.get();
		} catch (final InterruptedException e) {
			// Restores the interrupt flag, which the interrupted wait cleared, before wrapping the
			// exception.
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		} catch (final ExecutionException e) {
			throw new RuntimeException(e);
		}
	}

	public String getTextAsRTF() {
		return Tools.htmlToRtf(new StringReader(getText()));
	}

	public String getSelectedText() {
		return (String)getValue("getSelectedText();");
	}

	protected Object getValue(final String js) {
		final FutureTask query = new FutureTask(()->engine.executeScript(js));
		runScript(query);
		try {
			return query.get();
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		} catch (final ExecutionException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void toggleBold() {
		runScript(() -> {
            engine.executeScript("toggleBold();");
            view.requestFocus();
        });
		// The local flag flips right away on the calling thread, so isBoldActive reports the new
		// state before the page has run the script.
		jsEditor.toggleBold();
	}

	public void toggleItalic() {
		runScript(() -> engine.executeScript("toggleItalic();"));
		jsEditor.toggleItalic();
	}

	public void toggleUnderline() {
		runScript(() -> engine.executeScript("toggleUnderline();"));
		jsEditor.toggleUnderline();
	}
	
	public boolean isBoldActive() {
		return jsEditor.isBold();
	}

	public boolean isItalicActive() {
		return jsEditor.isItalic();
	}

	public boolean isUnderlineActive() {
		return jsEditor.isUnderline();
	}
	
	public void addSelectionListener(ActionListener handler) {
		jsEditor.addSelectionListener(handler);
	}

	public void addChangeListener(ActionListener handler) {
		jsEditor.addChangeListener(handler);
	}

	public void clear() {
		runScript(() -> engine.executeScript("clear();"));
	}
}

/*
 * Holds the bold, italic and underline flags and two ActionListener lists for the page's
 * window.app object. onSelectionChange refreshes the flags from the page's getStatus() and then
 * notifies the selection listeners. The toggle methods flip a flag locally and notify the same
 * listeners without asking the page.
 */
package Cyrizo.WinUI.Notes.editor;

import java.awt.event.ActionListener;
import java.util.LinkedList;

import javafx.scene.web.WebEngine;

import netscape.javascript.JSObject;

public class JSEditor {
	private LinkedList<ActionListener> selectionHandlers = new LinkedList<>();
	private LinkedList<ActionListener> changeHandlers = new LinkedList<>();
	private WebEngine engine = null;
	
	private boolean bold;
	private boolean italic;
	private boolean underline;

	public void onSelectionChange() {
		// Selection events before setEngine are dropped, because updateStatus needs the engine.
		if (engine == null)
			return;
		updateStatus();
		notifySelectionChangeListeners();
	}

	public void onTextChange() {
		for (ActionListener handler : changeHandlers) {
			// Listeners always receive a null event.
			handler.actionPerformed(null);
		}
	}

	public void addChangeListener(ActionListener handler) {
		changeHandlers.add(handler);
	}

	private void notifySelectionChangeListeners() {
		for (ActionListener handler : selectionHandlers) {
			handler.actionPerformed(null);
		}
	}

	private void updateStatus() {
		// getStatus() must return an object whose bold, italic and underline members are
		// JavaScript booleans, which the casts unbox.
		JSObject status = (JSObject) engine.executeScript("getStatus()");
		this.bold = (boolean) status.getMember("bold");
		this.italic = (boolean) status.getMember("italic");
		this.underline = (boolean) status.getMember("underline");
	}

	public void addSelectionListener(ActionListener handler) {
		selectionHandlers.add(handler);
	}

	public void setEngine(WebEngine engine) {
		this.engine = engine;
	}

	public void toggleBold() {
		bold = !bold;
		notifySelectionChangeListeners();
	}

	public void toggleItalic() {
		italic = !italic;
		notifySelectionChangeListeners();
	}

	public void toggleUnderline() {
		underline = !underline;
		notifySelectionChangeListeners();
	}
	
	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isUnderline() {
		return underline;
	}
}

/*
 * Swing component that edits the model text as a list of lines and draws each line as a notation
 * Inline, stacked top to bottom with a gap. Keys, mouse clicks and the IEditorUI calls change the
 * lines or the caret, then update rebuilds every line's Inline, recomputes the preferred size and
 * scrolls the caret's line into view. interpret passes the joined text to the model and keeps any
 * error message and its line, which paintComponent shows as a tinted line and a red message below
 * the text. Edits are ignored while the model is protected; caret moves are not.
 */
package Cyrizo.WinUI.Editor;

import Cyrizo.WinUI.LocaleInformation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelException;

// The model text as lines, each drawn in notation; the caret is a line and a column of the text.
public class EditorUI extends JComponent implements IEditorUI {
	static final int MARGIN = 4;
	private static final int GAP = 6;
	private static final Color ERROR_COLOR = new Color(255, 210, 210);

	private IModel model;
	private List<String> lines = new ArrayList<String>();
	private List<Inline> inlines = new ArrayList<Inline>();
	private int caretLine;
	private int caretColumn;
	/**
	 * Null after a successful interpretation or setText; when set, update adds one font line of
	 * height for the message.
	 */
	String error;
	/**
	 * One-based, as paintComponent compares it with line + 1.
	 */
	private int errorLine;

	public EditorUI(IModel model) {
		this.model = model;
		setFocusable(true);
		setOpaque(true);
		setBackground(Color.white);
		setFont(new Font("Verdana", Font.PLAIN, 12));
		setText("");
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				// Control characters and DEL are left to keyPressed; other typed characters go in
				// with the caret after them (n = 0).
				if (e.getKeyChar() >= ' ' && e.getKeyChar() != KeyEvent.VK_DELETE)
					insert(String.valueOf(e.getKeyChar()), 0);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				moveOrEdit(e.getKeyCode());
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				requestFocusInWindow();
				placeCaret(e.getPoint());
			}
		});
	}

	public String getText() {
		return String.join("\n", lines);
	}

	public void setText(String text) {
		// Limit -1 keeps trailing empty lines, so "a\n" gives two lines and getText returns it
		// unchanged; an empty text still gives one empty line for the caret.
		lines = new ArrayList<String>(Arrays.asList(text.split("\n", -1)));
		caretLine = 0;
		caretColumn = 0;
		error = null;
		update();
	}

	@Override
	public void insert(String text, int n) {
		if (model.getIsProtected())
			return;
		String line = lines.get(caretLine);
		lines.set(caretLine, line.substring(0, caretColumn) + text + line.substring(caretColumn));
		// E.g. inserting "()" with n = 1 at column 3 leaves the caret at column 4, between the
		// brackets.
		caretColumn += text.length() - n;
		// back from the Model task's button that inserted it, for typing on at the caret
		requestFocusInWindow();
		update();
	}

	@Override
	public String getLineText(int line) {
		return lines.get(line);
	}

	@Override
	public void setLineText(int line, String text) {
		if (model.getIsProtected())
			return;
		lines.set(line, text);
		requestFocusInWindow();
		update();
	}

	@Override
	public int getCaretLine() {
		return caretLine;
	}

	@Override
	public int getCaretColumn() {
		return caretColumn;
	}

	@Override
	public void setCaretColumn(int column) {
		// Only a repaint: the text is unchanged, so the Inlines need no rebuild.
		caretColumn = column;
		repaint();
	}

	@Override
	public void interpret() {
		try {
			model.interpret(getText());
			error = null;
		}
		catch (ModelException e) {
			// The exception's line goes both into the message and into errorLine for the tint.
			error = MessageFormat.format(LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelTask").getString("Error_Message"),
				e.getLine(), e.getMessage());
			errorLine = e.getLine();
		}
		update();
	}

	private void moveOrEdit(int keyCode) {
		String line = lines.get(caretLine);
		boolean editable = !model.getIsProtected();
		switch (keyCode) {
		case KeyEvent.VK_LEFT:
			left();
			break;
		case KeyEvent.VK_RIGHT:
			if (caretColumn < line.length())
				caretColumn++;
			else if (caretLine + 1 < lines.size()) {
				caretLine++;
				caretColumn = 0;
			}
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			// Clamped to the first and last line; the column is then cut to the new line's length,
			// e.g. column 7 moving onto a 3-character line becomes 3.
			caretLine = Math.max(0, Math.min(lines.size() - 1, caretLine + (keyCode == KeyEvent.VK_UP ? -1 : 1)));
			caretColumn = Math.min(caretColumn, lines.get(caretLine).length());
			break;
		case KeyEvent.VK_HOME:
			caretColumn = 0;
			break;
		case KeyEvent.VK_END:
			caretColumn = line.length();
			break;
		case KeyEvent.VK_BACK_SPACE:
			// A step left then a forward delete, so at column 0 it joins this line onto the
			// previous one.
			if (editable && (caretColumn > 0 || caretLine > 0)) {
				left();
				delete();
			}
			break;
		case KeyEvent.VK_DELETE:
			if (editable)
				delete();
			break;
		case KeyEvent.VK_ENTER:
			if (editable) {
				// Splits the line at the caret and moves the caret to the start of the new second
				// half.
				lines.set(caretLine, line.substring(0, caretColumn));
				lines.add(++caretLine, line.substring(caretColumn));
				caretColumn = 0;
			}
			break;
		}
		// Runs for every key, handled or not.
		update();
	}

	private void left() {
		if (caretColumn > 0)
			caretColumn--;
		else if (caretLine > 0)
			caretColumn = lines.get(--caretLine).length();
	}

	private void delete() {
		String line = lines.get(caretLine);
		if (caretColumn < line.length())
			lines.set(caretLine, line.substring(0, caretColumn) + line.substring(caretColumn + 1));
		else if (caretLine + 1 < lines.size())
			lines.set(caretLine, line + lines.remove(caretLine + 1));
	}

	// builds and lays out the notation of every line
	private void update() {
		// The static name must be current before InlineFactory builds the lines below.
		Inline.IndependentName = model.getController().getIndependentName();
		inlines.clear();
		int width = 0;
		int height = MARGIN;
		Rectangle caretLinePlace = null;
		for (String line : lines) {
			Inline inline = InlineFactory.create(line);
			inline.calculateDimensions();
			inline.paint();
			// inlines.size() is the index of the line being built; its rectangle spans the line
			// and its gap.
			if (inlines.size() == caretLine)
				caretLinePlace = new Rectangle(0, height, 1, inline.height + GAP);
			inlines.add(inline);
			width = Math.max(width, inline.width);
			height += inline.height + GAP;
		}
		if (error != null)
			height += getFontMetrics(getFont()).getHeight();
		setPreferredSize(new Dimension(width + 2 * MARGIN, height));
		revalidate();
		repaint();
		// once the new size is laid out
		final Rectangle place = caretLinePlace;
		// Deferred so the scroll happens after revalidate has applied the new preferred size.
		SwingUtilities.invokeLater(() -> scrollRectToVisible(place));
	}

	private void placeCaret(Point point) {
		int y = MARGIN;
		for (int line = 0; line < inlines.size(); line++) {
			Inline inline = inlines.get(line);
			// The last line also takes clicks below all the lines.
			if (point.y < y + inline.height + GAP || line + 1 == inlines.size()) {
				// Default column: 0 for a click in the left margin, else the line's end;
				// getCaretColumn overwrites it when the point falls on a piece.
				Ref<Integer> column = new Ref<Integer>(point.x < MARGIN ? 0 : lines.get(line).length());
				inline.getCaretColumn(new Point(point.x - MARGIN, point.y - y), column, 0, 0);
				caretLine = line;
				caretColumn = column.getValue();
				repaint();
				return;
			}
			y += inline.height + GAP;
		}
	}

	Rectangle getCaret(Inline inline, int column) {
		Ref<Rectangle> caret = new Ref<Rectangle>(new Rectangle(0, 0, 2, inline.height));
		if (!inline.getCaret(new Ref<Integer>(0), column, caret))
			return new Rectangle(column == 0 ? 0 : inline.width, 0, 2, inline.height);
		return caret.getValue();
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		int y = MARGIN;
		for (int line = 0; line < inlines.size(); line++) {
			Inline inline = inlines.get(line);
			if (error != null && line + 1 == errorLine) {
				g.setColor(ERROR_COLOR);
				g.fillRect(0, y, getWidth(), inline.height);
			}
			g.drawImage(inline.bitmap, MARGIN, y, null);
			if (line == caretLine) {
				Rectangle caret = getCaret(inline, caretColumn);
				g.setColor(Color.black);
				g.fillRect(MARGIN + caret.x, y + caret.y, 2, caret.height);
			}
			y += inline.height + GAP;
		}
		if (error != null) {
			g.setColor(Color.red);
			g.setFont(getFont());
			g.drawString(error, MARGIN, y + g.getFontMetrics().getAscent());
		}
	}
}

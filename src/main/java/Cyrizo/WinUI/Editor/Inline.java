package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

// A piece of a model line drawn in notation: its own characters (text) and its children, the columns start..end of the line
// it stands for, its size and its place (x, y) inside its parent.
public abstract class Inline {
	static String IndependentName = "t";

	protected Color color;
	protected Color selectionColor = Color.cyan;
	protected Font font = new Font("Verdana", Font.PLAIN, 14);
	protected Graphics2D graphics;
	protected Image bitmap;
	protected String text = "";
	protected int width, height, centerLine, x, y, start, end;
	protected List<Inline> inlines = new ArrayList<Inline>();
	protected TextSelection textSelection;

	protected static class TextSelection {
		int startColumn, endColumn;
	}

	// a scratch bitmap, so that font metrics work before the layout
	protected void initializeBitmap() {
		bitmap = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		graphics = ((BufferedImage) bitmap).createGraphics();
	}

	public Inline getChild(int index) {
		return inlines.get(index);
	}

	public String getText() {
		return text;
	}

	protected abstract void paintSelf();

	protected void paintSelection() {
	}

	protected abstract void calculateDimensions();

	// children first, then this piece into a bitmap of its size
	public void paint() {
		for (Inline inline : inlines)
			inline.paint();
		bitmap = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_ARGB);
		graphics = ((BufferedImage) bitmap).createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setColor(color);
		graphics.setFont(font);
		paintSelf();
	}

	// own characters before each child put the caret at that child; those after the last child at the right end
	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
		int column = start;
		for (Inline inline : inlines) {
			if (getTokenCaret(currentColumn, caretColumn, caret, inline.start - column, new Rectangle(inline.x, inline.y, 2, inline.height)))
				return true;
			if (inline.getCaret(currentColumn, caretColumn, caret)) {
				caret.getValue().translate(inline.x, inline.y);
				return true;
			}
			column = inline.end;
		}
		return getTokenCaret(currentColumn, caretColumn, caret, end - column, new Rectangle(width, 0, 2, height));
	}

	private boolean getTokenCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret, int length, Rectangle place) {
		if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + length) {
			caret.setValue(place);
			return true;
		}
		currentColumn.setValue(currentColumn.getValue() + length);
		return false;
	}

	// point is in the coordinates of this piece's parent moved by (x, y); the children get it in this piece's coordinates
	protected boolean getCaretColumn(Point point, Ref<Integer> caretColumn, int x, int y) {
		Point inner = new Point(point.x - this.x - x, point.y - this.y - y);
		for (Inline inline : inlines)
			if (inline.getCaretColumn(inner, caretColumn, 0, 0))
				return true;
		return false;
	}

	// lays the children out in a row on one centre line, from x = left, leaving right pixels after them
	protected void calculateRow(int left, int right) {
		centerLine = 0;
		for (Inline inline : inlines) {
			inline.calculateDimensions();
			centerLine = Math.max(centerLine, inline.centerLine);
		}
		width = left;
		height = 0;
		for (Inline inline : inlines) {
			inline.x = width;
			inline.y = centerLine - inline.centerLine;
			width += inline.width;
			height = Math.max(height, inline.y + inline.height);
		}
		width += right;
	}

	protected void paintChildren() {
		for (Inline inline : inlines)
			graphics.drawImage(inline.bitmap, inline.x, inline.y, null);
	}
}

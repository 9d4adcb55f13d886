/*
 * Leaf node holding a run of plain text. It measures that text with the current graphics and font,
 * draws it, paints its selection highlight, and maps caret columns to pixels and back. Columns are
 * counted from start: getCaret advances the shared column counter past this text when the caret
 * lies elsewhere, and getCaretColumn turns a mouse point back into a column. calculateDimensions
 * must run before painting, because it sets point and the sizes that the drawing uses.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

public class Symbol extends Inline {
    
    protected Point point;
    
    public Symbol() {
        color = Color.red.darker();
        initializeBitmap();
    }
    
    public String getSymbolText() {
        return text;
    }
    
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        // The caret is replaced rather than adjusted, starting at x 2 with full height, so the
        // enclosing nodes add their own offsets as the call returns up the tree.
        caret.setValue(new Rectangle(2,0,2,height));
        // An empty symbol takes the caret when the column matches exactly, and column 0 is taken
        // here whenever this node starts at 0.
        if(getSymbolText().length() == 0 && caretColumn == currentColumn.getValue() || 
           caretColumn == 0 && start == 0) {
                return true;                       
        }
                
        if((caretColumn > currentColumn.getValue()) && (caretColumn  <= currentColumn.getValue() + getText().length())) {
            // Example: with currentColumn 3, text "abc" and caretColumn 5, "ab" is measured and
            // the caret moves right by that width.
            String textBeforeCaret = getSymbolText().substring(0, Math.min(getSymbolText().length(), caretColumn - currentColumn.getValue()));
            caret.getValue().x += graphics.getFontMetrics(font).getStringBounds(textBeforeCaret, graphics).getBounds().width;                        
            return true;
        }
        
        currentColumn.setValue(currentColumn.getValue() + getText().length());
        
        return false;
    }
    
    @Override
    public void paintSelf() {
        // The baseline sits at three quarters of the height, for example 12 for a height of 16.
        if(getSymbolText().length() != 0)     
            graphics.drawString(getSymbolText(), point.x, height - (height/4));                
    }

    @Override
    protected void paintSelection() {
        // TODO should be moved to paintSelf()?
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color previousColor = graphics.getColor();
        graphics.setColor(selectionColor);
        if(getSymbolText().length() != 0) {
            FontMetrics fontMetrics = graphics.getFontMetrics(font);
            // Requires textSelection.startColumn to lie between start and start plus the text
            // length, or substring throws.
            String gapText = getSymbolText().substring(0, textSelection.startColumn - start);

            int gapWidth = fontMetrics.getStringBounds(gapText, graphics).getBounds().width;

            String selectionText =  getSymbolText().substring(Math.max(textSelection.startColumn - start,0), 
                    Math.min(textSelection.endColumn - start + 1, getSymbolText().length()));

            int selectionWidth = fontMetrics.getStringBounds(selectionText, graphics).getBounds().width;

            graphics.fillRect(
                    point.x + gapWidth, point.y, 
                    point.x + selectionWidth, height);        
        }
        else
        {
            // Empty text gets a 5x5 marker centered on centerLine instead of a highlight.
            graphics.fillRect(2, centerLine - 2, 5, 5);        
        }
        // Restores the color so later painting doesn't use the selection color; the antialiasing
        // hint stays on.
        graphics.setColor(previousColor);
    }

    protected void calculateDimensions() {
        Dimension size = getComponentSize();

        // Example: text 10 px wide measures 12 with padding, giving width 15; a height of 16 gives
        // centerLine 7.
        width = size.width + 3;
        height = size.height;
        centerLine = height/2 - 1;
        point = new Point(2,0);                
    }    
    
    private Dimension getComponentSize() {
        // Measuring "Wy" covers both a tall capital and a descender, so every symbol in a given
        // font gets the same height whatever its text.
        int height = graphics.getFontMetrics(font).getStringBounds("Wy", graphics).getBounds().getSize().height;
        int width;
        if(getSymbolText().length() != 0) {
            width = graphics.getFontMetrics(font).getStringBounds(getSymbolText(), graphics).getBounds().width + 2;
        }
        else {
            width = 5; //Caso o texto seja uma string vazia, reserva lugar para visualizar o cursor.
        }
        return new Dimension(width,height);
    }
    
    protected boolean getCaretColumn(Point point, Ref<Integer> caretColumn, int x, int y) {
        // The hit box is offset by the caller's accumulated x and y plus this node's own position.
        Rectangle box = new Rectangle(this.x + x,this.y + y,width,height);
        if(!box.contains(point)) return false;

        FontMetrics fontMetrics = graphics.getFontMetrics(font);
        // Takes the first prefix whose width passes the click; for example, prefixes 6 and 12 px
        // wide with a click 8 px in give start + 1.
        for (int column = 0; column < text.length(); column++) {
            int width = fontMetrics.stringWidth(text.substring(0,column + 1));
            if(point.x < this.x + width) {
                caretColumn.setValue(column + start);
                return true;
            }
        }

        // A click inside the box but past the last character maps to end.
        caretColumn.setValue(this.end);
        return true;
    }
}

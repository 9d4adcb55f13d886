/*
 * Shows a comment as dark gray italic text and places the caret within it, measuring only the text
 * after its first character.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

public class Comment extends Symbol
{
    public Comment()
    {
        color = Color.gray.darker();
        font = new Font(font.getFamily(), Font.ITALIC, font.getSize());
        initializeBitmap();
    }

    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
    {
        caret.setValue( new Rectangle(2, 0, 2, height) );

        // The caret stays at x 2 in two cases: the shown text is empty and the caret is at this
        // column, or caretColumn and start are both 0.
        if( (getSymbolText().length() == 0 && caretColumn == currentColumn.getValue()) ||
             (caretColumn == 0 && start == 0) )
        {
            return true;
        }
        else
            if( caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + getText().length() )
            {
                // The -1 skips the first character, which getSymbolText drops. Example: text of
                // length 4, currentColumn 10 and caretColumn 12 measure one shown character, so x
                // is 2 plus that character's width.
                String textBeforeCaret = getSymbolText().substring(0, Math.min(getSymbolText().length(), caretColumn - currentColumn.getValue() - 1));
                caret.getValue().x += graphics.getFontMetrics(font).getStringBounds(textBeforeCaret, graphics).getBounds().width;
                return true;
            }
            else
            {
                currentColumn.setValue( currentColumn.getValue() + getText().length() );
                return false;
            }
    }

    public String getSymbolText()
    {
        return text.substring(1);
    }
}

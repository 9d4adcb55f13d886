package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Font;

/**
 * Symbol drawn in italic with the inherited family and size. The bitmap is initialized again after
 * the font changes.
 */
public class Variable extends Symbol {
    public Variable(){
        color = Color.red.darker();
        font = new Font(font.getFamily(), Font.ITALIC, font.getSize());//TODO Deve haver uma forma mais correta?
        initializeBitmap();
    }  
}

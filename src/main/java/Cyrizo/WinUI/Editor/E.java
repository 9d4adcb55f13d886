/*
 * A symbol that shows the lowercase letter e in dark green.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class E extends Symbol
{
    public E()
    {
        color = Color.green.darker();
        initializeBitmap();
    }
    public String getSymbolText()
    {
        return "e";
    }


}

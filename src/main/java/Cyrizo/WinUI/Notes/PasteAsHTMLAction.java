/*
 * Swing action that inserts the system clipboard's string contents at the caret of a given text
 * pane, with no character attributes; NotesPanel binds it to Ctrl+V.
 */
package Cyrizo.WinUI.Notes;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class PasteAsHTMLAction extends AbstractAction
{
  private DefaultStyledDocument _document;
  private JTextPane _textPane;

  public PasteAsHTMLAction(JTextPane textPane)
  {
    _textPane = textPane;
    // Fetched once here, so the action keeps inserting into this document even if the pane is
    // later given another one.
    _document = (DefaultStyledDocument)_textPane.getStyledDocument();
  }

  public void actionPerformed(ActionEvent e) {
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      try {
          Transferable contents = clipboard.getContents(null);
          // A selection is not replaced; the text goes in at the caret. If the clipboard holds no
          // string, the exception is printed below and nothing is inserted.
          _document.insertString(_textPane.getCaretPosition(), (String)contents.getTransferData(DataFlavor.stringFlavor), null);
      }
      catch (BadLocationException e1) {
          e1.printStackTrace();
      }
      catch (IOException e1) {
          e1.printStackTrace();
      }
      catch (UnsupportedFlavorException e1) {
          e1.printStackTrace();
      }
  }
}

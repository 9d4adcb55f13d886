package Cyrizo.WinUI.Notes;

import Cyrizo.WinUI.Utils.UI.IIntelliJComponent;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

import cyrizo.core.model.IModel;
import cyrizo.core.model.IModelListener;

public class NotesPanel implements IIntelliJComponent, INotesPanel, KeyListener, IModelListener
{
  private JPanel _topPanel;
  private JTextPane textPane;
  private RTFEditorKit _editorKit;
  private DefaultStyledDocument _document;
  private MutableAttributeSet _inputAttributes;
  private boolean _changed = false;

  public NotesPanel(IModel model) {
    $$$setupUI$$$();
    model.addListener(this);
    textPane.setEditorKit(new RTFEditorKit());
    textPane.setFont(new Font("Tahoma", Font.PLAIN, 12));
    _editorKit = (RTFEditorKit) textPane.getEditorKit();
    _document = (DefaultStyledDocument) textPane.getStyledDocument();
    setFont();
    _inputAttributes = _editorKit.getInputAttributes();
    setKeyMappings();
    textPane.addKeyListener(this);
    textPane.setBackground(new Color(243, 245, 245));
    textPane.putClientProperty("substancelaf.colorizationFactor", 1);
  }

  private void setFont() {
    MutableAttributeSet attrs = new SimpleAttributeSet();
    StyleConstants.setFontFamily(attrs, "tahoma");
    StyleConstants.setFontSize(attrs, 12);
    _document.setCharacterAttributes(0, _document.getLength(), attrs, true);
  }

  public void setText(String s) {
    textPane.setText(s);
    try {
      _document.remove(_document.getLength() - 1, 1);
    } catch (BadLocationException e) {
      e.printStackTrace();
    }
  }

  private void setKeyMappings() {
    InputMap inputMap = textPane.getInputMap();

    KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK);
    inputMap.put(key, new StyledEditorKit.BoldAction());

    key = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK);
    inputMap.put(key, new PasteAsHTMLAction(textPane));

    key = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    inputMap.put(key, new DefaultEditorKit.InsertBreakAction());
  }

  public String getText() {
    ByteArrayOutputStream writer = new ByteArrayOutputStream();
    try {
      _editorKit.write(writer, _document, 0, _document.getLength());
    } catch (IOException e) {
      e.printStackTrace();
    } catch (BadLocationException e) {
      e.printStackTrace();
    }
    return writer.toString();
  }


  public void toggleUnderline() {
    SimpleAttributeSet attr = new SimpleAttributeSet();
    StyleConstants.setUnderline(attr, !StyleConstants.isUnderline(_inputAttributes));

    setCharacterAttributes(textPane, attr, false);
  }

  public void toggleBold() {
    SimpleAttributeSet attr = new SimpleAttributeSet();
    StyleConstants.setBold(attr, !StyleConstants.isBold(_inputAttributes));

    setCharacterAttributes(textPane, attr, false);
  }

  public void toggleItalic() {
    SimpleAttributeSet attr = new SimpleAttributeSet();
    StyleConstants.setItalic(attr, !StyleConstants.isItalic(_inputAttributes));

    setCharacterAttributes(textPane, attr, false);
  }

  public void setFocus() {
    textPane.setRequestFocusEnabled(true);
    textPane.grabFocus();
    textPane.requestFocusInWindow();
  }

  public void clear() {
    textPane.setText(null);
  }

  protected void setCharacterAttributes(JEditorPane editor, AttributeSet attr, boolean replace) {
    RTFEditorKit kit = (RTFEditorKit) textPane.getEditorKit();

    int p0 = editor.getSelectionStart();
    int p1 = editor.getSelectionEnd();
    if (p0 != p1) {
      _document.setCharacterAttributes(p0, p1 - p0, attr, replace);
    }
    MutableAttributeSet inputAttributes = kit.getInputAttributes();
    if (replace) {
      inputAttributes.removeAttributes(inputAttributes);
    }
    inputAttributes.addAttributes(attr);
  }

  public boolean getChanged() {
    return _changed;
  }

  public void setChanged(boolean value) {
    _changed = value;
  }

  public void keyTyped(KeyEvent e) {
    _changed = true;
  }

  public void keyPressed(KeyEvent e) {

  }

  public void keyReleased(KeyEvent e) {
  }

  public JPanel getJComponent() {
    return _topPanel;
  }

  public void modelChanged() {
  }

  public void modelCleared() {
  }

  public void decimalPlacesChanged() {
  }

  public void exponentialThresholdChanged() {
  }

  public void useDegreesChanged() {
  }

  public void situationActiveChanged() {
  }

  public void isProtectedChanged() {
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    _topPanel = new JPanel();
    _topPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
    final JScrollPane scrollPane1 = new JScrollPane();
    _topPanel.add(scrollPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
    textPane = new JTextPane();
    textPane.setText("Explain your model here");
    scrollPane1.setViewportView(textPane);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return _topPanel;
  }

}

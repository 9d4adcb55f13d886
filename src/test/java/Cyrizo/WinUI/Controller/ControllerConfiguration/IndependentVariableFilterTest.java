/*
 * Installs the filter on a text field's document and checks that edits keep the text a term name.
 * Inserting an underscore is accepted. A leading digit, a space and cutting the first four
 * characters all leave "time_2" as it was, and clearing to empty still works.
 */
package Cyrizo.WinUI.Controller.ControllerConfiguration;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

public class IndependentVariableFilterTest {

	@Test
	public void theNameStaysATermName() throws Exception {
		JTextField field = new JTextField();
		((AbstractDocument) field.getDocument()).setDocumentFilter(new IndependentVariableFilter());

		field.setText("time2");
		field.getDocument().insertString(4, "_", null);
		assertEquals("time_2", field.getText());

		field.getDocument().insertString(0, "1", null);
		field.getDocument().insertString(6, " s", null);
		field.getDocument().remove(0, 4);
		assertEquals("time_2", field.getText());

		field.setText("");
		assertEquals("", field.getText());
	}
}

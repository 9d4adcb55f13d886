/*
 * Drives a SimpleVariablePicker on the Swing event thread against a live model. Each interpret
 * refreshes the picker's items to an empty entry, the independent t and the model's terms, and a
 * chosen term stays selected only while a later model still defines it.
 */
package Cyrizo.WinUI;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import cyrizo.core.model.Model;

import org.junit.Test;

public class SimpleVariablePickerTest {

	static List<Object> items(JComboBox<?> picker) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < picker.getItemCount(); i++)
			items.add(picker.getItemAt(i));
		return items;
	}

	@Test
	public void theTermsFollowTheModelAndTheChoiceStaysWhileItsTermDoes() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				Model model = new Model("");
				SimpleVariablePicker picker = new SimpleVariablePicker(model);
				List<Object> chosen = new ArrayList<Object>();
				// Records the selection on every action event, so the final check shows that only
				// the explicit choice fired one.
				picker.addActionListener(e -> chosen.add(picker.getSelectedItem()));

				model.interpret("x = 1\ny = x*2");
				assertEquals(List.of("", "t", "x", "y"), items(picker));
				picker.setSelectedItem("y");

				model.interpret("y = 3\nz = y");
				assertEquals(List.of("", "t", "y", "z"), items(picker));
				assertEquals("y", picker.getSelectedItem());

				model.interpret("z = 3");
				// With y gone from the terms, the selection falls back to the empty entry.
				assertEquals("", picker.getSelectedItem());
				// the refreshes are not choices
				assertEquals(List.of("y"), chosen);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}

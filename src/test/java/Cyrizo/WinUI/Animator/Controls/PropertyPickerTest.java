/*
 * Checks that the picker shows the property's current term and writes each choice back into the
 * property. A known term name becomes the property's name. A parseable number switches it to a
 * fixed value. Any other text is refused and the previous choice is shown again. The work runs
 * inside invokeAndWait on the Swing event thread.
 */
package Cyrizo.WinUI.Animator.Controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.Model;

import org.junit.Test;

public class PropertyPickerTest {

	@Test
	public void aPickedTermOrATypedNumberDrivesTheProperty() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				Model model = new Model("");
				model.interpret("x = 1\ny = 2");
				IPropertyProxy property = new PropertyProxy(model);
				property.setName("x");
				property.setIsNumber(false);
				PropertyPicker picker = new PropertyPicker();
				picker.init(model, property);
				assertEquals("x", picker.getSelectedItem());

				picker.setSelectedItem("y");
				assertEquals("y", property.getName());
				assertFalse(property.isNumber());

				picker.setSelectedItem("2.5");
				assertTrue(property.isNumber());
				assertEquals(2.5, property.getValue(), 0);

				// neither a number nor a term: the property stays and is shown again
				picker.setSelectedItem("w");
				assertTrue(property.isNumber());
				assertEquals("2.5", picker.getSelectedItem());

				// Reinterpreting the model so that y is no longer defined leaves the picker
				// showing the numeric choice.
				model.interpret("x = 1");
				assertEquals("2.5", picker.getSelectedItem());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}

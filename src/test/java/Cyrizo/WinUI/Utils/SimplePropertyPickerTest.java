/*
 * Checks on the Swing event thread that a SimplePropertyPicker, once initialised with a model and
 * a property, shows the property's term. When another term is chosen, the picker writes it into
 * the property and its copy and notifies its listeners with itself.
 */
package Cyrizo.WinUI.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.Model;

import org.junit.Test;

public class SimplePropertyPickerTest {

	@Test
	public void thePickedTermIsWrittenIntoTheProperty() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				Model model = new Model("");
				model.interpret("x = 1\ny = 2");
				IPropertyProxy property = new PropertyProxy(model);
				property.setName("x");
				SimplePropertyPicker picker = new SimplePropertyPicker();
				List<SimplePropertyPicker> notified = new ArrayList<SimplePropertyPicker>();
				// The listener is registered before init, yet only one notification arrives in the
				// end, so init's own selection notifies nobody.
				picker.addTermPickerListener(notified::add);
				picker.init(model, property);
				assertEquals("x", picker.getSelectedItem());

				picker.setSelectedItem("y");
				assertEquals("y", property.getName());
				assertEquals("y", picker.getPropertyCopy().getName());
				assertEquals(1, notified.size());
				assertSame(picker, notified.get(0));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}

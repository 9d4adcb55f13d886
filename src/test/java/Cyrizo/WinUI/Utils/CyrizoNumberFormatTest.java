/*
 * Checks that CyrizoNumberFormat reads the model's decimal places and exponential threshold at
 * each format call. It parses plain and exponential text back to doubles and refuses anything else
 * with a ParseException.
 */
package Cyrizo.WinUI.Utils;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;

import cyrizo.core.model.Model;

import org.junit.Test;

public class CyrizoNumberFormatTest {

	@Test
	public void numbersFollowTheModelsSettingsAndAreReadBack() throws Exception {
		Model model = new Model("");
		CyrizoNumberFormat format = new CyrizoNumberFormat(model);
		model.setDecimalPlaces(2);
		// With threshold 3, 12345.0 is written with an exponent and 3.14159 is not; both use two
		// decimals.
		model.setExponentialThreshold(3);
		assertEquals("3.14", format.format(3.14159));
		assertEquals("1.23E4", format.format(12345.0));

		model.setDecimalPlaces(3);
		assertEquals("3.142", format.format(3.14159));
		assertEquals(12500.0, format.parseObject("1.25E4"));
		assertEquals(-0.5, format.parseObject(" -0.5 "));
	}

	@Test(expected = ParseException.class)
	public void aTextThatIsNoNumberIsRefused() throws Exception {
		new CyrizoNumberFormat(new Model("")).parseObject("1,5x");
	}
}

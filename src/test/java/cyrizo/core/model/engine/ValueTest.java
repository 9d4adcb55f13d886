/*
 * Checks that Value.synchronizedFormat uses exponent notation once the decimal exponent's
 * magnitude exceeds the third argument, and that its output stays dot-separated and parseable.
 */
package cyrizo.core.model.engine;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class ValueTest {
	@Test
	public void formatUsesExponentsPastTheThresholdAndReadsBackInAnyLocale() {
		Locale locale = Locale.getDefault();
		// The German locale uses a comma as its decimal separator, so the dots expected below show
		// that formatting ignores the default locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("1234.57", Value.synchronizedFormat(1234.5678, 2, 3));
			// 12345 has exponent 4, which exceeds 3; 1234.5678 above has exponent 3 and stays
			// plain.
			assertEquals("1.23E4", Value.synchronizedFormat(12345, 2, 3));
			assertEquals("-1.0000E-4", Value.synchronizedFormat(-0.0001, 4, 3));
			assertEquals("0.001", Value.synchronizedFormat(0.001, 3, 3));
			assertEquals("0", Value.synchronizedFormat(0, 0, 3));
			assertEquals(-0.0001, Double.valueOf(Value.synchronizedFormat(-0.0001, 4, 3)), 0);
		} finally {
			// Restores the JVM-wide default so later tests see the original locale.
			Locale.setDefault(locale);
		}
	}
}

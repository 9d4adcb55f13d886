package cyrizo.core.model.engine;

import java.util.Locale;

public class Value {
	/**
	 * The value with its decimal places, in exponent notation when its power of ten is past the threshold either way
	 * (1.00E4, 1.00E-4); locale-independent, so Double.valueOf reads it back.
	 */
	public static String synchronizedFormat(double value, int decimalPlaces, int exponentialThreshold) {
		boolean isExponential = value != 0 && Math.abs(Math.floor(Math.log10(Math.abs(value)))) > exponentialThreshold;
		return String.format(Locale.ROOT, "%." + decimalPlaces + (isExponential ? "E" : "f"), value).replaceAll("E\\+?(-?)0*(\\d)", "E$1$2");
	}
}

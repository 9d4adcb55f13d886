/*
 * Checks Model end to end: text is interpreted into terms, played by the controller and read back
 * per iteration and situation through the calculation engine. Tests cover the expression language,
 * angle units, per-case input values, errors that keep the previous model, protection and settings
 * events, clearing, and saving and loading through the persister. The static run helpers
 * interpret, play and step a given number of times.
 */
package cyrizo.core.model;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Document;

import cyrizo.core.PersistanceContext;
import cyrizo.core.PersisterBase;

public class ModelTest {
	/** The model interpreted and played for that many iterations. */
	static Model run(String text, int iterations) throws ModelException {
		Model model = new Model("Model");
		model.interpret(text);
		run(model, iterations);
		return model;
	}

	/**
	 * Reads one value from the engine; iterations past the last and unknown terms give NaN.
	 */
	static double value(IModel model, String term, int iteration, int situation) {
		return model.getCalculationEngine().getValue(term, iteration, situation);
	}

	@Test
	public void equationsAreCalculatedAndRatesIntegratedWithRungeKutta() throws ModelException {
		// Ten steps of 0.1 end at t = 1. There x = 2, x2 integrates v = 3 to 3, and dy/dt = y
		// starting from 1 approaches e, within tolerances for the numeric integration.
		Model model = run("; a comment\n\nx = 2*t\ndx2/dt = v\nv = 3\ndy/dt = y\ny = 1", 10);
		assertEquals(Arrays.asList("t", "x", "x2", "v", "y"), model.getCalculationEngine().getModelDefinition().getTerms());
		assertEquals(1.0, model.getController().getIndependentValue(), 1e-12);
		assertEquals(2.0, value(model, "x", 10, 0), 1e-12);
		assertEquals(3.0, value(model, "x2", 10, 0), 1e-6);
		assertEquals(Math.E, value(model, "y", 10, 0), 1e-5);
		assertTrue(Double.isNaN(value(model, "x", 11, 0)));
		assertTrue(Double.isNaN(value(model, "unknown", 1, 0)));
	}

	@Test
	public void operatorsConditionsLastAndDelta() throws ModelException {
		Model model = run("n = last(n) + 1\nx = t*t\nd = %x\nr = $x\nc = \\1, t < 0.5 and n > 0: -1\np = 2^3 + 3#8 - #4 + abs(-1) - u\n"
				+ "q = -2^2 + ln(e) + pi/pi + exp(0) * 3#-8 + x!1\no = \\1, t > 0.5 or t = 0: 0", 7);
		// last(n) starts n at 1 at iteration 0 and adds 1 per step, giving 4 at iteration 3.
		assertEquals(1, value(model, "n", 0, 0), 0);
		assertEquals(4, value(model, "n", 3, 0), 0);
		assertEquals(0, value(model, "d", 0, 0), 0);
		assertEquals(0.09 - 0.04, value(model, "d", 3, 0), 1e-12);
		// The percent term is the change since the last iteration, 0.09 - 0.04 at iteration 3, and
		// the dollar term is that change over the step, 0.05/0.1 = 0.5.
		assertEquals(0.5, value(model, "r", 3, 0), 1e-9);
		assertEquals(1, value(model, "c", 2, 0), 0);
		// The backslash form yields the first value while the condition holds and the value after
		// the colon otherwise. At iteration 2, t = 0.2 < 0.5 and n = 3 > 0 give 1; at iteration 7,
		// t = 0.7 gives -1.
		assertEquals(-1, value(model, "c", 7, 0), 0);
		assertEquals(9, value(model, "p", 1, 0), 1e-12);
		// The expected sum shows -2^2 evaluated as -4, with the power binding before the leading
		// minus.
		assertEquals(-4 + 1 + 1 - 2, value(model, "q", 1, 0), 1e-12);
		// For o, the condition holds at t = 0 and t = 0.6 but not at t = 0.5, giving 1, 0 and 1.
		assertEquals(Arrays.asList(1.0, 0.0, 1.0), Arrays.asList(value(model, "o", 0, 0), value(model, "o", 5, 0), value(model, "o", 6, 0)));
	}

	@Test
	public void trigonometryFollowsTheAngleUnit() throws ModelException {
		Model model = run("s = sin(30)\na = asin(0.5)", 0);
		assertEquals(Math.sin(30), value(model, "s", 0, 0), 1e-12);
		assertEquals(Math.PI / 6, value(model, "a", 0, 0), 1e-12);
		// Switching to degrees recalculates without a new interpret: sin(30) becomes 0.5 and
		// asin(0.5) becomes 30.
		model.setUseDegrees(true);
		assertEquals(0.5, value(model, "s", 0, 0), 1e-12);
		assertEquals(30, value(model, "a", 0, 0), 1e-12);
	}

	@Test
	public void parametersAndInitialValuesHoldOneValuePerCase() throws ModelException {
		Model model = new Model("Model");
		model.interpret("dx/dt = k\nk = 2\nx = 1");
		model.setInputValue("k", 1, 5);
		model.setInputValue("x", 1, 10);
		// The independent t takes no input value: in case 1 it still starts at 0.
		model.setInputValue("t", 1, 10);
		// No iterations are calculated yet, so the move is ignored.
		model.getController().setIteration(10);
		assertEquals(0, model.getController().getIteration());
		run(model, 10);
		assertEquals(3, value(model, "x", 10, 0), 1e-9);
		// Case 0 gives 1 + 2*1 = 3, and case 1, with k = 5 and x = 10, gives 10 + 5*1 = 15.
		assertEquals(15, value(model, "x", 10, 1), 1e-9);
		assertEquals(0, value(model, "t", 0, 1), 0);
		// Here k keeps case 1's 5 because its line is unchanged, while x, whose initial value
		// changed in the text, takes 3 in case 1 as well.
		model.interpret("dx/dt = k\nk = 2\nx = 3");
		assertEquals(5, value(model, "k", 0, 1), 0);
		assertEquals(3, value(model, "x", 0, 1), 0);
	}

	/**
	 * Starts playing and calculates one iteration per call.
	 */
	private static void run(Model model, int iterations) {
		model.getController().play();
		for (int i = 0; i < iterations; i++)
			model.getController().doOneOperation();
	}

	@Test
	public void anErrorNamesItsLineAndKeepsThePreviousModel() throws ModelException {
		Model model = run("x = 2*t", 1);
		List<String> events = new ArrayList<String>();
		model.addListener(new ModelListenerAdapter() {
			public void modelChanged() {
				events.add("changed");
			}
		});
		// Each pair is a text and the line its error must name. The cases are an unfinished
		// expression, an unknown function after a blank line, a cycle reported at its first line,
		// a second definition of x, a line without an equals sign, x as both rate and equation,
		// and a definition of the independent t.
		String[][] errors = { { "x = t\ny = 3 +", "2" }, { "\ny = foo(t)", "2" }, { "a = b\nb = c + 1\nc = a", "1" },
				{ "x = 1\nx = t", "2" }, { "x 2", "1" }, { "dx/dt = 1\nx = t", "2" }, { "t = 1", "1" } };
		for (String[] error : errors)
			try {
				model.interpret(error[0]);
				fail(error[0]);
			} catch (ModelException e) {
				assertEquals(error[0], Integer.parseInt(error[1]), e.getLine());
			}
		assertEquals("x = 2*t", model.getText());
		assertEquals(0.2, value(model, "x", 1, 0), 1e-12);
		assertTrue(events.isEmpty());
		// Interpreting the same text twice fires modelChanged only once.
		model.interpret("x = 3*t");
		model.interpret("x = 3*t");
		assertEquals(Arrays.asList("changed"), events);
		assertEquals(0.3, value(model, "x", 1, 0), 1e-12);
	}

	@Test
	public void protectionSettingsAndClear() throws ModelException {
		Model model = run("x = t", 2);
		List<String> events = new ArrayList<String>();
		model.addListener(new ModelListenerAdapter() {
			public void isProtectedChanged() {
				events.add("protected");
			}

			public void modelCleared() {
				events.add("cleared");
			}

			public void decimalPlacesChanged() {
				events.add("decimals");
			}
		});
		assertEquals("", model.getPassword());
		model.protect("secret");
		model.protect("secret");
		assertFalse(model.unprotect("wrong"));
		assertTrue(model.getIsProtected());
		assertEquals("secret", model.getPassword());
		assertTrue(model.unprotect("secret"));
		assertEquals("", model.getPassword());
		model.setDecimalPlaces(5);
		model.setDecimalPlaces(5);
		// Clearing empties the text, leaves only the independent t, returns to iteration 0 and
		// resets the changed flag.
		model.clear();
		assertEquals(Arrays.asList("protected", "protected", "decimals", "decimals", "cleared"), events);
		assertEquals("", model.getText());
		assertEquals(Arrays.asList("t"), model.getCalculationEngine().getModelDefinition().getTerms());
		assertEquals(0, model.getController().getIteration());
		assertFalse(model.getChanged());
	}

	@Test
	public void thePersisterSavesAndLoadsTheTextAndTheCaseValues() throws Exception {
		Model model = new Model("Model");
		model.interpret("; motion\ndx/dt = v\nv = 2\nx = 1");
		// The case values for situations 3 and 9 differ from the text's defaults.
		model.setInputValue("v", 3, -4.5);
		model.setInputValue("x", 9, 7);
		XmlUtils xmlUtils = new XmlUtils();
		Document document = xmlUtils.getEmptyDocument();
		xmlUtils.createRootNode(document, "Cyrizo");
		model.getPersister().save(document.getFirstChild());
		assertFalse(model.getChanged());
		File file = File.createTempFile("model", ".cyrizo");
		file.deleteOnExit();
		xmlUtils.saveDocument(document, file);

		Model loaded = new Model("Model");
		PersisterBase persister = loaded.getPersister();
		int[] finished = { 0 };
		persister.addListener(() -> finished[0]++);
		persister.load(xmlUtils.loadDocument(file.getPath()).getFirstChild(), new PersistanceContext());
		assertEquals(1, finished[0]);
		assertEquals(model.getText(), loaded.getText());
		assertEquals(-4.5, value(loaded, "v", 0, 3), 0);
		// Case 4 was never set and loads with the text's value 2.
		assertEquals(2, value(loaded, "v", 0, 4), 0);
		assertEquals(7, value(loaded, "x", 0, 9), 0);
		assertFalse(loaded.getChanged());
	}
}

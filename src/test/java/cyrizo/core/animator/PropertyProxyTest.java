/*
 * Checks PropertyProxy in two roles. Bound to a model term for one situation, it follows the
 * controller's iteration and writes parameter and initial values for its own case. As a plain
 * number, its setters fire value, name and fixed events only on real changes. The helper gives
 * each proxy a listener that counts changes in the shared field.
 */
package cyrizo.core.animator;

import static org.junit.Assert.*;

import org.junit.Test;

import cyrizo.core.model.Model;
import cyrizo.core.model.ModelException;

public class PropertyProxyTest {
	private final Model model = new Model("Model");
	private int changes;

	private PropertyProxy proxy(String name, int situation) {
		PropertyProxy proxy = new PropertyProxy(model);
		proxy.setName(name);
		proxy.setSituation(situation);
		proxy.setIsNumber(false);
		proxy.addListener(() -> changes++);
		return proxy;
	}

	@Test
	public void aBoundProxyFollowsTheIterationAndSetsParametersForItsCase() throws ModelException {
		model.interpret("x = k*t + x0\nk = 2\nx0 = 0");
		PropertyProxy x = proxy("x", 1), k = proxy("k", 1), x0 = proxy("x0", 1);
		model.getController().play();
		model.getController().doOneOperation();
		// One step of 0.1 gives x = 2*0.1 + 0 = 0.2 in case 1.
		assertEquals(0.2, x.getValue(), 1e-12);
		assertEquals(1, changes);
		k.setValue(5);
		assertEquals(0.5, x.getValue(), 1e-12);
		// Setting k on case 1 recalculates that case to 5*0.1 = 0.5, while case 0 keeps 0.2.
		assertEquals(0.2, model.getCalculationEngine().getValue("x", 1, 0), 1e-12);
		model.getController().doOneOperation();
		assertEquals(1.0, x.getValue(), 1e-12);
		changes = 0;
		int[] calculations = { 0 };
		model.getCalculationEngine().addIterationChangedListener(() -> calculations[0]++);
		// Between begin and end, the two parameter writes trigger one recalculation: 1*0.2 + 3 =
		// 3.2.
		x.beginNoCalculate();
		k.setValue(1);
		x0.setValue(3);
		x.endNoCalculate();
		assertEquals(1, calculations[0]);
		assertEquals(3.2, x.getValue(), 1e-12);
		assertEquals(3, changes);

		// x is defined by an equation, so writing it changes nothing.
		x.setValue(100);
		assertEquals(3.2, x.getValue(), 1e-12);
		// Case 0 still has k = 2 and x0 = 0, so x = 2*0.2 = 0.4.
		x.setSituation(0);
		assertEquals(0.4, x.getValue(), 1e-12);
		x.Dispose();
		changes = 0;
		model.getController().setIteration(1);
		assertEquals(0, changes);
	}

	@Test
	public void aNumberProxyAndItsEvents() {
		PropertyProxy proxy = new PropertyProxy(model);
		StringBuilder events = new StringBuilder();
		proxy.addListener(new IPropertyListener() {
			public void propertyChanged() {
				events.append("value ");
			}

			public void propertyNameChanged() {
				events.append("name ");
			}

			public void fixedChanged() {
				events.append("fixed ");
			}
		});
		proxy.setValue(4);
		proxy.setValue(4);
		proxy.setName("y");
		proxy.setIsNumber(false);
		assertTrue(Double.isNaN(proxy.getValue()));
		PropertyProxy copy = new PropertyProxy(model);
		copy.copy(proxy);
		assertEquals("y", copy.getName());
		assertFalse(copy.isNumber());
		proxy.setIsNumber(true);
		// The repeated setValue(4) adds nothing; each setIsNumber call fires fixed followed by
		// value.
		assertEquals("value name fixed value fixed value ", events.toString());
		copy.copy(proxy);
		assertEquals(4, copy.getValue(), 0);
	}
}

/*
 * Notified when the calculation engine's iteration or values change, such as after each
 * recalculation.
 */
package cyrizo.core.model.engine;

public interface ICalculationEngineIterationChangedListener {
	void calculationEngineIterationChanged();
}

package cyrizo.core.model.engine;

public interface ICalculationEngine {
	void addIterationChangedListener(ICalculationEngineIterationChangedListener listener);

	void removeIterationChangedListener(ICalculationEngineIterationChangedListener listener);

	IModelDefinition getModelDefinition();

	/**
	 * The number of iterations calculated so far (iterations 0 .. count - 1 can be read).
	 */
	int getIterationCount();

	/**
	 * The term's value at an iteration and case; NaN for an unknown term or an iteration not calculated.
	 */
	double getValue(String term, int iteration, int situation);
}

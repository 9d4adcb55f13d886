package cyrizo.core.model.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cyrizo.core.controller.IController;
import cyrizo.core.model.IModel;

/**
 * Keeps the values of every calculated iteration per case, and the controller's current iteration. The engine is the lock
 * of the model, its controller and its proxies: they are called from the EDT, the FX thread and a timer thread.
 */
public class CalculationEngine implements ICalculationEngine {
	private final IModel model;
	private final List<ICalculationEngineIterationChangedListener> listeners = new CopyOnWriteArrayList<ICalculationEngineIterationChangedListener>();
	private final List<List<double[]>> values = new ArrayList<List<double[]>>();
	private ModelDefinition modelDefinition;
	private int iteration;

	public CalculationEngine(IModel model) {
		this.model = model;
		for (int situation = 0; situation < ModelDefinition.SITUATIONS; situation++)
			values.add(new ArrayList<double[]>());
	}

	public void addIterationChangedListener(ICalculationEngineIterationChangedListener listener) {
		listeners.add(listener);
	}

	public void removeIterationChangedListener(ICalculationEngineIterationChangedListener listener) {
		listeners.remove(listener);
	}

	public synchronized ModelDefinition getModelDefinition() {
		return modelDefinition;
	}

	public synchronized void setModelDefinition(ModelDefinition modelDefinition) {
		this.modelDefinition = modelDefinition;
	}

	public synchronized int getIterationCount() {
		return values.get(0).size();
	}

	public synchronized double getValue(String term, int iteration, int situation) {
		int index = modelDefinition.indexOf(term);
		return index < 0 || iteration < 0 || iteration >= getIterationCount() ? Double.NaN : values.get(situation).get(iteration)[index];
	}

	public synchronized int getIteration() {
		return iteration;
	}

	/** Moves to a calculated iteration, calculating up to it first; false when already there. */
	public synchronized boolean moveTo(int iteration) {
		calculate(iteration);
		if (iteration == this.iteration)
			return false;
		this.iteration = iteration;
		return true;
	}

	/** Calculates the values again from the first iteration up to the iteration given (or the last one). */
	public synchronized void recalculate(int iteration) {
		for (List<double[]> situationValues : values)
			situationValues.clear();
		this.iteration = Math.min(iteration, model.getController().getMaxIteration());
		calculate(this.iteration);
		fireIterationChanged();
	}

	private void calculate(int last) {
		IController controller = model.getController();
		double step = controller.getStep();
		for (int i = getIterationCount(); i <= last; i++) {
			double independent = controller.getMinIndependentValue() + i * step;
			for (int situation = 0; situation < ModelDefinition.SITUATIONS; situation++) {
				List<double[]> situationValues = values.get(situation);
				situationValues.add(i == 0 ? modelDefinition.first(independent, situation, step, model.getUseDegrees())
						: modelDefinition.next(situationValues.get(i - 1), independent, step, model.getUseDegrees()));
			}
		}
	}

	public void fireIterationChanged() {
		for (ICalculationEngineIterationChangedListener listener : listeners)
			listener.calculationEngineIterationChanged();
	}
}

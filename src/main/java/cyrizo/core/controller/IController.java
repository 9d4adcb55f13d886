/*
 * Describes a controller that steps an independent variable from a minimum by a fixed step,
 * counting iterations, with play, pause, replay, stepping and autoplay controls and listener
 * notification.
 */
package cyrizo.core.controller;

import cyrizo.core.model.engine.ICalculationEngine;

public interface IController {
	double getMinIndependentValue();

	void setMinIndependentValue(double value);

	double getMaxIndependentValue();

	void setMaxIndependentValue(double value);

	double getStep();

	void setStep(double step);

	String getIndependentName();

	void setIndependentName(String name);

	boolean getAutoPlay();

	void setAutoPlay(boolean autoPlay);

	double getIndependentValue();

	int getIteration();

	/**
	 * Moves to an iteration within those already calculated.
	 */
	void setIteration(int iteration);

	/**
	 * CalculationEngine.recalculate caps the iteration it keeps at this value.
	 */
	int getMaxIteration();

	void play();

	void pause();

	void replay();

	void reset();

	void stepBack();

	void stepForward();

	void doOneOperation();

	void addListener(IControllerListener listener);

	void removeListener(IControllerListener listener);

	ICalculationEngine getCalculationEngine();

	ControllerState getCurrentState();
}

/*
 * Persists a vector component's thickness and stroboscopy settings after the base origin data. The
 * legacy reader also restores the color, coordinate type, magnitude and angle. It then recomputes
 * the polar coordinates of the vector's position. The current reader restores only thickness and
 * stroboscopy, under the keys that save writes.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.IStroboscopy;
import Cyrizo.WinUI.Animator.AnimationComponent.IVector;
import Cyrizo.WinUI.Animator.CartesianAndPolarPosition;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class VectorPersister extends ComponentWithOriginPersister
{
	IVector _vector;
	
	public VectorPersister(IVector vector)
	{
		super(vector, "vector");
		_vector = vector;
	}
	
	public void save(Node parentNode)
	{
		super.save(parentNode);

		persistableHelper.saveInteger(header, "VectorThickness", _vector.getThickness());
		persistableHelper.saveBoolean(header, "IsStroboscopyVisible", _vector.getStroboscopy().getIsVisible());
		persistableHelper.saveInteger(header, "StroboscopyStep", _vector.getStroboscopy().getStep());
	}
	
	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);

		if (context.getVersionNumber() <= 4.5) {
			loadCyrizo4_5();
		} else if(context.getVersionNumber() == 10 ||
				  context.getVersionNumber() == 5){
			loadCyrizoX();
		}
	}

	private void loadCyrizo4_5() {
		// Legacy thickness is a float truncated toward zero and then raised to at least 1, so 0.6
		// becomes 0 and then 1.
		int vectorThickness = persistableHelper.loadFloat(header, "VectorThickness", 1.0F).intValue();
		_vector.setThickness(vectorThickness < 1 ? 1 : vectorThickness);

		_vector.setColor(persistableHelper.loadColor(header, "Foreground"));

		String coordinateTypeString = persistableHelper.loadString(header, "CoordinateType");
		// An empty coordinate type means Cartesian, and any other string goes through the legacy
		// name mapping.
		if (coordinateTypeString.equals("")) _vector.setCoordinateType(CoordinateType.CARTESIAN);
		else _vector.setCoordinateType(CoordinateType.previousCyrizoValueOf(coordinateTypeString));

		// Magnitude and angle load first; the cast that follows requires the position to be a
		// CartesianAndPolarPosition, and any other type throws ClassCastException.
		persistableHelper.loadProperty(header, "Magnitude", _vector.getMagnitudeProperty());
		persistableHelper.loadProperty(header, "Angle", _vector.getAngleProperty());

		// recompute the polar coordinates from the loaded cartesian ones
		((CartesianAndPolarPosition) _vector.getPosition()).updatePolarCoordinatesFromCartesianCoordinates();

		// These are the legacy stroboscopy keys, and a missing step gives the default step.
		_vector.getStroboscopy().setIsVisible(persistableHelper.loadBoolean(header, "ShowStroboscopy"));
		_vector.getStroboscopy().setStep(persistableHelper.loadInteger(header, "LeaveAMarkEvery", IStroboscopy.DEFAULT_STROBOSCOPY_STEP));
	}

	private void loadCyrizoX() {
		// Current files store thickness as an integer with a default of 1, and the same floor of 1
		// applies.
		int vectorThickness = persistableHelper.loadInteger(header, "VectorThickness", 1);
		_vector.setThickness(vectorThickness < 1 ? 1 : vectorThickness);

		// The stroboscopy keys here match the ones save writes.
		_vector.getStroboscopy().setIsVisible(persistableHelper.loadBoolean(header, "IsStroboscopyVisible"));
		_vector.getStroboscopy().setStep(persistableHelper.loadInteger(header, "StroboscopyStep", IStroboscopy.DEFAULT_STROBOSCOPY_STEP));
	}
}

/*
 * Saves and loads a geometric object's settings on top of the common component data: its type,
 * stroke width, and stroboscopy visibility and step. load reads files with version number 4.5 or
 * lower through their older keys and type names, and newer files through the keys that save
 * writes.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.GeometricObjectType;
import Cyrizo.WinUI.Animator.AnimationComponent.GeometricObjectTypeOld;
import Cyrizo.WinUI.Animator.AnimationComponent.IGeometricObject;
import Cyrizo.WinUI.Animator.AnimationComponent.IStroboscopy;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class GeometricObjectPersister extends ComponentWithOriginPersister
{
	private IGeometricObject geometricObject;

	public GeometricObjectPersister(IGeometricObject geometricObject)
	{
		super(geometricObject, "geometricObject");
		this.geometricObject = geometricObject;
	}

	public void save(Node parentNode)
	{
		super.save(parentNode);

		// The type is saved by its enum name, which load reads back with valueOf.
		persistableHelper.saveString(header, "GeometricObjectType", geometricObject.getGeometricObjectType().toString());
		persistableHelper.saveInteger(header, "StrokeWidth", geometricObject.getStrokeWidth());
		persistableHelper.saveBoolean(header, "IsStroboscopyVisible", geometricObject.getStroboscopy().getIsVisible());
		persistableHelper.saveInteger(header, "StroboscopyStep", geometricObject.getStroboscopy().getStep());
	}

	public void load(Node parentNode, PersistanceContext context)
	{
		super.load(parentNode, context);

		String type = persistableHelper.loadString(header, "GeometricObjectType");
		// Older files hold the type in the old naming, mapped to the current type, and a float
		// stroke width that intValue truncates, so 2.7 becomes 2.
		if (context.getVersionNumber() <= 4.5) {
			geometricObject.setGeometricObjectType(GeometricObjectType.getGeometricObjectType(GeometricObjectTypeOld.fromString(type)));
			geometricObject.setStrokeWidth(persistableHelper.loadFloat(header, "StrokeWidth", 1.0F).intValue());
			geometricObject.getStroboscopy().setIsVisible(persistableHelper.loadBoolean(header, "ShowStroboscopy"));
			geometricObject.getStroboscopy().setStep(persistableHelper.loadInteger(header, "LeaveAMarkEvery", IStroboscopy.DEFAULT_STROBOSCOPY_STEP));
		} else {
			// valueOf throws IllegalArgumentException when the saved name matches no type.
			geometricObject.setGeometricObjectType(GeometricObjectType.valueOf(type));
			geometricObject.setStrokeWidth(persistableHelper.loadInteger(header, "StrokeWidth", 1));
			geometricObject.getStroboscopy().setIsVisible(persistableHelper.loadBoolean(header, "IsStroboscopyVisible"));
			// A missing step falls back to the default stroboscopy step.
			geometricObject.getStroboscopy().setStep(persistableHelper.loadInteger(header, "StroboscopyStep", IStroboscopy.DEFAULT_STROBOSCOPY_STEP));
		}
	}
}

/*
 * Saves and restores a pen component after the base origin data: whether it keeps writing while
 * the model is stopped, its trajectory stroke width and its visibility, with one reader for each
 * file version.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.IPencil;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class PencilPersister extends ComponentWithOriginPersister
{
	IPencil _pencil;
	static int PEN_POINT_STROKE = 0;
	static int PEN_LINE_STROKE = 1;
	
	public PencilPersister(IPencil pencil)
	{
		super(pencil, "pen");
		_pencil = pencil;
	}
	
	public void save(Node parentNode)
	{
		super.save(parentNode);

        persistableHelper.saveBoolean(header, "IsWritingWithModelStopped", _pencil.getIsWritingWithModelStopped());
		persistableHelper.saveInteger(header, "StrokeWidth", _pencil.getTrajectoryStrokeWidth());
		persistableHelper.saveBoolean(header, "IsPencilVisible", _pencil.getIsPencilVisible());
	}
	
	public void load(Node parentNode, PersistanceContext context)
	{
		// The flag is reset before loading, so a file whose version matches neither reader leaves
		// it false; both readers overwrite it.
		_pencil.setIsWritingWithModelStopped(false);
		super.load(parentNode, context);

		if (context.getVersionNumber() <= 4.5) {
			loadCyrizo4_5();
		} else if(context.getVersionNumber() == 10 ||
				  context.getVersionNumber() == 5){
			loadCyrizoX();
		}
	}

	void loadCyrizo4_5() {
		// Legacy files store this flag under the key WriteEnabled.
		_pencil.setIsWritingWithModelStopped(persistableHelper.loadBoolean(header, "WriteEnabled"));

		// The width is read as a float and truncated, so a stored 2.7 becomes 2; a missing value
		// gives 1.
		_pencil.setTrajectoryStrokeWidth(persistableHelper.loadFloat(header, "StrokeWidth", 1.0F).intValue());

		_pencil.setIsPencilVisible(persistableHelper.loadBoolean(header, "IsPenVisible"));
	}

	void loadCyrizoX() {
		_pencil.setIsWritingWithModelStopped(persistableHelper.loadBoolean(header, "IsWritingWithModelStopped"));
		_pencil.setTrajectoryStrokeWidth(persistableHelper.loadFloat(header, "StrokeWidth", 1.0F).intValue());

		_pencil.setIsPencilVisible(persistableHelper.loadBoolean(header, "IsPencilVisible"));
	}
}

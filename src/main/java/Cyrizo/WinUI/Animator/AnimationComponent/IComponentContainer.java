package Cyrizo.WinUI.Animator.AnimationComponent;

/**
 * Holds components; the index overload sets where in the group a component is inserted.
 */
public interface IComponentContainer {

	/** 
	 * add component without index 
	 */
	public void addChildToAnimationWorldGroup (IBaseComponent component);
	
	/** 
	 * add component with index 
	 */	
	public void addChildToAnimationWorldGroup (int index, IBaseComponent component);
		
	public void removeChild(IBaseComponent component);
	
}

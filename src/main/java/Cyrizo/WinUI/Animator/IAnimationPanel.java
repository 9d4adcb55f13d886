/*
 * Contract of an animation panel: adding components by type name, listeners for component
 * additions, and access to the panel's components, internal frame, FX scene and Swing component.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;

import java.util.Collection;

import javax.swing.JComponent;

public interface IAnimationPanel {
	void issueAddCommand(String typeName);
	
	void addComponentAddedListener(IComponentAddedListener componentAddedListener);
	void removeComponentAddedListener(IComponentAddedListener componentAddedListener);

	Collection getAnimationComponents();
	
	IAnimatorInternalFrame getInternalFrame();
	
	IFXAnimationScene getAnimationScene();
	
	JComponent getJComponent();
}

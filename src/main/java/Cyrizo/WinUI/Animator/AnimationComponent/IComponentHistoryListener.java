/*
 * Callback pair for a ComponentHistory: one call passes the added entry, the other reports that
 * its entries were erased.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public interface IComponentHistoryListener {

	public void entryAdded(ComponentHistory source, HistoryEntry entry);	
	public void entriesErased(ComponentHistory source);
	
}

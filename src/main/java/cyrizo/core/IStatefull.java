/*
 * A document part that is persisted, can be cleared and tracks unsaved changes.
 */
package cyrizo.core;

public interface IStatefull {
	PersisterBase getPersister();

	void clear();

	boolean getChanged();

	void setChanged(boolean changed);
}

/*
 * Gives access to the persister that saves and loads this object.
 */
package cyrizo.core;

public interface IPersistable {
	IPersister getPersister();
}

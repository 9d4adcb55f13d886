/*
 * Called once a persister has finished loading.
 */
package cyrizo.core;

public interface IPersisterListener {
	void loadFinished();
}

/*
 * Base for persisters. load runs the subclass's internalLoad and then tells each registered
 * listener that loading finished, even when internalLoad throws.
 */
package cyrizo.core;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public abstract class PersisterBase implements IPersister {
	private final List<IPersisterListener> listeners = new ArrayList<IPersisterListener>();

	public void addListener(IPersisterListener listener) {
		listeners.add(listener);
	}

	public void load(Node parentNode, PersistanceContext persistanceContext) {
		try {
			internalLoad(parentNode, persistanceContext);
		} finally {
			// The listeners are iterated over a copy, so a listener can register another during
			// loadFinished without a ConcurrentModificationException.
			for (IPersisterListener listener : new ArrayList<IPersisterListener>(listeners))
				listener.loadFinished();
		}
	}

	protected abstract void internalLoad(Node parentNode, PersistanceContext persistanceContext);
}

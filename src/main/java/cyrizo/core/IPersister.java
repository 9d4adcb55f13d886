/*
 * Writes state under a parent DOM node and reads it back using the loading document's version
 * context.
 */
package cyrizo.core;

import org.w3c.dom.Node;

public interface IPersister {
	void save(Node parentNode);

	void load(Node node, PersistanceContext context);
}

/*
 * Notified, with no arguments, when a watched number changes.
 */
package cyrizo.core.animator;

public interface INumberListener {
	void changed();
}

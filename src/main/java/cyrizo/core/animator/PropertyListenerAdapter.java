/*
 * Does nothing on each property callback, so subclasses override only what they need.
 */
package cyrizo.core.animator;

public class PropertyListenerAdapter implements IPropertyListener {
	public void propertyChanged() {
	}

	public void propertyNameChanged() {
	}

	public void fixedChanged() {
	}
}

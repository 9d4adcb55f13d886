/*
 * Callbacks for a property's value, its name or situation, and its number-or-term mode.
 */
package cyrizo.core.animator;

public interface IPropertyListener {
	void propertyChanged();

	void propertyNameChanged();

	void fixedChanged();
}

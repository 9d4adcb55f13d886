/*
 * Produces a duplicate of the object, typed by its implementer.
 */
package cyrizo.core;

public interface IClipboard<T> {
	T duplicate();
}

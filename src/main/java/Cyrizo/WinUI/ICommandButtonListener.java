/*
 * A single no-argument callback, commandExecuted, for implementers to react to.
 */
package Cyrizo.WinUI;

public interface ICommandButtonListener {
	void commandExecuted();
}

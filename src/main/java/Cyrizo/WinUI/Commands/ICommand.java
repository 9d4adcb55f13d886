/*
 * An action run by its single no-argument execute method, returning nothing.
 */
package Cyrizo.WinUI.Commands;

public interface ICommand {
	void execute();
}

/*
 * Callback that receives the command its caller reports as executed.
 */
package Cyrizo.WinUI.Commands;

public interface ICommandExecutionListener {
	void commandExecuted(ICommand executedCommand);
}

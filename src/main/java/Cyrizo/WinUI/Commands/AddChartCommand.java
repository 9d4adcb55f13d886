/*
 * Command that does no work of its own when executed and only notifies each registered listener,
 * passing itself, in the order the listeners were added.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.ICyrizoMainPanel;

import java.util.Vector;

public class AddChartCommand implements ICommand {
    Vector<ICommandExecutionListener> _commandExecutionListeners = new Vector<ICommandExecutionListener>();

    public AddChartCommand(ICyrizoMainPanel cyrizoMainPanel) {

    }

    /**
     * Listeners carry all the effect, so with none registered, execution changes nothing.
     */
    public void execute() {
        onCommandExecuted();
    }

    private void onCommandExecuted() {
        for (ICommandExecutionListener listener : _commandExecutionListeners)
			listener.commandExecuted(this); 
    }

    public void addCommandExecutionListener(ICommandExecutionListener commandExecutionListener) {
        _commandExecutionListeners.add(commandExecutionListener);
    }
}

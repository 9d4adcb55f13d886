/*
 * Abstract base for file-related commands that holds the main panel and the persisted data and
 * fixes the execution order as preExecute, doExecute, postExecute.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.ICyrizoMainPanel;

import cyrizo.core.PersistanceData;

/**
 * Template method pattern for load and save commands.
 *
 */
public abstract class IOCommand implements ICommand {
    protected ICyrizoMainPanel cyrizoMainPanel;
    protected PersistanceData persistanceData;

    public IOCommand(ICyrizoMainPanel cyrizoMainPanel, PersistanceData persistanceData) {
        this.cyrizoMainPanel = cyrizoMainPanel;
        this.persistanceData = persistanceData;
    }

    public void execute() {
        preExecute();
        doExecute();
        postExecute();
    }

    /**
     * Both hooks default to doing nothing, so subclasses override only the ones they need.
     */
    protected void preExecute() {

    }

    protected abstract void doExecute();


    protected void postExecute() {
        
    }
}

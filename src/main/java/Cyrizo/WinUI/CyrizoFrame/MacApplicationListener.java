/*
 * Bridges macOS application events to the Swing main window. An open-application event carrying a
 * file name loads that file into the frame's main panel. A quit event runs the same CloseCommand
 * as closing the window, and the other handlers do nothing.
 */
package Cyrizo.WinUI.CyrizoFrame;

import Cyrizo.WinUI.Commands.CloseCommand;

import com.apple.eawt.ApplicationEvent;
import com.apple.eawt.ApplicationListener;

public class MacApplicationListener implements ApplicationListener {
	
	/**
	 * Frame whose main panel receives file loads and close requests.
	 */
	CyrizoFrame  _cyrizoFrame;

    public MacApplicationListener(CyrizoFrame cyrizoMainWindow) {
    	_cyrizoFrame = cyrizoMainWindow;
    }

    @Override
    public void handleAbout(ApplicationEvent applicationEvent) {

    }

    @Override
    public void handleOpenApplication(ApplicationEvent applicationEvent) {
    
    	String fileName = applicationEvent.getFilename();
    	
        // A launch without a document gives a null file name, and nothing is loaded.
        if (fileName != null) {
            _cyrizoFrame.getCyrizoMainPanel().load(applicationEvent.getFilename());
        }
    }

    @Override
    public void handleReOpenApplication(ApplicationEvent applicationEvent) {

    }

    @Override
    public void handleOpenFile(ApplicationEvent applicationEvent) {

    }

    @Override
    public void handlePreferences(ApplicationEvent applicationEvent) {

    }

    @Override
    public void handlePrintFile(ApplicationEvent applicationEvent) {

    }

    @Override
    public void handleQuit(ApplicationEvent applicationEvent) {
    	System.out.println("Quiting....");

        // Uses the panel's current persistence data, as the window-closing path does.
        CloseCommand closeCommand = new CloseCommand(_cyrizoFrame,
				_cyrizoFrame.getCyrizoMainPanel().getPersistanceData());
        closeCommand.execute();
    }
}

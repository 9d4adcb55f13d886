/*
 * Wraps a Flamingo toggle button so that a click runs the given command and then notifies the
 * registered listeners in order. Callers place getToggleButton() in a ribbon and subscribe or
 * unsubscribe through the listener methods.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Commands.ICommand;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class RibbonToggleButton 
{
	private JCommandToggleButton button;
	private ArrayList<ICommandButtonListener> listeners = new ArrayList<ICommandButtonListener>();
	
	public RibbonToggleButton(String title, ResizableIcon icon, final ICommand command)
	{
		button = new JCommandToggleButton(title, icon);
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) 
			{
				command.execute();
				// Listeners run after execute() returns and are skipped if it throws.
				onCommandExecute();
			}
		});
	}
	
	private void onCommandExecute() 
	{
		for(ICommandButtonListener listener : listeners)
			listener.commandExecuted();
	}
	
	public JCommandToggleButton getToggleButton()
	{
		return button;
	}
	
	public void addCommandButtonListener(ICommandButtonListener listener) 
	{
		listeners.add(listener);
	}

	public void removeCommandButtonListener(ICommandButtonListener listener) 
	{
		listeners.remove(listener);
	}
}

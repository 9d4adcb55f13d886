/*
 * Wraps a Flamingo command button so that pressing it runs the given command and then tells every
 * registered listener. Callers place getRibbonButton() in a ribbon and subscribe through the add
 * and remove methods.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Commands.ICommand;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class RibbonCommandButton implements IRibbonCommandButton 
{
	JCommandButton _button;
	Vector<ICommandButtonListener> _listeners = new Vector<ICommandButtonListener>();
	
	public RibbonCommandButton(String title, ResizableIcon icon, final ICommand command)
	{
		_button = new JCommandButton(title, icon);
		_button.addMouseListener(new MouseAdapter() {
			// Runs on mouse press, not on click, so the command fires even if the pointer leaves
			// the button before release.
			public void mousePressed(MouseEvent e) 
			{
				command.execute();
				// Listeners hear only after execute() returns; if it throws, they are not
				// notified.
				onCommandExecuted();
			};          
		});		
	}
	
	@Override
	public void addCommandButtonListener(ICommandButtonListener listener) 
	{
		_listeners.add(listener);			
	}
	
	@Override
	public void removeCommandButtonListener(ICommandButtonListener listener) 
	{
		_listeners.remove(listener);
	}

	private void onCommandExecuted() 
	{
		// Listeners are called in the order they were added.
		for(ICommandButtonListener listener : _listeners)
			listener.commandExecuted();
	}

	@Override
	public JCommandButton getRibbonButton() 
	{
		return _button;
	}
}

package Cyrizo.WinUI.Utils.UI;

import javax.swing.JComponent;

// a form of the IntelliJ GUI designer, giving its root panel
public interface IIntelliJComponent
{
	JComponent getJComponent();
}

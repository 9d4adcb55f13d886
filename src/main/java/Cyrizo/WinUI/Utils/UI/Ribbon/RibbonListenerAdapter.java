/*
 * Empty IJRibbonListener implementation, so subclasses override only the callbacks they need.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

public class RibbonListenerAdapter implements IJRibbonListener {

	@Override
	public void selectedTaskChanged(IExtendedJRibbon sender) {

	}

	@Override
	public void ribbonMinimizedChanged() {

	}

}

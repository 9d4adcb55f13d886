/*
 * Callbacks for task selection and minimize changes; only selection passes the sender.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

public interface IJRibbonListener {
	void selectedTaskChanged(IExtendedJRibbon sender);
	void ribbonMinimizedChanged();
}

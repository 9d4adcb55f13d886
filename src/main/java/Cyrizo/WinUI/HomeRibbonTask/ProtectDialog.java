/*
 * The password dialog titled by the homeTask key Protect_Dialog_Title.
 */
package Cyrizo.WinUI.HomeRibbonTask;

public class ProtectDialog extends PasswordDialog
{
	public ProtectDialog()
	{
		super("Protect_Dialog_Title");
	}
}

/*
 * The password dialog titled by the homeTask key UnProtect_Dialog_Title.
 */
package Cyrizo.WinUI.HomeRibbonTask;

public class UnProtectDialog extends PasswordDialog
{
	public UnProtectDialog()
	{
		super("UnProtect_Dialog_Title");
	}
}

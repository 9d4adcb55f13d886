package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.skin.SkinInfo;

// the Substance skins by name; choosing one applies it
public class SkinChooserComboBox extends JCyrizoComboBox
{
	public SkinChooserComboBox()
	{
		final Map<String, SkinInfo> skins = SubstanceLookAndFeel.getAllSkins();
		for (String skinName : skins.keySet())
			addItem(skinName);
		if (SubstanceLookAndFeel.getCurrentSkin() != null) // none until Substance is the look and feel
			setSelectedItem(SubstanceLookAndFeel.getCurrentSkin().getDisplayName());
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				SubstanceLookAndFeel.setSkin(skins.get(getSelectedItem()).getClassName());
			}
		});
	}
}

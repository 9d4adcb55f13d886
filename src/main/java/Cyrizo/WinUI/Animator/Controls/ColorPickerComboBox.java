/*
 * Combo box of the palette colours, each drawn as a ColorIcon swatch with no text.
 * setSelectedColor raises _isInitializing, so fireActionEvent tells action listeners nothing while
 * the colour is chosen from code.
 */
package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class ColorPickerComboBox extends JComboBox<Color>
{
	boolean _isInitializing = false;

	public ColorPickerComboBox()
	{
		super(CyrizoColorPallete.COLORS);
		setRenderer(new DefaultListCellRenderer()
		{
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
			{
				// An empty string is passed so the cell shows only the swatch and not the Color's
				// text.
				super.getListCellRendererComponent(list, "", index, isSelected, cellHasFocus);
				setIcon(new ColorIcon((Color) value));
				return this;
			}
		});
	}

	public Color getSelectedColor()
	{
		return (Color) getSelectedItem();
	}

	// shows the colour without firing an action: a colour not in the palette is added
	public void setSelectedColor(Color color)
	{
		_isInitializing = true;
		// getIndexOf compares with equals, so a colour with the same RGBA as a palette entry is
		// not added again.
		if (((DefaultComboBoxModel<Color>) getModel()).getIndexOf(color) == -1)
			addItem(color);
		setSelectedItem(color);
		_isInitializing = false;
	}

	protected void fireActionEvent()
	{
		if (!_isInitializing)
			super.fireActionEvent();
	}
}

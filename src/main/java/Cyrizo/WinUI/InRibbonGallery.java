/*
 * Groups toggle buttons by category for an in-ribbon gallery and indexes them by label. Buttons
 * are added first; setOwnerRibbonBand then hands the band the category lists gathered so far under
 * the gallery title. Later selection calls go to that band by the same title, so an owner must be
 * set before them.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.event.ChangeListener;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.StringValuePair;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class InRibbonGallery {
	HashMap<String, Vector<JCommandToggleButton>> _categoryToCommandButtons;
	HashMap<String, JCommandToggleButton> _buttonLabelToButton;
	protected ExtendedRibbonBand _ownerRibbonBand;
	String _ribbonGalleryTitle;
	/**
	 * Passed to the band as how many gallery buttons stay visible at each priority: none at LOW
	 * and MEDIUM, one at TOP.
	 */
	Map<RibbonElementPriority, Integer> _galleryVisibleButtonCounts;
	int _galleryLineCount;
	int _galleryColumnCount;

	public InRibbonGallery(String ribbonGalleryTitle) {
		_ribbonGalleryTitle = ribbonGalleryTitle;
		_categoryToCommandButtons = new HashMap<String, Vector<JCommandToggleButton>>();
		_buttonLabelToButton = new HashMap<String, JCommandToggleButton>();

		_galleryVisibleButtonCounts = new HashMap<RibbonElementPriority, Integer>();
		_galleryVisibleButtonCounts.put(RibbonElementPriority.LOW, 0);
		_galleryVisibleButtonCounts.put(RibbonElementPriority.MEDIUM, 0);
		_galleryVisibleButtonCounts.put(RibbonElementPriority.TOP, 1);
		// Passed to the band after the visible counts, columns first, then lines.
		_galleryLineCount = 6;
		_galleryColumnCount = 3;
	}

	public void setOwnerRibbonBand(ExtendedRibbonBand owner) {
		this._ownerRibbonBand = owner;
		_ownerRibbonBand.addRibbonGallery(_ribbonGalleryTitle,
				getGalleryButtons(), _galleryVisibleButtonCounts,
				_galleryColumnCount, _galleryLineCount);
	}

	public void addCommandButton(String category,
			JCommandToggleButton commandButton) {
		Vector<JCommandToggleButton> buttons = _categoryToCommandButtons
				.get(category);
		// The first button of a category creates its list.
		if (buttons == null) {
			buttons = new Vector<JCommandToggleButton>();
			_categoryToCommandButtons.put(category, buttons);
		}
		buttons.add(commandButton);
		// A later button with the same text replaces the earlier one here, while both stay in
		// their category list.
		_buttonLabelToButton.put(commandButton.getText(), commandButton);
	}

	public void addCommandButton(String category, URL buttonImage,
			String buttonLabel, ChangeListener buttonChangeListener) {
		BufferedImage bufferedImage = null;
		try {
			// A read failure becomes an unchecked RuntimeException, so callers need no throws
			// clause.
			bufferedImage = ImageIO.read(buttonImage);
		} catch (IOException e) {
			throw new RuntimeException("IOException: Unable to read image");
		}
		addCommandButton(category, bufferedImage, buttonLabel,
				buttonChangeListener);
	}

	public JCommandToggleButton addCommandButton(String category,
			BufferedImage buttonImage, String buttonLabel,
			ChangeListener buttonChangeListener) {
		ResizableIcon icon = new ResizableBufferedImage(buttonImage);
		JCommandToggleButton button = new JCommandToggleButton(buttonLabel,
				icon);
		// The listener is attached before the button is registered, so it sees every later state
		// change.
		button.addChangeListener(buttonChangeListener);
		addCommandButton(category, button);
		return button;
	}

	public List<StringValuePair<List<JCommandToggleButton>>> getGalleryButtons() {
		List<StringValuePair<List<JCommandToggleButton>>> galleryButtons = new ArrayList<StringValuePair<List<JCommandToggleButton>>>();
		// Categories come out in HashMap key order, not insertion order, so gallery group order
		// can differ from the order they were added.
		for (String category : _categoryToCommandButtons.keySet()) {
			List<JCommandToggleButton> buttonsListInCategory = _categoryToCommandButtons
					.get(category);
			// Each pair holds the category's own Vector, not a copy.
			StringValuePair<List<JCommandToggleButton>> categoryWithButtons = new StringValuePair<List<JCommandToggleButton>>(
					category, buttonsListInCategory);
			galleryButtons.add(categoryWithButtons);
		}
		return galleryButtons;
	}

	public JCommandToggleButton getButton(String buttonLabel) {
		// Returns null for an unknown label, which setSelectedButton then passes on to the band.
		return _buttonLabelToButton.get(buttonLabel);
	}

	public void setSelectedButton(String buttonLabel) {
		setSelectedButton(getButton(buttonLabel));
	}

	public void setSelectedButton(JCommandToggleButton button) {
		_ownerRibbonBand.setSelectedRibbonGalleryButton(_ribbonGalleryTitle,
				button);
	}

	public String getGalleryTitle() {
		return _ribbonGalleryTitle;
	}

}

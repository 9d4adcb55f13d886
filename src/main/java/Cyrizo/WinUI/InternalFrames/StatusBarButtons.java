/*
 * Builds a strip of three small status-bar buttons: one that asks the main panel to minimize all
 * windows, a toggle tied to whether the ribbon is expanded, and a toggle tied to the model's
 * cases-enabled flag. The constructor creates the buttons, gives them tooltips, adds them, and
 * subscribes to the ribbon so the ribbon toggle follows minimize changes made elsewhere. The
 * starting selection is read from the ribbon and the model before the action listeners are
 * registered. Clicking a toggle writes its new selection back to the ribbon or the model.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.CyrizoJRibbon;
import Cyrizo.WinUI.Resource.StatusBar.StatusBarResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.RibbonListenerAdapter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButtonStrip;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class StatusBarButtons extends JCommandButtonStrip {

	/**
	 * Vector makes add and remove synchronized.
	 */
	Vector<IStatusBarButtonsListener> listeners = new Vector<IStatusBarButtonsListener>();
	
	JCommandButton minimizeButton;
	/**
	 * Selected means the ribbon is expanded, which is the inverse of ribbon.isMinimized().
	 */
	JCommandToggleButton isRibbonMaximized;
	JCommandToggleButton areCasesVisible;
	/**
	 * Static, so it is loaded once when the class initializes and shared by every instance.
	 */
	static ResourceBundle StatusBarBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/statusBar");
	ICyrizoMainPanel cyrizoMainPanel;
	CyrizoJRibbon ribbon;
	IModel model;
	
	public StatusBarButtons(ICyrizoMainPanel cyrizoMainPanel, IModel model) {
		this.cyrizoMainPanel = cyrizoMainPanel;
		// The ribbon is taken once from the main panel, so cyrizoMainPanel must not be null.
		this.ribbon = this.cyrizoMainPanel.getRibbon();
		this.model = model;
		
		// Must run before setTooltips and the add calls, which use the button fields that it
		// assigns.
		createButtons();
		setTooltips();
		add(minimizeButton);
		add(isRibbonMaximized);
		add(areCasesVisible);
		
		// synchronize toggle button state with ribbon minimized state
		this.ribbon.addListener(new RibbonListenerAdapter() {
			public void ribbonMinimizedChanged() {
				// Inverted mapping: a minimized ribbon (true) clears the toggle.
				isRibbonMaximized.getActionModel().setSelected(!ribbon.isMinimized());
			}
		});
		
		initializeButtonState();
		setupListeners();
	}
	
	private void initializeButtonState() {
		minimizeButton.getActionModel().setSelected(false);
		isRibbonMaximized.getActionModel().setSelected(!ribbon.isMinimized());
		// Mirrors the model's current flag, so the toggle starts in agreement with it.
		areCasesVisible.getActionModel().setSelected(model.getAreCasesEnabled());
	}
	
	private void setupListeners() {
		minimizeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cyrizoMainPanel.minimizeAllWindows();
			}
		});
		
		isRibbonMaximized.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Selected gives setMinimized(false), which expands the ribbon. Cleared gives
				// setMinimized(true).
				ribbon.setMinimized(!isRibbonMaximized.getActionModel().isSelected());
			}
		});
		
		areCasesVisible.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				model.setAreCasesEnabled(areCasesVisible.getActionModel().isSelected());
			}
		});
	}
	
	private void createButtons() {
		ResizableIcon icon = new ResizableBufferedImage(StatusBarResource.getInstance().getMinimizeWindowsImage());
		minimizeButton = new JCommandButton("", icon);

		icon = new ResizableBufferedImage(StatusBarResource.getInstance().getRibbonShowingImage());
		isRibbonMaximized = new JCommandToggleButton("", icon);

		icon = new ResizableBufferedImage(StatusBarResource.getInstance().getColorCasesImage());
		areCasesVisible = new JCommandToggleButton("", icon);

		// Sets the icon size of each of the three buttons to 16.
		minimizeButton.updateCustomDimension(16);
		isRibbonMaximized.updateCustomDimension(16);
		areCasesVisible.updateCustomDimension(16);
	}
	
	private void setTooltips() {
		// ResourceBundle.getString throws MissingResourceException if any of these keys is absent.
		String statusBarToolTipTitle = StatusBarBundle.getString("Status_Bar_Tooltip_Title");
		minimizeButton.setActionRichTooltip(new RichTooltip(statusBarToolTipTitle, StatusBarBundle.getString("Minimize_Windows_Button")));
		areCasesVisible.setActionRichTooltip(new RichTooltip(statusBarToolTipTitle, StatusBarBundle.getString("Case_Visibility_Button")));
		isRibbonMaximized.setActionRichTooltip(new RichTooltip(statusBarToolTipTitle, StatusBarBundle.getString("Ribbon_Visibility_Button")));
	}

	/**
	 * Sets only the toggle's selection state.
	 */
	public void setIsRibbonVisibleButtonSelected(boolean isSelected) {
		isRibbonMaximized.getActionModel().setSelected(isSelected);
	}
	
	public void setAreCasesVisibleButtonSelected(boolean isSelected) {
		areCasesVisible.getActionModel().setSelected(isSelected);
	}
	
	/**
	 * Normally equals !ribbon.isMinimized(), unless setIsRibbonVisibleButtonSelected has set it
	 * otherwise since the last ribbon change.
	 */
	public boolean isRibbonVisibleButtonSelected() {
		return isRibbonMaximized.getActionModel().isSelected();
	}

	public boolean areCasesVisibleButtonSelected() {
		return areCasesVisible.getActionModel().isSelected();
	}

	public void addListener(IStatusBarButtonsListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IStatusBarButtonsListener listener) {
		listeners.remove(listener);
	}
}

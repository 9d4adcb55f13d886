/*
 * Contract for a ribbon band wrapper that exposes its JRibbonBand and control panel and adds
 * buttons, components, groups and resize policies to it.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.IRibbonCommandButton;
import Cyrizo.WinUI.RibbonToggleButton;

import java.util.List;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;
import org.pushingpixels.flamingo.internal.ui.ribbon.JBandControlPanel;

public interface IExtendedRibbonBand {

	JRibbonBand getRibbonBand();

	void removeAll();

	void repaint();
	
	/**
	 * The overloads that take an ICommand return project wrapper types, while those without one
	 * return plain Flamingo buttons.
	 */
	IRibbonCommandButton addJRibbonCommandButton(ResizableIcon icon, String title, ICommand command);

	/**
	 * Each overload with a RibbonElementPriority lets the caller choose how the element is ranked
	 * when the band is resized.
	 */
	IRibbonCommandButton addJRibbonCommandButton(ResizableIcon icon, String title, ICommand command, RibbonElementPriority elementPriority);

	JCommandButton addJRibbonButton(ResizableIcon icon, String title);

	JCommandButton addJRibbonButton(ResizableIcon icon, String title, RibbonElementPriority elementPriority);

	/**
	 * The two toggle overloads differ in argument and result: this one takes a priority and
	 * returns a Flamingo toggle, and the next takes an ICommand and returns RibbonToggleButton.
	 */
	JCommandToggleButton addJRibbonToggleButton(ResizableIcon icon, String title, RibbonElementPriority elementPriority);
	
	RibbonToggleButton addJRibbonToggleButton(ResizableIcon icon, String title, ICommand command);

	String getTitle();

	void addRibbonComponent(JRibbonComponent ribbonComponent);

	void addRibbonComponent(JRibbonComponent ribbonComponent,
			int rows);

	void startGroup();

	void startGroup(String title);

	void setResizePolicies(List<RibbonBandResizePolicy> resizePolicies);

	JBandControlPanel getControlPanel();

}

/*
 * Builds a ribbon band with two toggle buttons, zoom and pan, that both reflect one boolean on the
 * chart control, isZoomingIn. Pressing either button writes that boolean, zoom directly and pan
 * inverted, and a modeChanged listener resets both buttons from it so their states stay opposite.
 */
package Cyrizo.WinUI.Chart.RibbonTask;

import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Chart.ChartControlListenerAdapter;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ModeBand extends ExtendedRibbonBand {
	public static ResourceBundle GraphBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");

	IModel model;
	ChartControl chartControl;
	private JCommandToggleButton zoomMode, panMode;

	/**
	 * chartControl is final because the anonymous listener below captures the parameter, which
	 * shadows the field.
	 */
	public ModeBand(final ChartControl chartControl, IModel model) {
		super(GraphBundle.getString("Mode_Band_Title"));
		this.chartControl = chartControl;
		this.model = model;

		zoomMode = new JCommandToggleButton(GraphBundle.getString("Zoom_Mode_Label"), new ResizableBufferedImage(CommonResource.instance().getZoomIn16Image()));
		panMode = new JCommandToggleButton(GraphBundle.getString("Pan_Mode_Label"), new ResizableBufferedImage(CommonResource.instance().getPan16Image()));

		setupPanMode();
		setupZoomMode();

		layoutComponents();

		chartControl.addListener(new ChartControlListenerAdapter() {
			@Override
			public void modeChanged() {
				// With isZoomingIn false, zoom is deselected and pan selected; with true, the
				// reverse, so exactly one button shows as active.
				zoomMode.getActionModel().setSelected(chartControl.getIsZoomingIn());
				panMode.getActionModel().setSelected(! chartControl.getIsZoomingIn());
			}
		});

		setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
	}

	private void layoutComponents() {
		addCommandButton(zoomMode, RibbonElementPriority.MEDIUM);
		addCommandButton(panMode, RibbonElementPriority.MEDIUM);
	}

	private void setupZoomMode() {
		zoomMode.getActionModel().setSelected(chartControl.getIsZoomingIn());
		zoomMode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chartControl.setIsZoomingIn(zoomMode.getActionModel().isSelected());
			}
		});
	}
	
	private void setupPanMode() {
		panMode.getActionModel().setSelected(! chartControl.getIsZoomingIn());
		panMode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Pan selected means not zooming in, so its state is negated before being written.
				chartControl.setIsZoomingIn(! panMode.getActionModel().isSelected());
			}
		});
	}
}

/*
 * Provides a ribbon band whose toggle buttons, check box and thickness combo box mirror display
 * settings of a ChartControl in both directions. Each setup method first copies the control's
 * current value into its widget and then attaches a listener that writes user changes back to the
 * control. The inner ChartControlListener, registered in the constructor, carries changes made
 * elsewhere on the control back into the same widgets. The four "show" menu toggles are reached
 * only through one visibility button, and layoutComponents places the widgets only after every
 * setup method has run.
 */
package Cyrizo.WinUI.Chart.RibbonTask;

import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Chart.ChartControlListenerAdapter;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.Graph.GraphResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.VisibilityCommandButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class OptionsBand extends ExtendedRibbonBand {
	/**
	 * Loaded once when the class initialises and shared by every instance; the band title and all
	 * labels are looked up from it by key.
	 */
	public static ResourceBundle GraphBundle = LocaleInformation.instance()
			.getBundle("Cyrizo/WinUI/graphTask");
	private JCyrizoCheckBox showPoints = new JCyrizoCheckBox();
	private JCommandToggleButton mustAutoScale;
	private JCommandToggleButton hasEqualScales;
	/**
	 * Holds Integer stroke widths 1 to 5, so an item's index is always its width minus one.
	 */
	private JCyrizoComboBox thickness = new JCyrizoComboBox();
	private JCommandToggleMenuButton showProjectionLines;
	private JCommandToggleMenuButton showValues;
	private JCommandToggleMenuButton showAxisValues;
	private JCommandToggleMenuButton showTangentLines;
	private VisibilityCommandButton visibilityButton;
	IModel model;
	ChartControl chartControl;

	public OptionsBand(ChartControl chartControl, IModel model) {
		super(GraphBundle.getString("Options_Band_Title"));

		showPoints.setText(GraphBundle.getString("Enable_Points"));
		hasEqualScales = new JCommandToggleButton(GraphBundle
				.getString("Enable_Equal_Scales"), new ResizableBufferedImage(
				GraphResource.instance().getEqualScalesImage16Image()));
		mustAutoScale = new JCommandToggleButton(GraphBundle
				.getString("Enable_Auto_Scale"), new ResizableBufferedImage(
				CommonResource.instance().getAutoScale16Image()));

		// These four menu toggles are never added to the band directly; layoutComponents adds only
		// the visibility button built from them, so that button is their only route onto the
		// ribbon.
		showProjectionLines = new JCommandToggleMenuButton(GraphBundle
				.getString("Enable_Projection_Lines"), null);
		showValues = new JCommandToggleMenuButton(GraphBundle
				.getString("Enable_Values"), null);
		showAxisValues = new JCommandToggleMenuButton(GraphBundle
				.getString("Enable_AxisValues"), null);
		showTangentLines = new JCommandToggleMenuButton(GraphBundle
				.getString("Enable_Tangent_Lines"), null);

		visibilityButton = new VisibilityCommandButton(showProjectionLines,
				showValues, showAxisValues, showTangentLines);

		// The "none" core policies keep the band at its full layout instead of collapsing it when
		// the ribbon runs short of width.
		this.setResizePolicies(CoreRibbonResizePolicies
				.getCorePoliciesNone(getRibbonBand()));
		updateAndLocalizeLabels();
		chartControl.addListener(new ChartControlListener());
		// Every setup method below reads this field, so it must be assigned before they are
		// called.
		this.chartControl = chartControl;
		this.model = model;
		setupEqualScales();
		setupAutoScale();
		setupProjectionLines();
		setupPoints();
		setupValues();
		setupAxisValues();
		setupTangentLines();
		setupThickness();
		layoutComponents();
		
	}
	
	/**
	 * The three command buttons make the first group; startGroup opens a second group holding the
	 * points check box and the labelled thickness combo box.
	 */
	private void layoutComponents() {
		addCommandButton(mustAutoScale, RibbonElementPriority.MEDIUM);
		addCommandButton(hasEqualScales, RibbonElementPriority.MEDIUM);
		addCommandButton(visibilityButton, RibbonElementPriority.MEDIUM);
		startGroup();
		JRibbonComponent ribbonComponent = new JRibbonComponent(showPoints);
		addRibbonComponent(ribbonComponent);
		ribbonComponent = new JRibbonComponent(null, GraphBundle.getString("Thickness_Label"), thickness);
		addRibbonComponent(ribbonComponent);

	}
	
	private void updateAndLocalizeLabels() {
		showPoints.setText(GraphBundle.getString("Enable_Points"));
	}


	private void setupThickness() {
		// Items are added only when the combo box is empty, so a repeated call does not duplicate
		// widths; the loop adds thicknessWidth + 1, giving 1 to 5.
		if (thickness.getItemCount() == 0) {
			for (int thicknessWidth = 0; thicknessWidth < 5; thicknessWidth++) {
				thickness.addItem(thicknessWidth + 1);
			}
		}
		// Maps the width to its index, for example a stroke width of 3 selects index 2, which
		// holds the item 3.
		thickness.setSelectedIndex(chartControl.getStrokeWidth() - 1);
		// The listener is attached after the initial selection, so seeding the combo box from the
		// control does not write the same width back.
		thickness.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The selected item is null when nothing is selected, and casting and unboxing it
				// would fail, so the control is left unchanged in that case.
				if (thickness.getSelectedItem() != null) {
					chartControl.setStrokeWidth((Integer) thickness
							.getSelectedItem());
				}
			}
		});
	}

	private void setupTangentLines() {
		// Each toggle is seeded from the control before its listener is attached, so the control's
		// stored value becomes the starting state.
		showTangentLines.getActionModel().setSelected(
				chartControl.getShowTangentLines());
		showTangentLines.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chartControl.setShowTangentLines(showTangentLines
						.getActionModel().isSelected());
			}
		});
	}

	private void setupPoints() {
		showPoints.setSelected(chartControl.getShowPoints());
		showPoints.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chartControl.setShowPoints(showPoints.isSelected());
			}
		});
	}

	private void setupValues() {
		showValues.getActionModel().setSelected(chartControl.getShowValues());
		showValues.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chartControl.setShowValues(showValues.getActionModel()
						.isSelected());
			}
		});
	}

	private void setupAxisValues() {
		showAxisValues.getActionModel().setSelected(
				chartControl.getShowAxisValues());
		showAxisValues.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chartControl.setShowAxisValues(showAxisValues.getActionModel()
						.isSelected());
			}
		});
	}

	private void setupProjectionLines() {
		showProjectionLines.getActionModel().setSelected(
				chartControl.getShowProjectionLines());
		showProjectionLines.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chartControl.setShowProjectionLines(showProjectionLines
						.getActionModel().isSelected());
			}
		});
	}

	private void setupAutoScale() {
		mustAutoScale.getActionModel().setSelected(
				chartControl.getMustAutoScale());
		mustAutoScale.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chartControl.setMustAutoScale(mustAutoScale.getActionModel()
						.isSelected());
			}
		});
	}

	private void setupEqualScales() {
		hasEqualScales.getActionModel().setSelected(
				chartControl.getHasEqualScales());
		hasEqualScales.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chartControl.setHasEqualScales(hasEqualScales.getActionModel()
						.isSelected());
			}
		});

	}
	/**
	 * Each callback ignores any payload and re-reads the current value from chartControl. It then
	 * only updates its widget, because changing a button model's selection does not fire
	 * actionPerformed and so does not call the setters again.
	 */
	private class ChartControlListener extends ChartControlListenerAdapter {
		public void mustAutoscaleChanged() {
			mustAutoScale.getActionModel().setSelected(
					chartControl.getMustAutoScale());
		}

		public void hasEqualScalesChanged() {
			hasEqualScales.getActionModel().setSelected(
					chartControl.getHasEqualScales());
		}

		public void showPointsChanged() {
			showPoints.setSelected(chartControl.getShowPoints());
		}

		public void showProjectionLinesChanged() {
			showProjectionLines.getActionModel().setSelected(
					chartControl.getShowProjectionLines());
		}

		public void showTangentLinesChanged() {
			showTangentLines.getActionModel().setSelected(
					chartControl.getShowTangentLines());
		}

		/**
		 * Uses the same width-to-index mapping as setupThickness, for example width 5 selects
		 * index 4.
		 */
		public void strokeWidthChanged() {
			thickness.setSelectedIndex(chartControl.getStrokeWidth() - 1);
		}

		public void showValuesChanged() {
			showValues.getActionModel().setSelected(chartControl.getShowValues());
		}

		public void showAxisValuesChanged() {
			showAxisValues.getActionModel().setSelected(
					chartControl.getShowAxisValues());

		}

	}
}

/*
 * Provides a ribbon band that edits four vertical chart series, each a row made of a property
 * picker, a color combo and a situation combo bound by index to a slot of the ChartControl. The
 * twelve widgets are held in separate fields and also in three parallel Vectors, and every loop
 * walks the Vectors, so position i in each Vector always refers to slot i. The setup methods seed
 * each widget from the control and attach listeners that write back using the captured index. An
 * anonymous listener refreshes all rows whenever the control reports verticalTermChanged. The
 * Vectors are filled before any setup method runs, and layout comes last.
 */
package Cyrizo.WinUI.Chart.RibbonTask;

import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.ISimplePropertyPickerListener;
import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Chart.ChartControlListenerAdapter;
import Cyrizo.WinUI.InternalFrames.IChartInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.SituationPickerComboBox;
import Cyrizo.WinUI.Utils.SimplePropertyPicker;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class VerticalAxisBand extends ExtendedRibbonBand {
	/**
	 * Loaded once when the class initialises; the band title is looked up from it.
	 */
	static ResourceBundle GraphBundle = LocaleInformation.instance()
			.getBundle("Cyrizo/WinUI/graphTask");
	private SimplePropertyPicker vertical1,
								vertical2,
								vertical3,
								vertical4;
	private SituationPickerComboBox verticalSituation1,
									verticalSituation2,
									verticalSituation3,
									verticalSituation4;
	private ColorPickerComboBox verticalColor1,
								verticalColor2,
								verticalColor3,
								verticalColor4;
	/**
	 * These three Vectors are parallel and each holds four entries, so they must stay the same
	 * length and in the same order for the index-based loops to pair widgets with slots.
	 */
	private Vector<SimplePropertyPicker> verticals;
	private Vector<SituationPickerComboBox> verticalSituations;
	private Vector<ColorPickerComboBox> verticalColors;
	private ChartControl chartControl;
	private IModel model;

	public VerticalAxisBand(IChartInternalFrame chart, IModel model) {
		super(GraphBundle.getString("Vertical_Axis_Label"));
		chartControl = chart.getChartControl();
		this.model = model;
		verticals = new Vector<SimplePropertyPicker>();
		verticalSituations = new Vector<SituationPickerComboBox>();
		verticalColors = new Vector<ColorPickerComboBox>();
		vertical1 = new SimplePropertyPicker();
		vertical2 = new SimplePropertyPicker();
		vertical3 = new SimplePropertyPicker();
		vertical4 = new SimplePropertyPicker();
		verticalSituation1 = new SituationPickerComboBox();
		verticalSituation2 = new SituationPickerComboBox();
		verticalSituation3 = new SituationPickerComboBox();
		verticalSituation4 = new SituationPickerComboBox();
		verticalColor1 = new ColorPickerComboBox();
		verticalColor2 = new ColorPickerComboBox();
		verticalColor3 = new ColorPickerComboBox();
		verticalColor4 = new ColorPickerComboBox();
		verticals.add(vertical1);
		verticals.add(vertical2);
		verticals.add(vertical3);
		verticals.add(vertical4);
		verticalSituations.add(verticalSituation1);
		verticalSituations.add(verticalSituation2);
		verticalSituations.add(verticalSituation3);
		verticalSituations.add(verticalSituation4);
		verticalColors.add(verticalColor1);
		verticalColors.add(verticalColor2);
		verticalColors.add(verticalColor3);
		verticalColors.add(verticalColor4);
		setupVerticals(verticals);
		setupVerticalSituations(verticalSituations);
		setupVerticalColors(verticalColors);
		// On every vertical-term change all four rows are reloaded: the property from
		// getVerticalTerms at the same index, then the situation and the color, so the list of
		// terms needs at least as many entries as there are pickers.
		chartControl.addListener(new ChartControlListenerAdapter(){
			public void verticalTermChanged(){
				for (int variableIndex = 0; variableIndex < verticals.size(); variableIndex++) {
					SimplePropertyPicker variable = verticals
							.get(variableIndex);
					variable.setProperty(chartControl.getVerticalTerms().get(
							variableIndex));
					SituationPickerComboBox situation = verticalSituations
							.get(variableIndex);
					situation.setSelectedItem(chartControl
							.getVerticalSituation(variableIndex));
					ColorPickerComboBox color = verticalColors
							.get(variableIndex);
					color.setSelectedColor(chartControl
							.getVerticalColor(variableIndex));
				}

			}
		});
		layoutComponents();
		
	}

	private void layoutComponents() {
		// Each pass adds three components in the order picker, color, situation, giving twelve
		// ribbon components for the four slots; each one is set to FILL so it takes the full
		// available width.
		for (int variableIndex = 0; variableIndex < verticals.size(); variableIndex++) {
			JRibbonComponent ribbonComponent = new JRibbonComponent(verticals
					.get(variableIndex));
			ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
			addRibbonComponent(ribbonComponent);
			ribbonComponent = new JRibbonComponent(verticalColors
					.get(variableIndex));
			ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
			addRibbonComponent(ribbonComponent);
			ribbonComponent = new JRibbonComponent(verticalSituations
					.get(variableIndex));
			ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
			addRibbonComponent(ribbonComponent);
		}
	}

	private void setupVerticals(Vector<SimplePropertyPicker> verticals) {
		for (int variableIndex = 0; variableIndex < verticals.size(); variableIndex++){
			final SimplePropertyPicker variable = verticals.get(variableIndex);
			// The index is copied into a final local because the anonymous listener can capture
			// only final locals; for example the listener of vertical3 always writes slot 2.
			final int index = variableIndex;
			// Seeds the picker with the model and the control's current vertical for this slot
			// before the listener is attached, so seeding does not call setVertical.
			variable.init(model, chartControl.getVertical(index));
			variable.addTermPickerListener(new ISimplePropertyPickerListener(){
				public void propertyChanged(SimplePropertyPicker source) {
					chartControl.setVertical(index, variable.getPropertyCopy());
					
				}});
		}
	}

	private void setupVerticalSituations(
			Vector<SituationPickerComboBox> situations) {
		for (int situationIndex = 0; situationIndex < situations.size(); situationIndex++){
			final SituationPickerComboBox situation = situations.get(situationIndex);
			final int index = situationIndex;
			// The control receives the combo's selected index rather than its item, so the order
			// of the combo's entries must match the numbering of the control's situations.
			situation.setSelectedSituation(chartControl.getVerticalSituation(index));
			situation.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					chartControl.setVerticalSituation(index, situation.getSelectedIndex());
				}});
		}
	}

	private void setupVerticalColors(Vector<ColorPickerComboBox> colors) {
		for (int colorIndex = 0; colorIndex < colors.size(); colorIndex++) {
			final ColorPickerComboBox color = colors.get(colorIndex);
			final int index = colorIndex;
			// Seeded before the listener is attached, so setting the initial color does not write
			// it back to the control.
			color.setSelectedColor(chartControl.getVerticalColor(index));
			color.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					chartControl.setVerticalColor(index, color
							.getSelectedColor());
				}
			});
		}
	}
}

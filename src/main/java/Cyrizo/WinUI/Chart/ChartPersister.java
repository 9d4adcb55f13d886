/*
 * Writes a chart window's display settings and plotted terms into an XML DOM node and reads them
 * back. save runs the base frame persister first, then records flags, stroke width, axis bounds,
 * the horizontal term and a "Terms" child holding one property and one colour per vertical term.
 * internalLoad runs the base load, then queues the reverse mapping on the Swing event thread, so
 * the chart control is only touched there. Both directions use the same attribute names through
 * one PersistableHelper.
 */
package Cyrizo.WinUI.Chart;

import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InternalFrames.IChartInternalFrame;

import java.util.Vector;

import javax.swing.SwingUtilities;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.animator.IPropertyProxy;

import org.w3c.dom.Node;

public class ChartPersister extends FramePersister {
	PersistableHelper _persistableHelper = new PersistableHelper();
	private IChartInternalFrame _chartInternalFrame;

	public ChartPersister(IChartInternalFrame chartInternalFrame, String type) {
		super(chartInternalFrame, type);
		_chartInternalFrame = chartInternalFrame;
	}

	@Override
	public void save(Node parentNode) {
		super.save(parentNode);

		ChartControl chartControl = _chartInternalFrame.getChartControl();
		// Clearing the flag marks the frame as unchanged once its state is being written out.
		_chartInternalFrame.setChanged(false);

		_persistableHelper.saveBoolean(headerNode, "AutoScale", chartControl.getMustAutoScale());
		_persistableHelper.saveBoolean(headerNode, "EqualScales", chartControl.getHasEqualScales());
		_persistableHelper.saveBoolean(headerNode, "ProjectionLines", chartControl.getShowProjectionLines());
		_persistableHelper.saveBoolean(headerNode, "Points", chartControl.getShowPoints());
		_persistableHelper.saveBoolean(headerNode, "Values", chartControl.getShowValues());
		_persistableHelper.saveBoolean(headerNode, "AxisValues", chartControl.getShowAxisValues());
		_persistableHelper.saveBoolean(headerNode, "TangentLines", chartControl.getShowTangentLines());
		_persistableHelper.saveInteger(headerNode, "Thickness", chartControl.getStrokeWidth());

		_persistableHelper.saveDouble(headerNode, "MinimumX", chartControl.getMinimumX());
		_persistableHelper.saveDouble(headerNode, "MaximumX", chartControl.getMaximumX());
		_persistableHelper.saveDouble(headerNode, "MinimumY", chartControl.getMinimumY());
		_persistableHelper.saveDouble(headerNode, "MaximumY", chartControl.getMaximumY());

		_persistableHelper.saveProperty(headerNode, "Horizontal", chartControl.getHorizontal());

		// Names are 1-based while the vector is 0-based: the term at index 0 is written as
		// "Vertical1" with its colour as "Color1", and load rebuilds the same names from the same
		// loop.
		Node terms = _persistableHelper.saveHeader(headerNode, "Terms");
		Vector<IPropertyProxy> propertyProxies = chartControl.getVerticalTerms();
		for (int i = 0; i < propertyProxies.size(); i++) {
			_persistableHelper.saveProperty(terms, "Vertical" + (i + 1), propertyProxies.get(i));
			_persistableHelper.saveColor(terms, "Color" + (i + 1), chartControl.getVerticalColor(i));
		}
	}

	@Override
	protected void internalLoad(Node parentNode, final PersistanceContext context) {
		super.internalLoad(parentNode, context);

		// The chart settings are applied later on the event dispatch thread
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					// headerNode is read when the queued task runs, not when it was queued; if it
					// is null nothing is applied and the control keeps its current settings.
					if (headerNode == null) return;

					ChartControl chartControl = _chartInternalFrame.getChartControl();

					chartControl.setMustAutoScale(_persistableHelper.loadBoolean(headerNode, "AutoScale"));
					chartControl.setHasEqualScales(_persistableHelper.loadBoolean(headerNode, "EqualScales"));
					chartControl.setShowProjectionLines(_persistableHelper.loadBoolean(headerNode, "ProjectionLines"));
					chartControl.setShowPoints(_persistableHelper.loadBoolean(headerNode, "Points"));
					chartControl.setShowValues(_persistableHelper.loadBoolean(headerNode, "Values"));
					chartControl.setShowAxisValues(_persistableHelper.loadBoolean(headerNode, "AxisValues"));
					chartControl.setShowTangentLines(_persistableHelper.loadBoolean(headerNode, "TangentLines"));
					// Unlike the other reads, thickness passes a default of 1 to the helper.
					chartControl.setStrokeWidth(_persistableHelper.loadInteger(headerNode, "Thickness", 1));

					chartControl.setMinimumX(_persistableHelper.loadDouble(headerNode, "MinimumX"));
					chartControl.setMaximumX(_persistableHelper.loadDouble(headerNode, "MaximumX"));
					chartControl.setMinimumY(_persistableHelper.loadDouble(headerNode, "MinimumY"));
					chartControl.setMaximumY(_persistableHelper.loadDouble(headerNode, "MaximumY"));

					// The return value is not used; the proxy the control already holds is passed
					// in to take the loaded horizontal term.
					_persistableHelper.loadProperty(headerNode, "Horizontal", chartControl.getHorizontal());

					Node terms = _persistableHelper.loadHeader(headerNode, "Terms");
					// Without a "Terms" child the vertical terms and colours stay as they are,
					// though the scalar settings above have already been applied.
					if (terms == null) return;

					Vector<IPropertyProxy> propertyProxies = chartControl.getVerticalTerms();
					// The loop is bounded by how many vertical terms the control has now, not by
					// how many were saved; with 2 terms only Vertical1/Color1 and Vertical2/Color2
					// are read.
					for (int i = 0; i < propertyProxies.size(); i++) {
						_persistableHelper.loadProperty(terms, "Vertical" + (i + 1), propertyProxies.get(i));
						chartControl.setVerticalColor(i, _persistableHelper.loadColor(terms, "Color" + (i + 1)));
					}
				}
			});
	}
}

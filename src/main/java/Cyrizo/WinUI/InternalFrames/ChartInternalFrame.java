/*
 * Internal frame that shows a chart control for the model and supplies a chart ribbon task. The
 * constructor places the control inside the frame's JInternalFrame representation and puts the
 * frame on the windows layer. createRibbonTasks then builds five bands, each handed either the
 * chart control or this frame. A new ChartPersister is created on every request. No change state
 * is kept: getChanged reports false and setChanged does nothing.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Chart.ChartPersister;
import Cyrizo.WinUI.Chart.RibbonTask.ClipboardBand;
import Cyrizo.WinUI.Chart.RibbonTask.HorizontalAxisBand;
import Cyrizo.WinUI.Chart.RibbonTask.ModeBand;
import Cyrizo.WinUI.Chart.RibbonTask.OptionsBand;
import Cyrizo.WinUI.Chart.RibbonTask.VerticalAxisBand;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JInternalFrame;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

public class ChartInternalFrame extends CyrizoInternalFrame implements IChartInternalFrame {

    /**
     * Title of the chart ribbon task, also passed to the superclass constructor.
     */
    static final String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Graph");
    static ResourceBundle ChartTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");
    protected ChartControl _chartControl;
    protected IModel _model;

    public ChartInternalFrame(IModel model) {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Graph_Window"), TASK_TITLE, true);

        _model = model;
        _chartControl = new ChartControl(_model);
        // The base frame's component representation is cast to JInternalFrame; the cast throws if
        // it is any other kind of component.
        JInternalFrame internalFrame = (JInternalFrame) componentRepresentation;
        internalFrame.add(_chartControl);
        _chartControl.setSize(300, 300);
        // A 1x1 grid makes the chart fill the whole frame; the 300x300 size set above only applies
        // until layout runs.
        internalFrame.setLayout(new GridLayout(1, 1));
        setLayer(CyrizoMainPanel.WINDOWS_LAYER);
    }

    @Override
    protected IExtendedRibbonTask createRibbonTasks() {
        IExtendedRibbonTask chartTask  = new ExtendedRibbonTask(TASK_TITLE);

        // The clipboard, options and mode bands act on the chart control, while the two axis bands
        // receive this frame and the model.
        final ClipboardBand clipboardBand = new ClipboardBand(getChartControl());
        final HorizontalAxisBand horizontalAxisBand = new HorizontalAxisBand(this,_model);
        final OptionsBand optionsBand = new OptionsBand(getChartControl(),_model);
        final VerticalAxisBand verticalAxisBand = new VerticalAxisBand(this, _model);
        final ModeBand modeBand = new ModeBand(getChartControl(), _model);
        
        // Bands are passed in this order: horizontal axis, vertical axis, options, mode,
        // clipboard.
        chartTask.init(horizontalAxisBand, verticalAxisBand,optionsBand, modeBand,clipboardBand);
  
        return chartTask;
    }

    public PersisterBase getPersister()
    {
        // Each call builds a new persister for this frame under the name "Chart".
        return new ChartPersister(this,"Chart");
    }

    public void clear() {
        _chartControl.clear();
    }

    public boolean getChanged() {
        return false;
    }

    public void setChanged(boolean changed) {
    }

    public ChartControl getChartControl() {
        return _chartControl;
    }
}

/*
 * An internal window for editing the model as a table, with the InputTable built on the model in a
 * scroll pane that fills the frame. Its ribbon task holds column, row and table bands, which work
 * on the same table and model. A listener on the table's model keeps a changed flag: getChanged
 * reports it, and clear and setChanged reset it. getPersister hands the frame to a TablePersister
 * for saving.
 */
package Cyrizo.WinUI.Table;

import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.InputTable.InputTable;
import Cyrizo.WinUI.InputTable.RibbonTask.ColumnBand;
import Cyrizo.WinUI.InputTable.RibbonTask.RowsBand;
import Cyrizo.WinUI.InputTable.RibbonTask.TableBand;
import Cyrizo.WinUI.InternalFrames.CyrizoInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

public class TableInternalFrame extends CyrizoInternalFrame implements ITableInternalFrame {
	/**
	 * The same localized title names the frame's ribbon task and is passed to the superclass
	 * constructor.
	 */
	static final String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Table");
	private IModel model;
	private InputTable inputTable;
	private boolean isChanged;

	public TableInternalFrame(IModel model) {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Table_Window"), TASK_TITLE, true);
		this.model = model;
		inputTable = new InputTable(model);
		// the user's columns, rows and values change the document, the model's rows do not
		inputTable.getModel().addTableModelListener(e -> isChanged |= !inputTable.isFollowingModel());

		JInternalFrame internalFrame = (JInternalFrame) componentRepresentation;
		// A one-cell grid lets the scroll pane take the whole frame.
		internalFrame.setLayout(new GridLayout(1, 1));
		internalFrame.add(new JScrollPane(inputTable));
		setLayer(CyrizoMainPanel.WINDOWS_LAYER);
	}

	@Override
	protected IExtendedRibbonTask createRibbonTasks() {
		ExtendedRibbonTask task = new ExtendedRibbonTask(TASK_TITLE);
		task.init(new ColumnBand(componentRepresentation, model, inputTable), new RowsBand(inputTable), new TableBand(model, inputTable));
		return task;
	}

	public InputTable getInputTable() {
		return inputTable;
	}

	@Override
	public PersisterBase getPersister() {
		return new TablePersister(this, "Table");
	}

	@Override
	public void clear() {
		inputTable.clear();
		// Reset after the table is cleared, since any table events fired while clearing would set
		// the flag through the listener.
		isChanged = false;
	}

	@Override
	public boolean getChanged() {
		return isChanged;
	}

	@Override
	public void setChanged(boolean changed) {
		isChanged = changed;
	}
}

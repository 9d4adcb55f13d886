package Cyrizo.WinUI.Table;

import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InputTable.InputTable;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TablePersister extends FramePersister {
	PersistableHelper persistableHelper = new PersistableHelper();
	private TableInternalFrame tableInternalFrame;

	public TablePersister(TableInternalFrame tableInternalFrame, String type) {
		super(tableInternalFrame, type);
		this.tableInternalFrame = tableInternalFrame;
	}

	@Override
	public void save(Node parentNode) {
		super.save(parentNode);
		InputTable inputTable = tableInternalFrame.getInputTable();
		Node columnsNode = persistableHelper.saveHeader(headerNode, "Columns");
		for (int column = 1; column < inputTable.getColumnCount(); column++) {
			if (inputTable.getColumnVariable(column) == null)
				continue;
			Node columnNode = persistableHelper.saveHeader(columnsNode, "Column");
			persistableHelper.saveString(columnNode, "Name", inputTable.getColumnVariable(column));
			persistableHelper.saveInteger(columnNode, "Case", inputTable.getColumnSituation(column));
		}
		tableInternalFrame.setChanged(false);
	}

	@Override
	protected void internalLoad(Node parentNode, PersistanceContext persistanceContext) {
		super.internalLoad(parentNode, persistanceContext);
		if (headerNode == null)
			return;
		Node columnsNode = persistableHelper.loadHeader(headerNode, "Columns");
		if (columnsNode != null) {
			NodeList columnNodes = persistableHelper.loadChildren(columnsNode);
			for (int i = 0; i < columnNodes.getLength(); i++)
				tableInternalFrame.getInputTable().addVariableColumn(persistableHelper.loadString(columnNodes.item(i), "Name"),
						persistableHelper.loadInteger(columnNodes.item(i), "Case", 0));
		}
		tableInternalFrame.setChanged(false);
	}
}

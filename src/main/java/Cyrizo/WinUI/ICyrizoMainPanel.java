/*
 * Contract for the main workspace: access to the editor, chart, table, animator and notes frames,
 * the status bar, the model, persistence data and ribbon, plus window selection, minimizing,
 * reset, loading from a file path and screenshots. CyrizoJRibbon reads its windows, model and
 * persistence data; MainPersister reads the model.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.IChartInternalFrame;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.InternalFrames.INotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.IStatusBar;
import Cyrizo.WinUI.Table.ITableInternalFrame;

import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import cyrizo.core.IStatefull;
import cyrizo.core.PersistanceData;
import cyrizo.core.model.IModel;

public interface ICyrizoMainPanel extends IStatefull {

	IEditorInternalFrame getEditor();

	IChartInternalFrame getChart();

	ITableInternalFrame getTable();
	
	IAnimatorInternalFrame getAnimator();

	INotesInternalFrame getNotesInternalFrame();
	
	IStatusBar getStatusBar();
	
	void setSelectedWindow(ICyrizoWindow selectedWindow);

	ICyrizoWindow getSelectedFrame();

	public IModel getModel();

	void reset();

	/**
	 * CyrizoJRibbon registers each returned window's tasks only when it is built.
	 */
	ICyrizoWindow[] getAllInternalWindows();

	JComponent getComponentRepresentation();

	public abstract PersistanceData getPersistanceData();

	CyrizoJRibbon getRibbon();

	void minimizeAllWindows();

	BufferedImage getScreenShot();

	void load(String filePath);

}

package Cyrizo.WinUI.Editor;

import Cyrizo.WinUI.Editor.RibbonTask.EditorRibbonTask;
import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InternalFrames.CyrizoInternalFrame;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

// The Model window. The model text is saved by the model; the window shows the model's text when a load changes it and
// saves only its place and size.
public class EditorInternalFrame extends CyrizoInternalFrame implements IEditorInternalFrame {
	private static final String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Model");
	final EditorUI editorUI;
	private boolean isChanged;
	private String modelText = "";

	public EditorInternalFrame(final IModel model) {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Model_Window"), TASK_TITLE, true);
		editorUI = new EditorUI(model);
		((JInternalFrame) componentRepresentation).add(new JScrollPane(editorUI));
		model.addListener(new ModelListenerAdapter() {
			@Override
			public void modelChanged() {
				// a new model text (a load): an interpretation of the text shown, or of the same text again, keeps the editor as it is
				if (!model.getText().equals(modelText) && !model.getText().equals(editorUI.getText()))
					editorUI.setText(model.getText());
				// the same text shown, interpreted again (a new independent name): its error, if any, shows as Interpret shows it
				else if (model.getText().equals(modelText) && model.getText().equals(editorUI.getText()))
					editorUI.interpret();
				modelText = model.getText();
			}
		});
	}

	@Override
	protected IExtendedRibbonTask createRibbonTasks() {
		return new EditorRibbonTask(editorUI);
	}

	@Override
	public PersisterBase getPersister() {
		return new FramePersister(this, "Editor");
	}

	@Override
	public void clear() {
		editorUI.setText("");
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

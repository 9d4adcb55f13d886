/*
 * An internal frame with state that also exposes its notes UI.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Notes.INotesUI;

import cyrizo.core.IStatefull;

public interface INotesInternalFrame extends ICyrizoInternalFrame, IStatefull {
	INotesUI getNotesUI();
}

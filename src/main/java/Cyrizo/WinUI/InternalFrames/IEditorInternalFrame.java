/*
 * An internal frame with state that declares nothing more of its own.
 */
package Cyrizo.WinUI.InternalFrames;

import cyrizo.core.IStatefull;

public interface IEditorInternalFrame extends ICyrizoInternalFrame, IStatefull {
}

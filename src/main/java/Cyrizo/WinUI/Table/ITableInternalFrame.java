/*
 * An internal frame that also carries state and declares nothing more.
 */
package Cyrizo.WinUI.Table;

import Cyrizo.WinUI.InternalFrames.ICyrizoInternalFrame;

import cyrizo.core.IStatefull;

public interface ITableInternalFrame extends ICyrizoInternalFrame, IStatefull {
}

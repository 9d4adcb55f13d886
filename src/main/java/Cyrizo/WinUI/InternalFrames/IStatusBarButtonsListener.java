/*
 * An empty interface that declares no methods for implementers to provide.
 */
package Cyrizo.WinUI.InternalFrames;

public interface IStatusBarButtonsListener {
}

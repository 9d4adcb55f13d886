package Cyrizo.WinUI.Animator;

/**
 * Notified when the trajectory painter's empty state changes.
 */
public interface ITrajectoryPainterListener {
    /**
     * The callback carries no value, so the new state must be read elsewhere.
     */
    void emptyStateChanged();
}

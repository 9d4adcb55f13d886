package Cyrizo.WinUI.Animator;

/**
 * Marker interface for components that can be snapped to the grid.
 */
public interface ISnapable {
}

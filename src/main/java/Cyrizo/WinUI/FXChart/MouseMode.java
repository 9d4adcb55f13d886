/*
 * Modes that a chart's mouse input can be in.
 */
package Cyrizo.WinUI.FXChart;

public enum MouseMode {
    PAN,
    ZOOM,
    SELECT
}

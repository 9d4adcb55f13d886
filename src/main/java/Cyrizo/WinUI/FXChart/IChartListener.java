/*
 * Callbacks for mouse press, release and drag events on a chart.
 */
package Cyrizo.WinUI.FXChart;

import javafx.scene.input.MouseEvent;

public interface IChartListener {
    void mousePressed(MouseEvent e);
    void mouseReleased(MouseEvent e);
    void mouseDragged(MouseEvent e);
}

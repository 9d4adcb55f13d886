/*
 * Swing-embedded JavaFX status bar. The controller node is built in the constructor and then
 * placed in a scene on the JavaFX thread. Through IStatusBar it reports itself as the Swing
 * component, and it also supplies the controller ribbon task and that task's title.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Controller.ControllerConfiguration.ControllerRibbonTask;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.paint.Color;

import javax.swing.JComponent;

import cyrizo.core.model.IModel;

public class FXStatusBar extends JFXPanel implements IStatusBar {

    private final IModel model;
    private final ControllerRibbonTask controllerTask;
    private final CyrizoMainPanel cyrizoMainPanel;
    private FXStatusBarController controller;

    public FXStatusBar(final CyrizoMainPanel cyrizoMainPanel, final IModel model, final ControllerRibbonTask controllerTask) {
        this.model = model;
        this.controllerTask = controllerTask;
        this.cyrizoMainPanel = cyrizoMainPanel;
        controller = new FXStatusBarController(cyrizoMainPanel, model);

        // Scene creation is deferred to the JavaFX application thread, so the panel stays blank
        // until it runs.
        Platform.runLater(() -> {
            initFX();
        });

    }

    private void initFX() {
        // The scene is 42 high with a red fill behind the controller, and its requested width is
        // Double.MAX_VALUE.
        final Scene scene = new Scene(controller, Double.MAX_VALUE, 42.0, Color.RED);
        setScene(scene);
    }

    @Override
    public JComponent getJComponentRepresentation() {
        return this;
    }

    @Override
    public IExtendedRibbonTask getRibbonTask() {
        return controllerTask;
    }

    @Override
    public String getRibbonTaskTitle() {
        return controllerTask.getTitle();
    }
}

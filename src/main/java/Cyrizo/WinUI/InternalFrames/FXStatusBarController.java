/*
 * JavaFX status bar row. It loads its buttons from FXStatusBar.fxml, puts a controller component
 * at the far left, and wires the buttons to the main panel, the ribbon and the model. The minimize
 * and ribbon-toggle actions are posted to the Swing event thread. Ribbon minimisation changes are
 * posted back to the JavaFX thread. The ribbon toggle mirrors whether the ribbon is shown, and the
 * cases toggle mirrors the model's cases flag.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Controller.FXController.FXControllerComponent;
import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.CyrizoJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.RibbonListenerAdapter;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;

import javax.swing.SwingUtilities;

import cyrizo.core.model.IModel;

public class FXStatusBarController extends HBox {

    static ResourceBundle StatusBarBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/statusBar");
    private final FXControllerComponent controllerComponent;
    private final ICyrizoMainPanel cyrizoMainPanel;
    private final CyrizoJRibbon ribbon;
    private final IModel model;

    /**
     * Injected by FXMLLoader.load from the element whose fx:id matches the field name; null before
     * load.
     */
    @FXML
    private Button btnMinimize;
    @FXML
    private ToggleButton tglRibbonMaximized;

    @FXML
    private ToggleButton tglCasesVisible;

    public FXStatusBarController(final ICyrizoMainPanel cyrizoMainPanel, final IModel model) {
        this.controllerComponent = new FXControllerComponent(model);
        this.cyrizoMainPanel = cyrizoMainPanel;
        this.ribbon = this.cyrizoMainPanel.getRibbon();
        this.model = model;

        // This object is both controller and root, so the FXML must use fx:root and its children
        // are added to this HBox.
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("FXStatusBar.fxml"));
        fxmlLoader.setController(this);
        fxmlLoader.setRoot(this);
        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            // A missing or unreadable FXML file aborts construction with an unchecked exception.
            throw new RuntimeException(exception);
        }

        // Index 0 places the controller component before the FXML-defined buttons, and the binding
        // makes its preferred width follow the whole bar's width.
        getChildren().add(0, controllerComponent);
        controllerComponent.prefWidthProperty().bind(widthProperty());

        // Must come after load, because the button fields are only injected then.
        setupListeners();

        // Tooltips and the initial toggle state are set later on the JavaFX thread.
        Platform.runLater(() -> {
            setTooltips();
            initializeButtonState();
        });

    }

    private void initializeButtonState() {
        tglCasesVisible.setSelected(model.getAreCasesEnabled());
    }

    private void setTooltips() {
        btnMinimize.setTooltip(new Tooltip(StatusBarBundle.getString("Minimize_Windows_Button")));
        tglCasesVisible.setTooltip(new Tooltip(StatusBarBundle.getString("Case_Visibility_Button")));
        tglRibbonMaximized.setTooltip(new Tooltip(StatusBarBundle.getString("Ribbon_Visibility_Button")));
    }

    private void setupListeners() {
        btnMinimize.setOnAction(event -> {
            // minimizeAllWindows acts on Swing components, so it runs on the Swing event thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    cyrizoMainPanel.minimizeAllWindows();
                }
            });
        });

        tglRibbonMaximized.setOnAction(event -> {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // A selected toggle means the ribbon is shown, hence the negation.
                    ribbon.setMinimized(!tglRibbonMaximized.isSelected());
                }
            });
        });

        // Runs directly on the JavaFX thread; the toggle's new selection becomes the model's cases
        // flag.
        tglCasesVisible.setOnAction(event -> model.setAreCasesEnabled(tglCasesVisible.isSelected()));

        ribbon.addListener(new RibbonListenerAdapter() {
            public void ribbonMinimizedChanged() {
                // The state is read on the thread that calls the listener, and only the toggle
                // update moves to the JavaFX thread; setSelected does not fire onAction, so this
                // does not loop back into the handler above.
                final boolean minimized = ribbon.isMinimized();
                Platform.runLater(() -> tglRibbonMaximized.setSelected(!minimized));
            }
        });
    }

}

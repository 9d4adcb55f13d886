/*
 * Ribbon band holding a single delete button that removes the current chart series through a
 * LineChartSeriesController. The controller is supplied after construction by setController. A
 * click posts controller.deleteSeries() to the JavaFX thread, so a controller must be set before
 * the button is pressed.
 */
package Cyrizo.WinUI.FXChart.RibbonTask.Series;

import Cyrizo.WinUI.FXChart.Controller.LineChartSeriesController;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.RibbonTaskResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class DeleteBand extends ExtendedRibbonBand {
    private static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/lineChartTask");
    private static ResourceBundle CommonAnimationObjectProperties = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");
    /**
     * Field initializers run after the super constructor, so the button is added to a band that
     * already exists with its title. Its icon is built from two image URLs.
     */
    private JCommandButton deleteButton = addJRibbonButton(new ResizableBufferedImage(RibbonTaskResource.instance().getDeleteAnimationObjectURL(), RibbonTaskResource.instance().getDeleteAnimationObject16URL()),
            CommonAnimationObjectProperties.getString("Delete_Button_Label"), RibbonElementPriority.TOP);
    private LineChartSeriesController controller;

    public DeleteBand(IModel model) {
        super(Bundle.getString("Delete_Band_Title"));
        deleteButton.addActionListener(new DeleteButtonActionListener());
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
    }

    public void setController(LineChartSeriesController controller) {
        this.controller = controller;
    }

    /**
     * The controller field is read only when the posted task runs, so the task acts on whichever
     * controller is set at that time.
     */
    private class DeleteButtonActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Platform.runLater(new Runnable() {
                public void run() {
                    controller.deleteSeries();
                }
            });
        }
    }
}

/*
 * Builds a ribbon band that edits the animation scene's grid through a spacing text field and
 * checkboxes for snapping and visibility. Edits in the controls are applied to the scene's Grid on
 * the JavaFX thread through Platform.runLater. Listeners on the grid's JavaFX properties copy
 * later changes back into the controls on the Swing thread through SwingUtilities.invokeLater. The
 * constructor fills the controls before it attaches their listeners, so the starting values are
 * not sent back to the grid. The spacing field and the snapping checkbox are enabled only while
 * the grid is visible.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import Cyrizo.WinUI.Animator.Grid;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JFiresChangeTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class GridBand extends ExtendedRibbonBand {

    private static ResourceBundle AddObjectProperties = LocaleInformation.instance().getBundle(
            "Cyrizo/WinUI/addObjects");


    IModel model;
    IAnimationPanel animationPanel;
    /**
     * Holds the spacing as decimal text. The listener in setupListeners accepts only whole numbers
     * above zero.
     */
    JFiresChangeTextField gridSpacing;
    JCyrizoCheckBox isGridVisible;
    JCyrizoCheckBox isSnappingToGrid;
    /**
     * The labeled wrapper of gridSpacing. updateEnabledState enables and disables this wrapper
     * rather than the field itself.
     */
    JRibbonComponent ribbonGridSpacing;

    public GridBand(IModel model, IAnimationPanel animationPanel){

        super(AddObjectProperties.getString("Grid_Band_Title"));
        this.model = model;
        this.animationPanel = animationPanel;

        gridSpacing = new JFiresChangeTextField();
        isGridVisible = new JCyrizoCheckBox(AddObjectProperties.getString("Grid_Visible_Label"));
        isSnappingToGrid = new JCyrizoCheckBox(AddObjectProperties.getString("Snap_To_Grid_Label"));
        ribbonGridSpacing = new JRibbonComponent(null,
                AddObjectProperties.getString("Grid_Spacing_Label"), gridSpacing);

        initControls();
        layoutComponents();
        setupListeners();
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
    }

    private void initControls() {

        // The Grid object is read once, and the property listeners here and in setupListeners keep
        // this same grid.
        final Grid grid = animationPanel.getAnimationScene().getGrid();
        gridSpacing.setText(Integer.toString(grid.getSpacing()));
        isGridVisible.setSelected(grid.getIsVisible());
        isSnappingToGrid.setSelected(grid.getIsSnapping());
        updateEnabledState();

        //Listen to changes of AnimationScene grid property
        grid.spacingProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                // Rereads the spacing from the grid on the Swing thread rather than using
                // newValue.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        gridSpacing.setText(Integer.toString(grid.getSpacing()));
                    }
                });
            }
        });

        grid.isSnappingProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        isSnappingToGrid.setSelected(grid.getIsSnapping());
                    }
                });
            }
        });

        grid.isVisibleProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        isGridVisible.setSelected(grid.getIsVisible());
                    }
                });
                // Called on the notifying thread. It posts its own Swing update, so it need not
                // sit inside the runnable above.
                updateEnabledState();
            }
        });
    }

    private void setupListeners() {
        final Grid grid = animationPanel.getAnimationScene().getGrid();

        gridSpacing.addTextFieldChangeListener(new ITextFieldChangeListener() {
            @Override
            public void textFieldChanged(JTextField textField) {
                try {
                    // Example: with spacing 10 in force, the text "25" sends 25 to the grid on the
                    // JavaFX thread, while "0", "-4" or "ten" puts "10" back in the field.
                    final int spacing = Integer.parseInt(gridSpacing.getText());
                    if (spacing > 0) {
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                grid.setSpacing(spacing);
                            }
                        });
                        // Returns so the field is not reset to the old spacing, which the pending
                        // runLater has not yet replaced.
                        return;
                    }
                } catch (NumberFormatException e) {
                    // no number: the spacing in force stays, as below
                }
                // a grid needs a spacing above zero: the one in force stays
                gridSpacing.setText(Integer.toString(grid.getSpacing()));
            }
        });

        isGridVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // Visibility is set before updateEnabledState so that the enabled state
                        // follows the new value.
                        grid.setIsVisible(isGridVisible.isSelected());
                        updateEnabledState();
                    }
                });

            }
        });

        isSnappingToGrid.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        grid.setIsSnapping(isSnappingToGrid.isSelected());
                    }
                });
            }
        });
    }

    private void layoutComponents() {

        ribbonGridSpacing.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonGridSpacing);

        // The checkboxes carry their own text, so they are wrapped without a caption.
        JRibbonComponent ribbonComponent = new JRibbonComponent(isSnappingToGrid);
        addRibbonComponent(ribbonComponent);

        ribbonComponent = new JRibbonComponent(isGridVisible);
        addRibbonComponent(ribbonComponent);
    }

    /**
     * Reads isVisible on the event dispatch thread when the runnable runs, not when the method is
     * called.
     */
    private void updateEnabledState() {
        final Grid grid = animationPanel.getAnimationScene().getGrid();
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                isSnappingToGrid.setEnabled(grid.getIsVisible());
                ribbonGridSpacing.setEnabled(grid.getIsVisible());
            }
        });
    }

}

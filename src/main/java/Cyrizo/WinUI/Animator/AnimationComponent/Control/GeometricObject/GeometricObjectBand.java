/*
 * Ribbon band that edits the geometric object last passed to setComponent through two combo boxes:
 * one lists every GeometricObjectType, the other offers stroke widths 1 to 5. A choice in either
 * box is read on the Swing event thread, then applied to the object through Platform.runLater, so
 * the JavaFX object changes on the JavaFX thread. setComponent must be called before the user
 * picks anything, because the listeners use the stored object.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.GeometricObject;

import Cyrizo.WinUI.Animator.AnimationComponent.GeometricObjectType;
import Cyrizo.WinUI.Animator.AnimationComponent.IGeometricObject;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

/**
 * The kind of geometric object (line, circle, line segment, point) and its stroke width.
 */
public class GeometricObjectBand extends ExtendedRibbonBand {
    /**
     * Holds the band's title, its two labels and one label per type.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/geometricObjectPropertiesTask");

    private JCyrizoComboBox typeChooser;
    private JCyrizoComboBox strokeWidthChooser;
    private IGeometricObject geometricObject;

    public GeometricObjectBand() {
        super(Bundle.getString("Shape_Band_Title"));

        typeChooser = new JCyrizoComboBox();
        // Items are added in values() order, so each item's index equals its type's ordinal;
        // setComponent relies on this.
        for (GeometricObjectType type : GeometricObjectType.values())
            typeChooser.addItem(new TypeItem(type));
        strokeWidthChooser = new JCyrizoComboBox();
        // The widths are boxed as Integer; the width listener casts the selection back to Integer.
        for (int i = 1; i <= 5; i++)
            strokeWidthChooser.addItem(i);

        typeChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selection is read here on the Swing thread and captured as a final value
                // before the hop to the JavaFX thread.
                final GeometricObjectType type = ((TypeItem) typeChooser.getSelectedItem()).type;
                Platform.runLater(new Runnable() {
                    public void run() {
                        geometricObject.setGeometricObjectType(type);
                    }
                });
            }
        });
        strokeWidthChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final int strokeWidth = (Integer) strokeWidthChooser.getSelectedItem();
                Platform.runLater(new Runnable() {
                    public void run() {
                        geometricObject.setStrokeWidth(strokeWidth);
                    }
                });
            }
        });

        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this.getRibbonBand()));
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Type_Label"), typeChooser));
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Thickness_Label"), strokeWidthChooser));
    }

    public void setComponent(IGeometricObject geometricObject) {
        this.geometricObject = geometricObject;
        // Selects by ordinal, which is valid because of the order in which the items were added.
        typeChooser.setSelectedIndex(geometricObject.getGeometricObjectType().ordinal());
        strokeWidthChooser.setSelectedItem(geometricObject.getStrokeWidth());
    }

    /** A type shown by its label. */
    static class TypeItem {
        GeometricObjectType type;

        TypeItem(GeometricObjectType type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // The label key is the constant's name plus "_Type"; a constant named X reads key
            // "X_Type", and a missing key throws MissingResourceException.
            return Bundle.getString(type.name() + "_Type");
        }
    }
}

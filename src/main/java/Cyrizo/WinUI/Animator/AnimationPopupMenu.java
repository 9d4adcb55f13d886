/*
 * Shows a context menu that adds animation components to an AnimationScene at the point where the
 * menu was opened. show stores the mouse's scene coordinates before opening the popup at the
 * screen coordinates. Each item's handler then passes a component key and those stored coordinates
 * to createAndAddAnimationComponent. A listener registered on the scene hides the menu when the
 * user presses on the background or on a component. The static instance method hands out one
 * shared menu that is built on its first call.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.ContextMenu.ContextMenuResource;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

public class AnimationPopupMenu extends ContextMenu {
	/**
	 * Loaded once when the class initializes, and the label constants below read from it in the
	 * same static initialization. A key absent from the bundle makes getString throw
	 * MissingResourceException, so the class fails to load.
	 */
	static ResourceBundle	AddObjectsBundle		= LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");
	AnimationScene			animationScene;
	IFXAnimationSceneSwingWrapper wrapper;

	private static String	ADD_PARTICLE			= AddObjectsBundle.getString("Popup_Particle_Label"), ADD_VECTOR = AddObjectsBundle.getString("Popup_Vector_Label");
	private static String	ADD_GEOMETRIC_OBJECT	= AddObjectsBundle.getString("Popup_GeometricObject_Label"), ADD_LEVEL_INDICATOR = AddObjectsBundle.getString("Popup_Level_Label");
	private static String	ADD_ANALOG				= AddObjectsBundle.getString("Popup_Analog_Label"), ADD_PENCIL = AddObjectsBundle.getString("Popup_Pen_Label");
	private static String	ADD_TEXT				= AddObjectsBundle.getString("Popup_Text_Label"), ADD_VARIABLE = AddObjectsBundle.getString("Popup_Variable_Label");
	private static String	ADD_IMAGE				= AddObjectsBundle.getString("Popup_Image_Label"), ADD_ORIGIN = AddObjectsBundle.getString("Popup_Origin_Label");
    private static String	ADD_DISTANCE_MEASURER	= AddObjectsBundle.getString("Popup_DistanceMeasurer_Label"), ADD_COORDINATE_MEASURER = AddObjectsBundle.getString("Popup_CoordinateMeasurer_Label");

    /**
     * Scene coordinates of the last click. show writes them and every item handler reads them, so
     * a component is created where the menu was opened. Both are 0 until show is first called.
     */
    double xPosToAddComponent;
    double yPosToAddComponent;

	/**
	 * Shared instance, created lazily by instance and then reused.
	 */
	private static AnimationPopupMenu popupMenu;

	public AnimationPopupMenu(AnimationScene animationScene, IFXAnimationSceneSwingWrapper wrapper){
		this.animationScene = animationScene;
		this.wrapper = wrapper;
		// The items are built before the listener is attached, so the menu is complete as soon as
		// construction ends.
		populate();
        // Pressing anywhere else in the scene closes an open menu. Without this listener, the
        // popup would stay visible after the user moves on.
        animationScene.addListener(new AnimationSceneListenerAdapter() {
            @Override
            public void mousePressedOnBackground(MouseEvent mouseEvent) {
                hide();
            }

            @Override
            public void mousePressedOnComponent(IBaseComponent component) {
                hide();
            }
        });

	}

    /**
     * Builds the items in display order, with a separator before the two measuring tools. Each
     * handler passes false as the last argument and reads the coordinates only when it is clicked,
     * not when it is built.
     */
    private void populate(){
        getItems().addAll(
                createMenuItem(ADD_PARTICLE, createIcon(ContextMenuResource.instance().getParticleImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                // The string key, not the localized label, picks the component
                                // type, so keys must match what createAndAddAnimationComponent
                                // expects.
                                animationScene.createAndAddAnimationComponent("particle", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),

                createMenuItem(ADD_VECTOR, createIcon(ContextMenuResource.instance().getVectorImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("vector", xPosToAddComponent, yPosToAddComponent, false);
                            }


                        }),

                createMenuItem(ADD_GEOMETRIC_OBJECT, createIcon(ContextMenuResource.instance().getGeometricalObjectImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("geometricObject", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),

                createMenuItem(ADD_LEVEL_INDICATOR, createIcon(ContextMenuResource.instance().getLevelIndicatorImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                // The level indicator item uses the key "bar", which differs from
                                // its label constant.
                                animationScene.createAndAddAnimationComponent("bar", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),


                createMenuItem(ADD_ANALOG, createIcon(ContextMenuResource.instance().getAnalogImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                // The analog item uses the key "circle".
                                animationScene.createAndAddAnimationComponent("circle", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),

                createMenuItem(ADD_PENCIL, createIcon(ContextMenuResource.instance().getPenImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("pen", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),

                createMenuItem(ADD_TEXT, createIcon(ContextMenuResource.instance().getTextImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("text", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),

                createMenuItem(ADD_VARIABLE, createIcon(ContextMenuResource.instance().getVariableImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("variableIndicator", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),

                createMenuItem(ADD_IMAGE, createIcon(ContextMenuResource.instance().getImageObjectImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("image", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),

                createMenuItem(ADD_ORIGIN, createIcon(ContextMenuResource.instance().getReferencialObjectImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("origin", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),

                new SeparatorMenuItem(),

                createMenuItem(ADD_DISTANCE_MEASURER, createIcon(ContextMenuResource.instance().getMeasureDistanceObjectImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("measureDistance", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        }),

                createMenuItem(ADD_COORDINATE_MEASURER, createIcon(ContextMenuResource.instance().getMeasureCoordinatesObjectImage()), new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("measureCoordinates", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
        );

    }

    /**
     * Wraps the label, icon and click handler into one MenuItem, so populate can list every entry
     * in a single expression.
     */
    MenuItem createMenuItem(String text, ImageView icon, EventHandler<ActionEvent> onAction){
        MenuItem menuItem = new MenuItem(text, icon);
        menuItem.setOnAction(onAction);
        return menuItem;
    }

    ImageView createIcon(URL iconURL){
        // The Image is loaded from the URL's string form. A null URL throws NullPointerException
        // at toString.
        return new ImageView(new Image(iconURL.toString()));
    }

	/**
	 * Not synchronized. Only the first call's scene and wrapper are used, and later calls return
	 * that same menu whatever arguments they pass.
	 */
	public static AnimationPopupMenu instance(AnimationScene animationScene, IFXAnimationSceneSwingWrapper wrapper) {
		if (popupMenu == null)
			popupMenu = new AnimationPopupMenu(animationScene, wrapper);
		return popupMenu;
	}

    /**
     * Two coordinate systems are used. Scene coordinates are kept for placing the new component,
     * and screen coordinates position the popup window. For example, a click at scene (120, 80)
     * creates a component at (120, 80) whichever item is picked.
     */
    public void show(final Node anchor, MouseEvent event) {
        // Focus goes to the Swing-side wrapper before the popup opens.
        wrapper.requestFocusInWindow();
        xPosToAddComponent = event.getSceneX();
        yPosToAddComponent = event.getSceneY();
        super.show(anchor, event.getScreenX(), event.getScreenY());

    }
}

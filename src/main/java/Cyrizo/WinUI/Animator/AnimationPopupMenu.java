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
import javafx.scene.control.MenuItemBuilder;
import javafx.scene.control.SeparatorMenuItemBuilder;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.ImageViewBuilder;
import javafx.scene.input.MouseEvent;

public class AnimationPopupMenu extends ContextMenu {
	static ResourceBundle	AddObjectsBundle		= LocaleInformation.instance().getBundle("Cyrizo/WinUI/addObjects");
	AnimationScene			animationScene;
	IFXAnimationSceneSwingWrapper wrapper;

	private static String	ADD_PARTICLE			= AddObjectsBundle.getString("Popup_Particle_Label"), ADD_VECTOR = AddObjectsBundle.getString("Popup_Vector_Label");
	private static String	ADD_GEOMETRIC_OBJECT	= AddObjectsBundle.getString("Popup_GeometricObject_Label"), ADD_LEVEL_INDICATOR = AddObjectsBundle.getString("Popup_Level_Label");
	private static String	ADD_ANALOG				= AddObjectsBundle.getString("Popup_Analog_Label"), ADD_PENCIL = AddObjectsBundle.getString("Popup_Pen_Label");
	private static String	ADD_TEXT				= AddObjectsBundle.getString("Popup_Text_Label"), ADD_VARIABLE = AddObjectsBundle.getString("Popup_Variable_Label");
	private static String	ADD_IMAGE				= AddObjectsBundle.getString("Popup_Image_Label"), ADD_ORIGIN = AddObjectsBundle.getString("Popup_Origin_Label");
    private static String	ADD_DISTANCE_MEASURER	= AddObjectsBundle.getString("Popup_DistanceMeasurer_Label"), ADD_COORDINATE_MEASURER = AddObjectsBundle.getString("Popup_CoordinateMeasurer_Label");

    double xPosToAddComponent;
    double yPosToAddComponent;

	private static AnimationPopupMenu popupMenu;

	public AnimationPopupMenu(AnimationScene animationScene, IFXAnimationSceneSwingWrapper wrapper){
		this.animationScene = animationScene;
		this.wrapper = wrapper;
		populate();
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

    private void populate(){
        getItems().addAll(
                MenuItemBuilder.create()
                        .text(ADD_PARTICLE)
                        .graphic(createIcon(ContextMenuResource.instance().getParticleImage()))
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("particle", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_VECTOR)
                        .graphic(createIcon(ContextMenuResource.instance().getVectorImage()))
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("vector", xPosToAddComponent, yPosToAddComponent, false);
                            }


                        })
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_GEOMETRIC_OBJECT)
                        .graphic(createIcon(ContextMenuResource.instance().getGeometricalObjectImage()))
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("geometricObject", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_LEVEL_INDICATOR)
                        .graphic(createIcon(ContextMenuResource.instance().getLevelIndicatorImage()))
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("bar", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .build(),


                MenuItemBuilder.create()
                        .text(ADD_ANALOG)
                        .graphic(createIcon(ContextMenuResource.instance().getAnalogImage()))
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("circle", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_PENCIL)
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("pen", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .graphic(createIcon(ContextMenuResource.instance().getPenImage()))
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_TEXT)
                        .graphic(createIcon(ContextMenuResource.instance().getTextImage()))
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("text", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_VARIABLE)
                        .graphic(createIcon(ContextMenuResource.instance().getVariableImage()))
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("variableIndicator", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_IMAGE)
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("image", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .graphic(createIcon(ContextMenuResource.instance().getImageObjectImage()))
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_ORIGIN)
                        .graphic(createIcon(ContextMenuResource.instance().getReferencialObjectImage()))
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("origin", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .build(),

                SeparatorMenuItemBuilder.create()
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_DISTANCE_MEASURER)
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("measureDistance", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .graphic(createIcon(ContextMenuResource.instance().getMeasureDistanceObjectImage()))
                        .build(),

                MenuItemBuilder.create()
                        .text(ADD_COORDINATE_MEASURER)
                        .onAction(new EventHandler<ActionEvent>() {
                            @Override
                            public void handle(ActionEvent actionEvent) {
                                animationScene.createAndAddAnimationComponent("measureCoordinates", xPosToAddComponent, yPosToAddComponent, false);
                            }
                        })
                        .graphic(createIcon(ContextMenuResource.instance().getMeasureCoordinatesObjectImage()))
                        .build()
        );

    }

    ImageView createIcon(URL iconURL){
        return ImageViewBuilder.create()
                .image(new Image(iconURL.toString()))
                .build();
    }

	public static AnimationPopupMenu instance(AnimationScene animationScene, IFXAnimationSceneSwingWrapper wrapper) {
		if (popupMenu == null)
			popupMenu = new AnimationPopupMenu(animationScene, wrapper);
		return popupMenu;
	}

    public void show(final Node anchor, MouseEvent event) {
        wrapper.requestFocusInWindow();
        xPosToAddComponent = event.getSceneX();
        yPosToAddComponent = event.getSceneY();
        super.show(anchor, event.getScreenX(), event.getScreenY());

    }
}

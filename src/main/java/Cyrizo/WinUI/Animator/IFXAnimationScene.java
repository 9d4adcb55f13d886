/*
 * Contract of the FX animation scene that holds components. It covers finding components by name
 * and creating them by type at a position. It also covers adding, repositioning and removing
 * components, and the background image, fill and position. It gives access to the grid, the
 * navigator, fonts and particle views, and to scene listeners and reset.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentContainer;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.IViewFactoryList;

import java.util.Collection;
import java.util.List;

import javafx.scene.image.Image;
import javafx.scene.paint.Color;

public interface IFXAnimationScene extends IComponentContainer {

    Collection<IAnimationComponent> getAnimationComponents();

    IAnimationComponent getComponentByName(String name);

    /**
     * Switches the scene into or out of a mode for adding an object of the named type.
     */
    void setIsAddingAnimationObject(boolean isAddingAnimationObject, String nameOfType);

    /**
     * Creates an animation component of the given type.
     *
     * @return the new component
     */
    IAnimationComponent createAndAddAnimationComponent(String nameOfComponentType, double x, double y, boolean isLoading);

    void removeAll();

    IViewFactoryList getParticleViewList();

    List<String> getAvailableFontFamilies();

    /**
     * Makes the component a direct child of the scene at the given position.
     */
    void setComponentAsSceneDirectChild(double x, double y, IBaseComponent component);

    /**
     * Adds an already built component at the given position, unlike
     * createAndAddAnimationComponent, which builds one by type name.
     */
    void addAnimationComponent(IAnimationComponent animationComponent, double x, double y);

    void setBackgroundImage(Image backgroundImage);

    Image getBackgroundImage();

    void setBackgroundFill(Color color);

    Color getBackgroundFill();

    void setBackgroundPosition(Background.Position position);

    Background.Position getBackgroundPosition();

    Grid getGrid();

    AnimationScene.Navigator getNavigator();

    /**
     * Listeners are notified of background presses, component presses and added components.
     */
    void addListener(IAnimationSceneListener listener);

    void removeListener(IAnimationSceneListener listener);

    void reset();
    
    Background getBackground();
}

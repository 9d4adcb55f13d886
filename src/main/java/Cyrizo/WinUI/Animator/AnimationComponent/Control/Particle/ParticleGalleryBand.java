/*
 * Ribbon band with an in-ribbon gallery for choosing how a particle looks. Built-in choices come
 * from the scene's particle view factories; each becomes a toggle button, mapped to its factory in
 * viewToButton so that setComponent can preselect the button for a particle's current view. The
 * gallery popup adds a menu entry that opens a file chooser, and the chosen file becomes a custom
 * image or animation view factory whose button replaces any earlier custom one. Selecting any
 * button sets the view on the particle through Platform.runLater, so particle updates run on the
 * JavaFX thread.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Particle;

import Cyrizo.WinUI.Animator.AnimationComponent.IParticle;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.AnimationFrames;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.CustomAnimationViewFactory;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.CustomImageViewFactory;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.IParticleViewFactory;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.IViewFactoryList;
import Cyrizo.WinUI.Animator.AnimationComponent.Particle.ViewFactory;
import Cyrizo.WinUI.Animator.Controls.ImageFileView;
import Cyrizo.WinUI.Animator.Controls.ImageFilter;
import Cyrizo.WinUI.Animator.Controls.ImagePreview;
import Cyrizo.WinUI.Animator.IFXAnimationScene;
import Cyrizo.WinUI.InRibbonGallery;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.image.Image;

import javax.swing.JFileChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ParticleGalleryBand extends ExtendedRibbonBand {

    static ResourceBundle ParticleResourceBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/particlePropertiesTask");

    static String RibbonBandTitle = ParticleResourceBundle.getString("Appearance_Band_Title");
    /**
     * Fixed, unlocalized key under which the gallery is registered. Every gallery call on the
     * ribbon band below passes it, so it must stay identical across them.
     */
    static String GalleryTitle = "Appearance";

    IParticle particle;
    InRibbonGallery inRibbonGallery;

    /**
     * Holds only the built-in factories; custom buttons made from disk files are never put here.
     */
    HashMap<IParticleViewFactory, JCommandToggleButton> viewToButton =
            new HashMap<IParticleViewFactory, JCommandToggleButton>();

    /**
     * At most one custom button is kept in the gallery; this field remembers it so that the next
     * custom image can remove it.
     */
    JCommandToggleButton userPreviouslyAddedButton;

    public ParticleGalleryBand(IFXAnimationScene animationScene, IModel model) {

        super(RibbonBandTitle);

        this.inRibbonGallery = new InRibbonGallery(GalleryTitle);

        IViewFactoryList viewFactoryList = animationScene.getParticleViewList();

        // A factory's category and identifier are bundle keys, not display text. A key missing
        // from the bundle makes getString throw MissingResourceException.
        for (IParticleViewFactory viewFactory: viewFactoryList.getViewList())
            addParticleImageButton(ParticleResourceBundle.getString(viewFactory.getCategoryIdentifier()),
                    viewFactory.getIcon(), ParticleResourceBundle.getString(viewFactory.getIdentifier()), viewFactory);

        inRibbonGallery.setOwnerRibbonBand(this);

        setupGalleryMenuButtons(model);

        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this.getRibbonBand()));

        // The chooser is built once and reused, so it keeps its filter, preview and current
        // directory between openings.
        createImageFromDiskFileChooser();

        userPreviouslyAddedButton = null;
    }

    private JFileChooser fileChooser;
    private void createImageFromDiskFileChooser(){

        fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter(new ImageFilter());
        fileChooser.setFileView(new ImageFileView());
        fileChooser.setAccessory(new ImagePreview(fileChooser));
    }

    private void setupGalleryMenuButtons(final IModel model){
        this.getRibbonBand().setRibbonGalleryPopupCallback(GalleryTitle,
                new JRibbonBand.RibbonGalleryPopupCallback() {
                    // Runs each time the gallery popup is about to show, so a new menu button and
                    // listener are created for every showing.
                    public void popupToBeShown(JCommandPopupMenu menu) {

                        JCommandMenuButton chooseImageFromDiskButton =
                                new JCommandMenuButton(ParticleResourceBundle.getString("Choose_Image_Button"),
                                        new ResizableBufferedImage16(CommonResource.instance().getOpenFromFile16Image()));

                        chooseImageFromDiskButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                chooseImageFromDiskPressed(model);
                            }
                        });

                        menu.addMenuButton(chooseImageFromDiskButton);
                    }
                });
    }

    private void chooseImageFromDiskPressed(final IModel model){

        // Modal dialog with no parent component; it blocks until the user picks a file or cancels.
        int returnVal = fileChooser.showOpenDialog(null);

        if (returnVal == JFileChooser.APPROVE_OPTION) {

            File file = fileChooser.getSelectedFile();
            ViewFactory customViewFactory;

            try {

                // AnimationFrames decides from the file whether it holds an animation. Animated
                // files become animated views, and any other file is read as a single still image.
                AnimationFrames animationFrames = new AnimationFrames(file.toURI().toURL());

                if (animationFrames.isAnimation())
                    customViewFactory = new CustomAnimationViewFactory(model, animationFrames);
                else {
                    FileInputStream inputStream = null;
                    try {
                        // If the file is missing, the trace is printed and the method returns
                        // without adding a button.
                        inputStream = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    Image image = new Image(inputStream);
                    // A JavaFX Image built from a stream loads it during construction, so the
                    // stream can be closed right after.
                    inputStream.close();

                    customViewFactory = new CustomImageViewFactory(image);
                 }

                addCustomButtonToGallery(customViewFactory);
            }
            catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The custom factory's identifier and category are looked up as bundle keys, just like the
     * built-in ones. The old custom button is removed before the new one is added and selected, so
     * at most one custom button appears at a time.
     */
    private void addCustomButtonToGallery(final ViewFactory customViewFactory){

        ResizableBufferedImage customViewFactoryGalleryIcon =
                new ResizableBufferedImage(customViewFactory.getIcon());

        JCommandToggleButton customViewFactoryGalleryButton =
                new JCommandToggleButton(ParticleResourceBundle.getString(customViewFactory.getIdentifier()), customViewFactoryGalleryIcon);

        removePreviouslyAddedButton();

        addButtonToGallery(ParticleResourceBundle.getString(customViewFactory.getCategoryIdentifier()),
                customViewFactoryGalleryButton);

        customViewFactoryGalleryButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                // A ChangeListener also fires on rollover and press changes, so only a selected
                // state triggers setView.
                if (((JCommandToggleButton) e.getSource()).getActionModel().isSelected()) {
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            particle.setView(customViewFactory);
                        }
                    });
                }
            }
        });

        setSelectedRibbonGalleryButton(customViewFactoryGalleryButton);

        userPreviouslyAddedButton = customViewFactoryGalleryButton;
    }

    private void removePreviouslyAddedButton(){

        if (userPreviouslyAddedButton != null)
            removeButtonsFromGallery(userPreviouslyAddedButton);
    }

    void setComponent(IParticle particle) {

        this.particle = particle;

        // A view not held in viewToButton, such as a custom one, yields null, which is passed on
        // to setSelectedButton as is.
        inRibbonGallery.setSelectedButton(viewToButton.get(particle.getView()));
    }

    // adds GUI button and listener to GUI and maps view factory to button
    void addParticleImageButton(final String category, BufferedImage buttonIcon, final String buttonLabel,
                                final IParticleViewFactory particleViewFactory) {

        JCommandToggleButton button = inRibbonGallery.addCommandButton(category, buttonIcon, buttonLabel,
                new ChangeListener() {
                    public void stateChanged(ChangeEvent e) {

                        if (((JCommandToggleButton) e.getSource()).getActionModel().isSelected()) {
                            Platform.runLater(new Runnable() {
                                @Override
                                public void run() {
                                    particle.setView(particleViewFactory);
                                }
                            });
                        }
                    }
                });

        // Keyed by the factory object, so setComponent finds the button only when the particle's
        // view is this factory or one equal to it.
        viewToButton.put(particleViewFactory, button);
    }

    public void addButtonToGallery(final String category, JCommandToggleButton ... buttons){
        this.ribbonBand.addRibbonGalleryButtons(GalleryTitle, category, buttons);
    }

    public void removeButtonsFromGallery(JCommandToggleButton ... buttons){
        this.ribbonBand.removeRibbonGalleryButtons(GalleryTitle, buttons);
    }

    public void setSelectedRibbonGalleryButton(JCommandToggleButton buttonToSelect){
        this.ribbonBand.setSelectedRibbonGalleryButton(GalleryTitle, buttonToSelect);
    }

    /**
     * Clears the bound particle; setComponent has to be called again before gallery selections
     * target a particle.
     */
    public void ownerRemoved(){

        this.particle = null;
    }
}

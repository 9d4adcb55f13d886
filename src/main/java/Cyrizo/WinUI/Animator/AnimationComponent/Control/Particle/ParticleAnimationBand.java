/*
 * Ribbon band that shows and edits a particle's animation mode and its automatic image flipping.
 * setComponent binds the band to one particle at a time: it copies the particle's state into the
 * combo box and checkbox, and it subscribes a listener so that later flipping changes on the
 * particle refresh the checkbox. User edits flow the other way, from Swing listeners through
 * Platform.runLater onto the JavaFX thread, where the particle is updated.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Particle;

import Cyrizo.WinUI.Animator.AnimationComponent.AnimationType;
import Cyrizo.WinUI.Animator.AnimationComponent.IParticle;
import Cyrizo.WinUI.Animator.AnimationComponent.IParticleListener;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class ParticleAnimationBand extends ExtendedRibbonBand {

    static ResourceBundle ParticleBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/particlePropertiesTask");

    static String BAND_TITLE = ParticleBundle.getString("Animation_Band_Title");
    static String CONTROLLER_OPTION = ParticleBundle.getString("Animate_Through_Controller");
    static String POSITION_OPTION = ParticleBundle.getString("Animate_Through_Position");
    static String ANIMATION_TYPE_LABEL = ParticleBundle.getString("Animation_Type_Label");
    static String IS_FLIPPING_AUTOMATICALLY_LABEL = ParticleBundle.getString("Flip_Image_Automatically");

    // components
    private JComboBox animationTypeChooser = new JComboBox();
    private JCheckBox isFlippingAutomatically = new JCheckBox();

    // control dependencies
    private IParticle particle;

    public ParticleAnimationBand() {

        super(BAND_TITLE);
        // Items are added before setupListeners registers the combo's ActionListener, so any
        // selection event fired while the empty combo is being filled reaches no handler while
        // particle is still null.
        this.initControls();
        this.setupListeners();
        this.localizeLabels();
        this.layoutComponents();
    }

    private void initControls(){

        animationTypeChooser.addItem(CONTROLLER_OPTION);
        animationTypeChooser.addItem(POSITION_OPTION);
    }

    private void layoutComponents(){

        addRibbonComponent(new JRibbonComponent(null, ANIMATION_TYPE_LABEL, animationTypeChooser));
        addRibbonComponent(new JRibbonComponent(isFlippingAutomatically));
    }

    /**
     * One listener instance is reused across particles, so setComponent can detach it from the
     * previous particle by the same reference.
     */
    private ParticleListener particleListener = new ParticleListener();
    public void setComponent(IParticle particle) {

        // The listener is detached from the old particle first, so only the particle currently
        // shown drives the checkbox.
        if (this.particle != null)
            this.particle.removeParticleListener(this.particleListener);

        this.particle = particle;

        // JComboBox.setSelectedItem also fires the combo's ActionListener, so the chosen option is
        // written back to the particle on the JavaFX thread. Any other animation type leaves the
        // previous selection unchanged.
        if (this.particle.getAnimationType() == AnimationType.POSITION)
            animationTypeChooser.setSelectedItem(POSITION_OPTION);
        else if (this.particle.getAnimationType() == AnimationType.CONTROLLER)
            animationTypeChooser.setSelectedItem(CONTROLLER_OPTION);

        // JCheckBox.setSelected fires no ActionListener, so this sync does not call
        // setIsFlippingAnimationEnabled.
        isFlippingAutomatically.setSelected(this.particle.getIsFlippingAnimationEnabled());

        particle.addParticleListener(this.particleListener);
    }

    private void localizeLabels(){
        isFlippingAutomatically.setText(IS_FLIPPING_AUTOMATICALLY_LABEL);
    }

    private void setupListeners(){

        animationTypeChooser.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The particle and the selection are captured here on the Swing thread, so the
                // deferred run applies them to the particle shown at click time, even if
                // setComponent switches particles first.
                final IParticle selectedParticle = particle;
                final String selectedType = (String)animationTypeChooser.getSelectedItem();
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        changeAnimationType(selectedParticle, selectedType);
                    }
                });
            }
        });

        isFlippingAutomatically.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // Both particle and the checkbox state are read when this runs on the
                        // JavaFX thread, not at click time.
                        particle.setIsFlippingAnimationEnabled(isFlippingAutomatically.isSelected());
                    }
                });
            }
        });
    }

    /**
     * Maps a displayed option back to an AnimationType by string equality; for example,
     * POSITION_OPTION sets POSITION. A string that matches neither option changes nothing.
     */
    private void changeAnimationType(IParticle particle, String newAnimationType){

        if (newAnimationType.equals(POSITION_OPTION))
            particle.setAnimationType(AnimationType.POSITION);
        else if (newAnimationType.equals(CONTROLLER_OPTION))
            particle.setAnimationType(AnimationType.CONTROLLER);
    }

    private void onFlippingAnimationChanged(){
        isFlippingAutomatically.setSelected(particle.getIsFlippingAnimationEnabled());
    }

    // local event listener class
    private class ParticleListener implements IParticleListener {

        public void flipAutomaticallyChanged() {

        }

        public void flippingAnimationChanged() {
            onFlippingAnimationChanged();
        }
    }
}

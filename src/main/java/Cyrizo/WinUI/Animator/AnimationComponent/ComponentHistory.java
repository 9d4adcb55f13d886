/*
 * Records the world position of one animation component for each controller iteration, so earlier
 * frames can be looked up by iteration number. A listener on the model's controller saves an entry
 * on the JavaFX thread before each step is played and clears all entries on reset. That listener
 * is detached when the component is removed. The entry index equals the iteration, so any skipped
 * iterations are filled with the current state before the new entry is added. History listeners
 * hear about each added entry and each clearing.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Utils.SwingUtils;

import java.util.ArrayList;
import java.util.List;

import cyrizo.core.controller.ControllerListenerAdapter;
import cyrizo.core.controller.IController;
import cyrizo.core.model.IModel;

public class ComponentHistory {

    AnimationComponent animationComponent;
    IModel model;
    IController controller;
    List<HistoryEntry> entries;
    ControllerListener controllerListener;
    ArrayList<IComponentHistoryListener> listeners = new ArrayList<IComponentHistoryListener>();

    /**
     * Registers on the controller at once; the removed listener undoes this so a removed component
     * stops recording.
     */
    public ComponentHistory(AnimationComponent animationComponent, IModel model) {
        this.animationComponent = animationComponent;
        this.model = model;
        controller = model.getController();
        entries = new java.util.Vector<HistoryEntry>();
        controllerListener = new ControllerListener(this);
        controller.addListener(controllerListener);
        
        animationComponent.addRemovedListener(new IRemovedListener() {
            @Override
            public void componentRemoved(IBaseComponent baseComponent) {
                controller.removeListener(controllerListener);
            }
        });  
    }

    /**
     * Example: with entries 0 to 2 saved and iteration 5, indices 3 and 4 are first filled with
     * the current state, then index 5 gets a fresh entry, keeping index equal to iteration.
     */
    void savePreviousEntry(int iteration) {
        // impossível salvar no iteration 0
        if (iteration == 0) {
            return;
        }

        if (getLastSavedIterationNumber() < iteration - 1) {
            fillPreviousHistory(iteration - 1);
        }
        HistoryEntry entry = saveDataToEntry(createEntry(), animationComponent);
        addEntry(iteration, entry);
    }

    /**
     * A single entry object is created and stored at each missing index up to lastToFill; with
     * none missing, the loop adds nothing.
     */
    void fillPreviousHistory(int lastToFill) {
        HistoryEntry entry = saveDataToEntry(createEntry(), animationComponent);

        int iteration = getLastSavedIterationNumber() + 1;
        while (iteration <= lastToFill) {
            addEntry(iteration, entry);
            iteration++;
        }
    }

    /**
     * Inserts at that index, which must not exceed the current size; savePreviousEntry's filling
     * keeps it equal to the size.
     */
    void addEntry(int iteration, HistoryEntry entry) {
        entries.add(iteration, entry);
        onEntryAdded(entry);
    }

    protected HistoryEntry createEntry() {
        return new HistoryEntry();
    }

    /**
     * Subclasses can extend this together with createEntry to record more than the world position.
     */
    protected HistoryEntry saveDataToEntry(HistoryEntry entry, AnimationComponent component) {
        entry.setWorldPosition(component.getWorldPosition());
        return entry;
    }

    /**
     * Any lookup failure, such as an iteration not yet recorded, surfaces as a RuntimeException
     * with a fixed message.
     */
    public HistoryEntry getEntry(int iteration) {
        try {
            return entries.get(iteration);
        } 
        catch (Exception ex) {
            throw new RuntimeException("Can't find entry in History of component");
        }
    }

    public int getEntrySize() {
        return entries.size();
    }

    /**
     * Gives -1 when empty, so filling starts at index 0.
     */
    int getLastSavedIterationNumber() {
        return entries.size() - 1;
    }

    void clearHistory() {
        entries.clear();
        onEntriesErased();
    }

    public void addListener(IComponentHistoryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IComponentHistoryListener listener) {
        listeners.remove(listener);
    }

    protected void onEntryAdded(HistoryEntry entry) {
        for (IComponentHistoryListener listener : listeners) {
            listener.entryAdded(this, entry);
        }
    }

    protected void onEntriesErased() {
        for (IComponentHistoryListener listener : listeners) {
            listener.entriesErased(this);
        }
    }

    public AnimationComponent getAnimationComponent() {
        return animationComponent;
    }

    private class ControllerListener extends ControllerListenerAdapter {

        ComponentHistory componentHistory;

        public ControllerListener(ComponentHistory componentHistory) {
            this.componentHistory = componentHistory;
        }

        /**
         * The iteration is read on the calling thread before the deferred save, so the save uses
         * the iteration current at this step.
         */
        @Override
        public void controllerBeforeOneStepPlayed() {
            int iteration = componentHistory.controller.getIteration();
        
            // on the JavaFX thread, after the component was moved to this iteration there
            SwingUtils.runOnFXThread(() -> {
                // verifica se a ultima entrada é o último frame ( evitando calcular 2 vezes)
                if (componentHistory.getLastSavedIterationNumber() < iteration) {
                    componentHistory.savePreviousEntry(iteration);
                }
            });
        }

        /**
         * Clearing runs on the FX thread like saving, so both change the entry list on the same
         * thread.
         */
        @Override
        public void controllerReset() {
            SwingUtils.runOnFXThread(() -> componentHistory.clearHistory());
        }
    }
}

/*
 * Wraps a Flamingo JRibbon and maps each raw RibbonTask back to its IExtendedRibbonTask wrapper.
 * This lets selection queries return wrappers. The constructor turns the ribbon's "selectedTask"
 * and "minimized" property changes into calls on the registered IJRibbonListeners. Tasks must be
 * added through addTask or addContextualTaskGroup to be known to getSelectedTask and contains. At
 * most one contextual task group is tracked as visible.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public class ExtendedJRibbon implements IExtendedJRibbon
{
    Vector<IJRibbonListener> listeners = new Vector<IJRibbonListener>();
    /**
     * Filled only by addTask and addContextualTaskGroup, and keyed by identity-free RibbonTask
     * equality as HashMap uses it.
     */
    HashMap<RibbonTask,IExtendedRibbonTask> taskToExtendedRibbonTask;

    protected JRibbon ribbon;
    /**
     * Last group passed to setVisible, whether it was shown or hidden.
     */
    private ExtendedRibbonContextualTaskGroup currentVisibleTaskGroup;

    public ExtendedJRibbon(JRibbon ribbon)
    {
        this.ribbon = ribbon;
        taskToExtendedRibbonTask = new HashMap<RibbonTask,IExtendedRibbonTask>();
        // Property listeners fire after the ribbon changes, so listeners see the new selection
        // through getSelectedTask.
        this.ribbon.addPropertyChangeListener("selectedTask", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                fireTaskChanged();
            }
        });
        this.ribbon.addPropertyChangeListener("minimized", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                fireMinimizedChanged();
            }
        });
    }

    @Override
    public void setSelectedTask(IExtendedRibbonTask task)
    {
        ribbon.setSelectedTask(task.getRibbonTask());
    }

    @Override
    public IExtendedRibbonTask getSelectedTask()
    {
        // Returns null when the selected task was not added through this wrapper.
        return taskToExtendedRibbonTask.get(ribbon.getSelectedTask());
    }

    @Override
    public void addTask(IExtendedRibbonTask task)
    {
        // The task is added to the ribbon before it is recorded, so a failure in the ribbon leaves
        // no mapping behind.
        ribbon.addTask(task.getRibbonTask());
        taskToExtendedRibbonTask.put(task.getRibbonTask(), task);
    }

    @Override
    public void addListener(IJRibbonListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public void setMinimized(boolean minimized)
    {
        ribbon.setMinimized(minimized);
    }

    @Override
    public boolean isMinimized()
    {
        return ribbon.isMinimized();
    }


    @Override
    public boolean isVisible()
    {
        return ribbon.isVisible();
    }

    public JRibbon getRibbon()
    {
        return ribbon;
    }

    @Override
    public boolean contains(IExtendedRibbonTask ribbonTask)
    {
        // Answers from the wrapper's own map. A task added directly to the JRibbon reports false.
        return (taskToExtendedRibbonTask.containsKey(ribbonTask.getRibbonTask()));
    }

    // Events
    protected void fireTaskChanged()
    {
        for(IJRibbonListener listener : listeners)
            listener.selectedTaskChanged(this);
    }

    private void fireMinimizedChanged()
    {
        for(IJRibbonListener listener : listeners)
            listener.ribbonMinimizedChanged();
    }

    public void addContextualTaskGroup(ExtendedRibbonContextualTaskGroup taskGroup)
    {
        // Registers the group with the ribbon, then maps each of its tasks. Without this mapping,
        // selecting a contextual task would make getSelectedTask return null.
        ribbon.addContextualTaskGroup(taskGroup.getRibbonContextualTaskGroup());
        
        Iterator<IExtendedRibbonTask> iterator = taskGroup.getExtendedRibbonTaskIterator();
        while(iterator.hasNext())
        {
            IExtendedRibbonTask extendedRibbonTask = iterator.next();
            taskToExtendedRibbonTask.put(extendedRibbonTask.getRibbonTask(), extendedRibbonTask);
        }
    }

    /**
     * Shows or hides a group and hides the previously tracked group when it is a different one.
     * For example, with A shown, setVisible(B, true) hides A and then shows B. setVisible(A,
     * false) while A is current just hides A, and A stays current.
     */
    public void setVisible(ExtendedRibbonContextualTaskGroup taskGroup, boolean visible)
    {
        if(currentVisibleTaskGroup != null && currentVisibleTaskGroup != taskGroup)
            ribbon.setVisible(currentVisibleTaskGroup.getRibbonContextualTaskGroup(), false);

        ribbon.setVisible(taskGroup.getRibbonContextualTaskGroup(), visible);
        currentVisibleTaskGroup = taskGroup;
    }

    public boolean contains(ExtendedRibbonContextualTaskGroup taskGroup)
    {
        // Compares by reference against each group the ribbon holds, so a wrapper around an equal
        // but distinct group is not found.
        for(int i = 0; i < ribbon.getContextualTaskGroupCount(); i++)
        {
            if(taskGroup.getRibbonContextualTaskGroup() == ribbon.getContextualTaskGroup(i))
                return true;
        }
        return false;
    }

    public void repaint()
    {
        ribbon.repaint();        
    }
}

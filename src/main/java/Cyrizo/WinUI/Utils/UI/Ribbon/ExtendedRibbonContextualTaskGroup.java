/*
 * Pairs a Flamingo RibbonContextualTaskGroup with the IExtendedRibbonTask wrappers it was built
 * from, kept in the order they were given. ExtendedJRibbon reads these wrappers through the
 * iterator to map raw tasks back to wrappers.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import org.pushingpixels.flamingo.api.ribbon.RibbonContextualTaskGroup;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public class ExtendedRibbonContextualTaskGroup
{
    RibbonContextualTaskGroup _ribbonTaskGroup;
    Vector<IExtendedRibbonTask> _ribbonTasks = new Vector<IExtendedRibbonTask>();

    /**
     * Each wrapper's raw task is placed at the same index, so both lists stay aligned in argument
     * order.
     */
    public ExtendedRibbonContextualTaskGroup(String title, Color hueColor, IExtendedRibbonTask... tasks)
    {
        RibbonTask[] ribbonTasks = new RibbonTask[tasks.length];
        for(int i = 0; i < tasks.length; i++)
        {
            _ribbonTasks.add(tasks[i]);
            ribbonTasks[i] = tasks[i].getRibbonTask();
        }
        _ribbonTaskGroup = new RibbonContextualTaskGroup(title, hueColor, ribbonTasks);
    }

    /**
     * Returns the first task passed to the constructor; a group built with no tasks throws here.
     */
    public IExtendedRibbonTask getMainTask()
    {
        return _ribbonTasks.get(0);
    }

    public RibbonContextualTaskGroup getRibbonContextualTaskGroup()
    {
        return _ribbonTaskGroup;
    }

    /**
     * Iterates the live list that the constructor filled.
     */
    public Iterator<IExtendedRibbonTask> getExtendedRibbonTaskIterator()
    {
        return _ribbonTasks.iterator();
    }
}

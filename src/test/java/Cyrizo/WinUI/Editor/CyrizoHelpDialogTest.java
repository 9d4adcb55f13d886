/*
 * Drives the singleton help dialog with its buttons and checks which page image it shows. The
 * content pane's buttons and labels are gathered depth-first into one list. The test relies on
 * that order: the first three are previous, home and next, and the fourth is the page label. Pages
 * run from 0 (2a) to 6 (2g). Previous is disabled on the first page and next on the last, and home
 * returns to the first page and enables next again.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CyrizoHelpDialogTest
{
    private final List<Component> components = new ArrayList<Component>();

    @Test
    public void buttonsTurnThePagesAndHomeGoesBackToTheFirst() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            CyrizoHelpDialog dialog = CyrizoHelpDialog.getInstance();
            collect(dialog.getContentPane());
            JButton previous = (JButton) components.get(0), home = (JButton) components.get(1), next = (JButton) components.get(2);

            dialog.show(1);
            assertEquals("2b.png", page());
            next.doClick();
            assertEquals("2c.png", page());
            previous.doClick();
            previous.doClick();
            assertEquals("2a.png", page());
            assertFalse(previous.isEnabled());

            dialog.show(6);
            assertEquals("2g.png", page());
            assertFalse(next.isEnabled());
            home.doClick();
            assertEquals("2a.png", page());
            assertTrue(next.isEnabled());
        });
    }

    private String page()
    {
        JLabel label = (JLabel) components.get(3);
        String url = ((ImageIcon) label.getIcon()).getDescription();
        // The icon description ends in the six-character file name, for example "2b.png".
        return url.substring(url.length() - 6);
    }

    /**
     * Appends buttons and labels in the order they appear in the tree, and recurses into every
     * container.
     */
    private void collect(Container container)
    {
        for (Component component : container.getComponents())
        {
            if (component instanceof JButton || component instanceof JLabel)
                components.add(component);
            if (component instanceof Container)
                collect((Container) component);
        }
    }
}

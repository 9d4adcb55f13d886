/*
 * Wraps a Flamingo JRibbonBand with helpers that create command, toggle and gallery buttons and
 * add them to the band. Most helpers default to TOP priority. The command-bound variants return
 * the project's button wrappers, and the plain variants return the raw Flamingo buttons. A static
 * helper builds a command button from an image URL without adding it to any band.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.IRibbonCommandButton;
import Cyrizo.WinUI.RibbonCommandButton;
import Cyrizo.WinUI.RibbonToggleButton;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.StringValuePair;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;
import org.pushingpixels.flamingo.internal.ui.ribbon.JBandControlPanel;

public class ExtendedRibbonBand implements IExtendedRibbonBand
{
    protected JRibbonBand ribbonBand;
    JPanel currentAddedPanel;

    /**
     * Creates the band with a SimpleResizableIcon built from LOW priority and a 32 by 32 size.
     */
    public ExtendedRibbonBand(String title)
    {
        this(new JRibbonBand(title, new SimpleResizableIcon(RibbonElementPriority.LOW,32,32)));
    }

    public ExtendedRibbonBand(JRibbonBand ribbonBand)
    {
        this.ribbonBand = ribbonBand;
    }

    /**
     * Reads the image synchronously and wraps it as a resizable icon. The returned button is bound
     * to the command but is not placed in any band; the caller adds it.
     */
    public static JCommandButton createRibbonButton(URL iconPath, String title, ICommand command)
    {
        BufferedImage bufferedImage = null;
        try
        {
            bufferedImage = ImageIO.read(iconPath);
        }
        catch (IOException ioExpection)
        {
            // Read failures become unchecked exceptions that name the URL, so callers need no
            // throws clause.
            throw new RuntimeException("Erro ao ler o ficheiro: " + iconPath, ioExpection);
        }
        ResizableBufferedImage resizableImage = new ResizableBufferedImage(bufferedImage);
        IRibbonCommandButton ribbonCommandButton = new RibbonCommandButton(title, resizableImage, command);
        return ribbonCommandButton.getRibbonButton();
    }

    public JRibbonBand getRibbonBand()
    {
        return ribbonBand;
    }

    public void removeAll()
    {
        ribbonBand.removeAll();
    }

    public Component[] getComponents()
    {
        return ribbonBand.getComponents();
    }

    public void repaint()
    {
        // Repaints the band's control panel, where the buttons live, rather than the band frame.
        ribbonBand.getControlPanel().repaint();
    }

    /**
     * Shortcut that adds the command button with TOP priority.
     */
    public IRibbonCommandButton addJRibbonCommandButton(ResizableIcon resizableIcon, String title, ICommand command)
    {
        return addJRibbonCommandButton(resizableIcon,title,command, RibbonElementPriority.TOP);
    }

    /**
     * Priority decides which buttons keep their full size when the band shrinks. Returns the
     * wrapper so callers can reach both the command binding and the raw button.
     */
    public IRibbonCommandButton addJRibbonCommandButton(ResizableIcon resizableIcon, String title, ICommand command, RibbonElementPriority priority)
    {
        IRibbonCommandButton ribbonCommandButton = new RibbonCommandButton(title, resizableIcon, command);
        ribbonBand.addCommandButton(ribbonCommandButton.getRibbonButton(), priority);
        return ribbonCommandButton;
    }

    /**
     * Adds a button with no command bound; the caller attaches actions to the returned
     * JCommandButton.
     */
    public JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title, RibbonElementPriority priority)
    {
        JCommandButton ribbonButton = new JCommandButton(title, resizableIcon);
        ribbonBand.addCommandButton(ribbonButton, priority);
        return ribbonButton;
    }

    public JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title)
    {
        return addJRibbonButton(resizableIcon, title, RibbonElementPriority.TOP);
    }

    /**
     * Adds a toggle button with no command bound; the caller manages its selection state.
     */
    public JCommandToggleButton addJRibbonToggleButton(ResizableIcon resizableIcon, String title, RibbonElementPriority priority)
    {
        JCommandToggleButton ribbonButton = new JCommandToggleButton(title, resizableIcon);
        ribbonBand.addCommandButton(ribbonButton, priority);
        return ribbonButton;
    }

    /**
     * Creates the toggle button with its command bound and always adds it at TOP priority.
     */
    public RibbonToggleButton addJRibbonToggleButton(ResizableIcon icon, String title, ICommand command)
    {
        RibbonToggleButton button = new RibbonToggleButton(title,icon, command);
        ribbonBand.addCommandButton(button.getToggleButton(), RibbonElementPriority.TOP);
        return button;
    }

    /**
     * Adds a button the caller built, at TOP priority.
     */
    public void addCommandButton(AbstractCommandButton commandButton)
    {
        ribbonBand.addCommandButton(commandButton, RibbonElementPriority.TOP);
    }

    public void addCommandButton(AbstractCommandButton commandButton, RibbonElementPriority priority)
    {
        ribbonBand.addCommandButton(commandButton, priority);
    }

    public String getTitle()
    {
        return ribbonBand.getTitle();
    }

    public void addRibbonComponent(JRibbonComponent component)
    {
        ribbonBand.addRibbonComponent(component);
    }

    /**
     * Lets the component span the given number of rows in the band.
     */
    public void addRibbonComponent(JRibbonComponent component, int rows)
    {
        ribbonBand.addRibbonComponent(component, rows);
    }

    /**
     * Starts a new button group; buttons added after this call belong to it.
     */
    public void startGroup()
    {
        ribbonBand.startGroup();
    }

    public void startGroup(String title)
    {
        ribbonBand.startGroup(title);
    }

    /**
     * Sets the policies the band follows as it is resized.
     */
    public void setResizePolicies(List<RibbonBandResizePolicy> resizePolicies)
    {
        ribbonBand.setResizePolicies(resizePolicies);
    }

    public JBandControlPanel getControlPanel()
    {
        return ribbonBand.getControlPanel();
    }

    public void setSelectedRibbonGalleryButton(String galleryTitle, JCommandToggleButton button)
    {
        ribbonBand.setSelectedRibbonGalleryButton(galleryTitle, button);
    }

    /**
     * The gallery is always added at TOP priority. visibleButtonsCount sets how many buttons show
     * for each priority level the band resizes to.
     */
    public void addRibbonGallery(String galleryTitle, List<StringValuePair<List<JCommandToggleButton>>> galleryButtons, Map<RibbonElementPriority, Integer> visibleButtonsCount, int galleryColumnCount, int galleryLineCount)
    {
        ribbonBand.addRibbonGallery(galleryTitle, galleryButtons, visibleButtonsCount,
                                    galleryColumnCount, galleryLineCount, RibbonElementPriority.TOP);
    }


    /**
     * Does nothing; the band keeps its contents when its owner is removed.
     */
    public void ownerRemoved()
    {
    }
}

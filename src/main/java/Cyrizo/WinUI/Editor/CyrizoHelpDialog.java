/*
 * Single shared dialog that shows one help image at a time from a fixed list of seven resource
 * images, with previous, home and next buttons. The buttons and outside callers all go through
 * show, which swaps the image and enables each arrow only when a page lies beyond it in that
 * direction.
 */
package Cyrizo.WinUI.Editor;

import Cyrizo.WinUI.Resource.Common.CommonResource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// pages through the help images; show(page) opens a page, home goes back to the first one
public class CyrizoHelpDialog extends JDialog
{
    private static CyrizoHelpDialog _cyrizoHelpDialog = null;

    private final URL[] pages;
    private final JLabel pageLabel = new JLabel();
    private final JButton previousButton;
    private final JButton nextButton;
    private int page;

    /**
     * Creates the dialog on the first call and returns that same instance afterwards.
     */
    public static CyrizoHelpDialog getInstance()
    {
        if (_cyrizoHelpDialog == null)
            _cyrizoHelpDialog = new CyrizoHelpDialog();

        return _cyrizoHelpDialog;
    }

    private CyrizoHelpDialog()
    {
        // The cast selects the Frame-owner constructor; the null owner leaves the dialog without a
        // parent window.
        super((Frame) null);
        CommonResource resource = CommonResource.instance();
        pages = new URL[] { resource.getHelpImageA(), resource.getHelpImageB(), resource.getHelpImageC(),
                resource.getHelpImageD(), resource.getHelpImageE(), resource.getHelpImageF(), resource.getHelpImageG() };

        previousButton = createButton(resource.getPreviousBlackImage(), -1);
        JButton homeButton = createButton(resource.getHomeImage(), 0);
        nextButton = createButton(resource.getNextBlackImage(), 1);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(previousButton);
        buttons.add(homeButton);
        buttons.add(nextButton);

        getContentPane().add(buttons, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(pageLabel), BorderLayout.CENTER);
        // Needs both arrow buttons already built, since show enables them; running before pack
        // lets the first image set the packed size.
        show(0);
        pack();
    }

    // step -1/+1 turns a page, 0 goes home
    private JButton createButton(URL image, final int step)
    {
        JButton button = new JButton(new ImageIcon(image));
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // page is read at click time, so next on page 2 shows page 3.
                show(step == 0 ? 0 : page + step);
            }
        });
        return button;
    }

    /**
     * page must lie in 0..pages.length - 1, else the array access throws; disabling previous on
     * the first page and next on the last keeps button clicks inside that range.
     */
    public void show(int page)
    {
        this.page = page;
        pageLabel.setIcon(new ImageIcon(pages[page]));
        previousButton.setEnabled(page > 0);
        nextButton.setEnabled(page < pages.length - 1);
    }

    public void center()
    {
        // A null component centres the dialog on the screen.
        setLocationRelativeTo(null);
    }
}

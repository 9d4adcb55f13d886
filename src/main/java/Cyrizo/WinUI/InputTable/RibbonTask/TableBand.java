/*
 * Ribbon band with whole-table commands for an input table: paste text from the system clipboard
 * and clear the table's data. Paste reads the clipboard's plain-string flavour and passes the
 * whole text to the table's importFromString. Clear calls the table's clearData directly.
 */
package Cyrizo.WinUI.InputTable.RibbonTask;

import Cyrizo.WinUI.InputTable.InputTable;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class TableBand extends ExtendedRibbonBand {

    private static String TABLE_BAND_TITLE = "Table";
    IModel _model;
    InputTable _inputTable;
    JCommandButton _pasteFromClipboard;
    JCommandButton _clearTableData;
    Clipboard _clipboard;

    public TableBand(IModel model, InputTable inputTable) {
        super(TABLE_BAND_TITLE);

        _model = model;
        _clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        _inputTable = inputTable;
        localizeLabels();
        layoutComponents();
        setupListeners();
    }

    private void setupListeners() {
    }

    private void layoutComponents() {
        // The no-reduction resize policy keeps both buttons at full size.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this.getRibbonBand()));
        URL iconImage;

        iconImage = CommonResource.instance().getPasteImage();
        _pasteFromClipboard = addJRibbonButton(new ResizableBufferedImage(iconImage), "Paste from clipboard");
        iconImage = HomeRibbonTaskResource.getInstance().getHelpImage();
        _clearTableData = addJRibbonButton(new ResizableBufferedImage(iconImage), "Clear data");
        _pasteFromClipboard.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pasteFromClipBoard();
            }
        });
        _clearTableData.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                _inputTable.clearData();
            }
        });
    }

    /**
     * Reads the system clipboard when the button is clicked, so the most recently copied contents
     * are used.
     */
    private void pasteFromClipBoard() {

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        // A null requestor is passed because the contents are only read here.
        Transferable contents = clipboard.getContents(null);

        // Returns without changing anything when the clipboard is empty or holds nothing
        // convertible to a String, such as an image.
        if (contents == null || !contents.isDataFlavorSupported(DataFlavor.stringFlavor))
            return;

        // If getTransferData throws either exception, importFromString is never reached and the
        // table keeps its current data.
        try {
            _inputTable.importFromString((String) contents.getTransferData(DataFlavor.stringFlavor));

        } catch (UnsupportedFlavorException ex) {
        } catch (IOException ex) {
        }

    }

    private void localizeLabels() {
    }
}

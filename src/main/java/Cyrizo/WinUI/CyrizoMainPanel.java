/*
 * Builds the application's main work area: a desktop pane holding five internal windows (editor,
 * chart, table, animator, notes) inside a scroll pane, with a status bar below, all placed in one
 * top panel. The library ribbon is wrapped in a CyrizoJRibbon with a single controller task, and
 * choosing a ribbon task selects the window mapped to it. Activation listeners deselect the
 * previously active window so that currentActiveWindow tracks the latest one. State is saved and
 * restored through the PersistanceData statefull list: reset clears every entry, load hands the
 * XML root to each entry's persister, and a counting listener lifts the busy glass pane and
 * restarts the controller once every persister has reported. The constructor's order matters,
 * because the desktop needs the ribbon and status bar, the frames need the desktop, and reset
 * needs the filled statefull list.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Controller.ControllerConfiguration.ControllerRibbonTask;
import Cyrizo.WinUI.FXChart.LineChartInternalFrame;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.DesktopScrollPane;
import Cyrizo.WinUI.InternalFrames.ExtendedDesktopPane;
import Cyrizo.WinUI.InternalFrames.FXStatusBar;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.IChartInternalFrame;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.ICyrizoInternalFrame;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.InternalFrames.INotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.IStatusBar;
import Cyrizo.WinUI.InternalFrames.CyrizoWindowListenerAdapter;
import Cyrizo.WinUI.Table.ITableInternalFrame;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IJRibbonListener;
import Cyrizo.WinUI.Utils.UI.ScreenImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import cyrizo.core.IPersisterListener;
import cyrizo.core.IStatefull;
import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersistanceData;
import cyrizo.core.PersisterBase;
import cyrizo.core.controller.IController;
import cyrizo.core.model.IModel;
import cyrizo.core.model.XmlUtils;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.w3c.dom.Document;

public class CyrizoMainPanel implements ICyrizoMainPanel, IJRibbonListener
{

  public static final int ANIMATOR_LAYER = 0;
  public static final int WINDOWS_LAYER = 1;

  /**
   * Created once in the constructor and placed on the enclosing root pane by setIsBusyUI whenever
   * the UI becomes busy.
   */
  WaitingGlassPane waitingGlassPane;
  ExtendedDesktopPane desktop;
  /**
   * Created on the first setupWindowsPositions call only, so later reset calls don't register a
   * second resize listener on the desktop.
   */
  ComponentAdapter animatorResizer;
  DesktopScrollPane scrollPane;
  /**
   * Null until an activation listener from addInternalFrames fires; it then holds the window
   * activated most recently.
   */
  ICyrizoWindow currentActiveWindow;
  LineChartInternalFrame chartInternalFrame;
  ITableInternalFrame tableInternalFrame;
  IEditorInternalFrame editorInternalFrame;
  INotesInternalFrame notesInternalFrame;
  AnimatorInternalFrame animatorInternalFrame;
  IStatusBar statusBar;
  CyrizoJRibbon ribbon;
  /**
   * Fixed order of editor, chart, table, animator and notes; getAllInternalWindows returns this
   * same array, not a copy.
   */
  private ICyrizoWindow[] cyrizoWindows;
  private PersistanceData persistanceData = new PersistanceData();
  private IModel model;
  private JPanel topPanel;
  /**
   * Assigned as the constructor's last step, so instance() returns null until a panel is fully
   * built, and the newest panel after that.
   */
  static CyrizoMainPanel instance;
  /**
   * Static initializers run in text order, so this bundle is loaded before the static block below
   * reads from it.
   */
  static ResourceBundle DialogResources = LocaleInformation.instance().getBundle("Cyrizo/WinUI/dialogs");
  IPersisterListener persisterListener;

  /**
   * The constructor replaces this empty map with the ribbon's own task-to-window map, so later
   * ribbon entries are seen here too.
   */
  HashMap<IExtendedRibbonTask, ICyrizoWindow> ribbonTaskToInternalFrame = new HashMap<IExtendedRibbonTask, ICyrizoWindow>();

  static {
    // Runs once when the class loads, so every file chooser created afterwards picks up the
    // localized texts from the UIManager defaults.
    localizeStandardSwingDialogs();
  }

  /**
   * Copies each FileChooser text key from the dialogs bundle into the UIManager defaults.
   * ResourceBundle.getString throws MissingResourceException for an absent key, which would make
   * the class fail to initialize.
   */
  private static void localizeStandardSwingDialogs() {
    // File chooser panel
    UIManager.put("FileChooser.openDialogTitleText", DialogResources.getString("FileChooser.openDialogTitleText"));
    UIManager.put("FileChooser.openButtonText", DialogResources.getString("FileChooser.openButtonText"));
    UIManager.put("FileChooser.openButtonToolTipText", DialogResources.getString("FileChooser.openButtonToolTipText"));
    UIManager.put("FileChooser.directoryOpenButtonText", DialogResources.getString("FileChooser.directoryOpenButtonText"));
    UIManager.put("FileChooser.directoryOpenButtonToolTipText", DialogResources.getString("FileChooser.directoryOpenButtonToolTipText"));
    UIManager.put("FileChooser.lookInLabelText", DialogResources.getString("FileChooser.lookInLabelText"));
    UIManager.put("FileChooser.saveDialogTitleText", DialogResources.getString("FileChooser.saveDialogTitleText"));
    UIManager.put("FileChooser.saveInLabelText", DialogResources.getString("FileChooser.saveInLabelText"));
    UIManager.put("FileChooser.saveButtonText", DialogResources.getString("FileChooser.saveButtonText"));
    UIManager.put("FileChooser.saveButtonToolTipText", DialogResources.getString("FileChooser.saveButtonToolTipText"));
    UIManager.put("FileChooser.upFolderToolTipText", DialogResources.getString("FileChooser.upFolderToolTipText"));
    UIManager.put("FileChooser.homeFolderToolTipText", DialogResources.getString("FileChooser.homeFolderToolTipText"));
    UIManager.put("FileChooser.newFolderToolTipText", DialogResources.getString("FileChooser.newFolderToolTipText"));
    UIManager.put("FileChooser.listViewButtonToolTipText", DialogResources.getString("FileChooser.listViewButtonToolTipText"));
    UIManager.put("FileChooser.detailsViewButtonToolTipText", DialogResources.getString("FileChooser.detailsViewButtonToolTipText"));
    UIManager.put("FileChooser.fileNameHeaderText", DialogResources.getString("FileChooser.fileNameHeaderText"));
    UIManager.put("FileChooser.fileSizeHeaderText", DialogResources.getString("FileChooser.fileSizeHeaderText"));
    UIManager.put("FileChooser.fileTypeHeaderText", DialogResources.getString("FileChooser.fileTypeHeaderText"));
    UIManager.put("FileChooser.fileDateHeaderText", DialogResources.getString("FileChooser.fileDateHeaderText"));
    UIManager.put("FileChooser.fileAttrHeaderText", DialogResources.getString("FileChooser.fileAttrHeaderText"));
    UIManager.put("FileChooser.fileNameLabelText", DialogResources.getString("FileChooser.fileNameLabelText"));
    UIManager.put("FileChooser.filesOfTypeLabelText", DialogResources.getString("FileChooser.filesOfTypeLabelText"));
    UIManager.put("FileChooser.cancelButtonText", DialogResources.getString("FileChooser.cancelButtonText"));
    UIManager.put("FileChooser.cancelButtonToolTipText", DialogResources.getString("FileChooser.cancelButtonToolTipText"));
    UIManager.put("FileChooser.newFolderErrorText", DialogResources.getString("FileChooser.newFolderErrorText"));
    UIManager.put("FileChooser.acceptAllFileFilterText", DialogResources.getString("FileChooser.acceptAllFileFilterText"));
    UIManager.put("FileChooser.saveDialogTitleText", DialogResources.getString("FileChooser.saveDialogTitleText"));
    UIManager.put("FileChooser.lookInLabelText", DialogResources.getString("FileChooser.lookInLabelText"));
    UIManager.put("FileChooser.saveInLabelText", DialogResources.getString("FileChooser.saveInLabelText"));
    UIManager.put("FileChooser.upFolderToolTipText", DialogResources.getString("FileChooser.upFolderToolTipText"));
    UIManager.put("FileChooser.homeFolderToolTipText", DialogResources.getString("FileChooser.homeFolderToolTipText"));
    UIManager.put("FileChooser.newFolderToolTipText", DialogResources.getString("FileChooser.newFolderToolTipText"));
    UIManager.put("FileChooser.listViewButtonToolTipText", DialogResources.getString("FileChooser.listViewButtonToolTipText"));
    UIManager.put("FileChooser.detailsViewButtonToolTipText", DialogResources.getString("FileChooser.detailsViewButtonToolTipText"));
    UIManager.put("FileChooser.fileNameHeaderText", DialogResources.getString("FileChooser.fileNameHeaderText"));
    UIManager.put("FileChooser.fileSizeHeaderText", DialogResources.getString("FileChooser.fileSizeHeaderText"));
    UIManager.put("FileChooser.fileTypeHeaderText", DialogResources.getString("FileChooser.fileTypeHeaderText"));
    UIManager.put("FileChooser.fileDateHeaderText", DialogResources.getString("FileChooser.fileDateHeaderText"));
    UIManager.put("FileChooser.fileAttrHeaderText", DialogResources.getString("FileChooser.fileAttrHeaderText"));
    UIManager.put("FileChooser.fileNameLabelText", DialogResources.getString("FileChooser.fileNameLabelText"));
    UIManager.put("FileChooser.filesOfTypeLabelText", DialogResources.getString("FileChooser.filesOfTypeLabelText"));
    UIManager.put("FileChooser.openButtonText", DialogResources.getString("FileChooser.openButtonText"));
    UIManager.put("FileChooser.openButtonToolTipText", DialogResources.getString("FileChooser.openButtonToolTipText"));
    UIManager.put("FileChooser.saveButtonText", DialogResources.getString("FileChooser.saveButtonText"));
    UIManager.put("FileChooser.saveButtonToolTipText", DialogResources.getString("FileChooser.saveButtonToolTipText"));
    UIManager.put("FileChooser.directoryOpenButtonText", DialogResources.getString("FileChooser.directoryOpenButtonText"));
    UIManager.put("FileChooser.directoryOpenButtonToolTipText", DialogResources.getString("FileChooser.directoryOpenButtonToolTipText"));
    UIManager.put("FileChooser.cancelButtonText", DialogResources.getString("FileChooser.cancelButtonText"));
    UIManager.put("FileChooser.cancelButtonToolTipText", DialogResources.getString("FileChooser.cancelButtonToolTipText"));
    UIManager.put("FileChooser.newFolderErrorText", DialogResources.getString("FileChooser.newFolderErrorText"));
    UIManager.put("FileChooser.acceptAllFileFilterText", DialogResources.getString("FileChooser.acceptAllFileFilterText"));
  }

  public CyrizoMainPanel(IModel model, AnimatorInternalFrame animator, LineChartInternalFrame chart, ITableInternalFrame table, IEditorInternalFrame editor,
                           INotesInternalFrame notes,
                           JRibbon ribbon) {
    
    waitingGlassPane = new WaitingGlassPane();
    this.model = model;
    this.editorInternalFrame = editor;
    this.notesInternalFrame = notes;
    this.animatorInternalFrame = animator;
    this.tableInternalFrame = table;
    this.chartInternalFrame = chart;
    // Built before the frames are added to the desktop; this is the order in which listeners are
    // attached and windows are minimized.
    cyrizoWindows = new ICyrizoWindow[] {this.editorInternalFrame, this.chartInternalFrame, tableInternalFrame, animatorInternalFrame, notesInternalFrame};

    // The same controller task is both the ribbon's only task and the status bar's controller
    // source.
    ControllerRibbonTask controllerTask = new ControllerRibbonTask(this.model);
    this.ribbon = createRibbon(ribbon, controllerTask);
    ribbonTaskToInternalFrame = this.ribbon.ribbonTaskToWindow;

    // Must exist before setUpGUI, which passes it to the desktop and puts its component at the
    // bottom of the top panel.
    this.statusBar = new FXStatusBar(this, this.model, controllerTask);

    // setUpGUI creates the desktop, which addInternalFrames then fills.
    setUpGUI();
    addInternalFrames();

    // Registered once the frames exist, so selectedTaskChanged always has windows to select.
    getRibbon().addListener(this);

    // The statefull list must be filled before reset, which clears each entry, positions the
    // windows and selects the editor.
    setupPersistanceData();
    reset();

    instance = this;
  }

  /**
   * Restores the default state: each statefull entry clears itself (this panel through clear),
   * then the persistence data is reset, the editor is selected and the windows get their default
   * layout. load calls this before reading a file.
   */
  public void reset() {
    for (IStatefull statefull : persistanceData.statefullList) {
      statefull.clear();
    }
    persistanceData.reset();
    initCurrentActiveFrame();
    setupWindowsPositions();
  }

  public IModel getModel() {
    return model;
  }

  public static CyrizoMainPanel instance() {
    return instance;
  }

  /**
   * Shows all five windows and gives them a fixed pixel layout. Editor at 0,0 is 300 by 250; chart
   * starts at x 507 and is 300 wide, so it ends at 807; table starts at 809 and is 200 wide,
   * ending at 1009; notes start at 709,310 and are 300 wide, so they also end at 1009 and sit 10
   * pixels below the 300-high chart and table. setIcon(false) brings a minimized window back.
   */
  private void setupWindowsPositions() {
    animatorInternalFrame.setVisible(true);
    if (animatorResizer == null) {
      animatorResizer = new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
          // Keeps the animator at the desktop's full size on every resize, so it fills the area
          // behind the other windows.
          animatorInternalFrame.setSize(desktop.getSize());
        }
      };
      desktop.addComponentListener(animatorResizer);
    }

    tableInternalFrame.setVisible(true);
    notesInternalFrame.setVisible(true);
    editorInternalFrame.setVisible(true);
    chartInternalFrame.setVisible(true);

    try {
      animatorInternalFrame.setLocation(0, 0);

      editorInternalFrame.setIcon(false);
      editorInternalFrame.setLocation(0, 0);
      editorInternalFrame.setSize(300, 250);

      chartInternalFrame.setIcon(false);
      chartInternalFrame.setLocation(507, 0);
      chartInternalFrame.setSize(300, 300);

      tableInternalFrame.setIcon(false);
      tableInternalFrame.setLocation(809, 0);
      tableInternalFrame.setSize(200, 300);

      notesInternalFrame.setLocation(709, 310);
      notesInternalFrame.setSize(300, 150);
      notesInternalFrame.setIcon(false);
    }
    catch (PropertyVetoException e) {
      // A veto from any step is only printed, and the remaining location and size calls in the
      // block are skipped.
      e.printStackTrace();
    }
  }

  /**
   * Clearing first keeps repeated calls from adding duplicate entries. The order here is the order
   * in which load runs the persisters. The listener is built last because it captures the list
   * size, seven entries, as the number of loadFinished calls it waits for.
   */
  private void setupPersistanceData() {
    persistanceData.statefullList.clear();
    persistanceData.statefullList.add(this);
    persistanceData.statefullList.add(editorInternalFrame);
    persistanceData.statefullList.add(notesInternalFrame);
    persistanceData.statefullList.add(chartInternalFrame);
    persistanceData.statefullList.add(tableInternalFrame);
    persistanceData.statefullList.add(model);
    persistanceData.statefullList.add(animatorInternalFrame);

    persisterListener = new PersisterListener(persistanceData);
  }


  public IEditorInternalFrame getEditor() {
    return editorInternalFrame;
  }

  public IChartInternalFrame getChart() {
    return null;
  }

  public ITableInternalFrame getTable() {
    return tableInternalFrame;
  }

  public IAnimatorInternalFrame getAnimator() {
    return animatorInternalFrame;
  }

  public INotesInternalFrame getNotesInternalFrame() {
    return notesInternalFrame;
  }

  public IStatusBar getStatusBar() {
    return statusBar;
  }


  /**
   * Nests the desktop in a DesktopScrollPane inside an etched panel at the center of the top
   * panel, with the status bar to the south. Live drag mode redraws a frame's contents while it is
   * dragged.
   */
  private void setUpGUI() {
    topPanel = new JPanel(new BorderLayout());
    desktop = new ExtendedDesktopPane(ribbon, statusBar);
    desktop.setBackground(Color.WHITE);
    desktop.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
    // Keeps minimized window icons on the desktop's bottom edge. Example: desktop width 800, icon
    // at x 700 with width 160 ends at 860, so it moves to x 640; its y is always set to the
    // desktop height minus the icon height.
    desktop.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        Rectangle desktopBounds = desktop.getBounds();
        // update the minimized windows position
        JInternalFrame[] internalFrames = desktop.getAllFrames();
        for (JInternalFrame internalFrame : internalFrames) {
          if (internalFrame.isIcon()) {
                      JInternalFrame.JDesktopIcon desktopIcon = internalFrame.getDesktopIcon();

            // check that it's not off screen
            int newXLocation = desktopIcon.getLocation().x;
            if (desktopIcon.getLocation().x + desktopIcon.getWidth() > desktopBounds
                .width) {
              newXLocation = desktopBounds.width - desktopIcon.getWidth();
            }

            desktopIcon.setLocation(newXLocation, desktopBounds.height -  desktopIcon.getSize().height);
          }
        }
      }
    });

    // Starting size and upper size bound of the desktop.
    desktop.setSize(600, 600);
    
    desktop.setMaximumSize(new Dimension(600, 600));
    JPanel desktopPanel = new JPanel(new BorderLayout());
    scrollPane = new DesktopScrollPane(desktop);
    desktopPanel.add(scrollPane, BorderLayout.CENTER);
    desktopPanel.setBorder(new EtchedBorder());


    topPanel.add(statusBar.getJComponentRepresentation(), BorderLayout.SOUTH);
    topPanel.add(desktopPanel, BorderLayout.CENTER);

  }

  /**
   * Selecting the editor is the default selection after each reset; a veto is only printed.
   */
  private void initCurrentActiveFrame() {
    try {
      editorInternalFrame.setSelected(true);
    } catch (PropertyVetoException e) {
      e.printStackTrace();
    }
  }

  /**
   * Wraps the library ribbon with this panel as owner; each given task becomes a ribbon task.
   */
  private CyrizoJRibbon createRibbon(JRibbon ribbon, IExtendedRibbonTask ... ribbonTasks) {
    return new CyrizoJRibbon(ribbon, this, ribbonTasks);
  }

  private void addInternalFrames() {
    desktop.addCyrizoWindow(chartInternalFrame);
    desktop.addCyrizoWindow(tableInternalFrame);
    desktop.addCyrizoWindow(animatorInternalFrame);
    desktop.addCyrizoWindow(notesInternalFrame);
    desktop.addCyrizoWindow(editorInternalFrame); // add editor as last

    for (ICyrizoWindow cyrizoWindow : cyrizoWindows) {
        // One listener per window: when a window is activated and a different window was active
        // before, that window is deselected first. If that deselection is vetoed, a
        // RuntimeException is thrown and currentActiveWindow keeps its old value.
        cyrizoWindow.addCyrizoWindowListener(new CyrizoWindowListenerAdapter() {
          public void windowActivated(ICyrizoWindow cyrizoWindow) {
              if (currentActiveWindow != null &&
                  currentActiveWindow != cyrizoWindow) {
                try {
                  currentActiveWindow.setSelected(false);
                }
                catch (PropertyVetoException e) {
                  throw new RuntimeException(e);
                }
              }
              currentActiveWindow = cyrizoWindow;
          }
        });

    }
  }

  /**
   * Wraps a selection veto in a RuntimeException, so the caller doesn't have to handle
   * PropertyVetoException.
   */
  public void setSelectedWindow(ICyrizoWindow internalFrame) {
    try {
      internalFrame.setSelected(true);
    }
    catch (PropertyVetoException e) {
      throw new RuntimeException("Error selecting internal frame", e);
    }
  }


  public ICyrizoWindow getSelectedFrame() {
    return currentActiveWindow;
  }

  public CyrizoJRibbon getRibbon() {
    return ribbon;
  }


  /**
   * Only windows implementing ICyrizoInternalFrame are iconified; others are passed over. The
   * first veto stops the loop, so later windows stay as they are.
   */
  public void minimizeAllWindows() {
    for (ICyrizoWindow window : getAllInternalWindows()) {
      try {
        if (window instanceof ICyrizoInternalFrame)
          ((ICyrizoInternalFrame) window).setIcon(true);
      }
      catch (PropertyVetoException e1) {
        throw new RuntimeException("Error while calling minimize all windows button");
      }
    }
  }


  /**
   * Resets to defaults, parses the XML file, then reads Version and MinorVersion from the
   * document's first child into a shared context. Each statefull entry's persister loads from that
   * same node with that context. The busy glass pane shown here is hidden later by
   * PersisterListener, not when this method returns.
   */
  public void load(String filePath) {
    final XmlUtils xmlUtils = new XmlUtils();
    // This local shadows the field, but getPersistanceData returns that same field object.
    final PersistanceData persistanceData = getPersistanceData();
    reset();
    final Document document = xmlUtils.loadDocument(filePath);

    final PersistableHelper persistableHelper = new PersistableHelper();
    String cyrizoVersion = persistableHelper.loadString(document.getFirstChild(), "Version");
    String cyrizoMinorVersion = persistableHelper.loadString(document.getFirstChild(), "MinorVersion");

    final PersistanceContext context = new PersistanceContext();
    context.setVersion(cyrizoVersion);
    context.setMinorVersion(cyrizoMinorVersion);

    setIsBusyUI(true);
    for (IStatefull statefull : persistanceData.statefullList) {
      PersisterBase persister = statefull.getPersister();
      persister.addListener(persisterListener);
      persister.load(document.getFirstChild(), context);
    }
    // The path is stored once every persister has been started, which may be before all loading
    // has finished.
    persistanceData.setFilePath(filePath);

  }


  /**
   * Tasks without a mapped window get null from the map and leave the current selection as it is.
   */
  public void selectedTaskChanged(IExtendedJRibbon ribbon) {
    ICyrizoWindow cyrizoWindow = ribbonTaskToInternalFrame.get(ribbon.getSelectedTask());
    if (cyrizoWindow != null) {
      setSelectedWindow(cyrizoWindow);
    }
  }

  public void ribbonMinimizedChanged() {
  }


  public ICyrizoWindow[] getAllInternalWindows() {
    return cyrizoWindows;
  }

  public JComponent getComponentRepresentation() {
    return topPanel;
  }

  /**
   * Each call builds a new MainPersister named "Main" for this panel.
   */
  public PersisterBase getPersister() {
    return new MainPersister(this, "Main");
  }

  public PersistanceData getPersistanceData() {
    return persistanceData;
  }



  /**
   * Counts finished persisters for one load. Increments run on the event dispatch thread through
   * invokeLater, so reports arriving from other threads are counted one at a time. With seven
   * statefull entries, the seventh loadFinished runs allLoadingDone. If a persister never reports,
   * the busy pane stays up.
   */
  private class PersisterListener implements IPersisterListener {
    int persisterCount;
    int loadedPersisterCount;

    PersisterListener(PersistanceData persistanceData) {
      persisterCount = persistanceData.statefullList.size();
      loadedPersisterCount = 0;
    }

    public void loadFinished() {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          loadedPersisterCount++;
          if (loadedPersisterCount == persisterCount) {
            allLoadingDone();
          }
        }
      });
    }

    /**
     * Hides the busy pane and sets the counter back to zero so the next load starts from nothing.
     * It reapplies the model's protection with its stored password, then resets the controller and
     * starts playback when auto play is set.
     */
    private void allLoadingDone() {
      setIsBusyUI(false);
      loadedPersisterCount = 0;
      if(model.getIsProtected())
        model.protect(model.getPassword());
      
      IController controller = model.getController();
      
      controller.reset();
      if(model.getController().getAutoPlay()){
    	  controller.play();
      }
    }
  }


  /**
   * Captures the whole top panel, desktop and status bar, as an image.
   */
  public BufferedImage getScreenShot() {
    return ScreenImage.createImage(topPanel, null);
  }

  /**
   * Walks up the parent chain to the nearest RootPaneContainer, such as a frame. The top panel
   * must already sit inside such a container when this is called.
   */
  public RootPaneContainer getRootPane() {
    Component component = topPanel.getParent();
    while (!(component instanceof RootPaneContainer)) {
      component = component.getParent();
    }
    return (RootPaneContainer) component;
  }

  /**
   * When the waiting pane is already showing, this returns without doing anything; otherwise it
   * replaces the container's glass pane and shows it. Turning busy off only hides whichever glass
   * pane is current; the replaced glass pane is not put back.
   */
  public void setIsBusyUI(boolean isBusy) {
    RootPaneContainer rootPaneContainer = getRootPane();
    if (isBusy) {
      if (rootPaneContainer.getGlassPane()  instanceof WaitingGlassPane &&
          rootPaneContainer.getGlassPane().isVisible()) {
        return;
      }

      rootPaneContainer.setGlassPane(waitingGlassPane);
      rootPaneContainer.getGlassPane().setVisible(true);
    }
    else {
      rootPaneContainer.getGlassPane().setVisible(false);

    }
  }

  /**
   * Uses the same test as setIsBusyUI, so it is true only while the waiting pane is installed and
   * visible.
   */
  public boolean getIsBusyUI() {
    RootPaneContainer rootPaneContainer = getRootPane();
    return rootPaneContainer.getGlassPane()  instanceof WaitingGlassPane &&
          rootPaneContainer.getGlassPane().isVisible();
  }


  /**
   * Defaults applied on reset, since this panel is the first statefull entry: an independent range
   * of 0 to 50 with step 0.1, which is 500 steps, and 2 decimal places.
   */
  public void clear() {
    IController controller = model.getController();
    controller.setMaxIndependentValue(50);
    controller.setMinIndependentValue(0);
    controller.setStep(0.1);
    model.setDecimalPlaces(2);
  }

  /**
   * The panel always reports no unsaved changes, and setChanged ignores its argument.
   */
  public boolean getChanged() {
    return false;
  }

  public void setChanged(boolean changed) {
  }

  /**
   * Not opaque, so the window contents stay visible beneath it while the wait cursor shows over
   * the window.
   */
  private static class WaitingGlassPane extends JPanel {
    public WaitingGlassPane() {
      setOpaque(false);
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }
  }
}

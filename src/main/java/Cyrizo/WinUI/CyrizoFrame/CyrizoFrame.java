/*
 * Swing main window built on a Flamingo ribbon frame, together with the startup and shutdown
 * sequence around it. main loads the XML configuration, applies its locale and fixes
 * NEW_DOCUMENT_TITLE. It then schedules createAndShowGUI on the event thread, which installs an
 * error handler and applies the Substance skin and fonts. That method then builds the model,
 * internal frames and main panel, and opens a file given as the single argument. Ribbon file
 * commands refresh the title bar after they run; closing goes through CloseCommand, and quit
 * writes locale and skin back to the per-user configuration before exiting.
 */
package Cyrizo.WinUI.CyrizoFrame;

import Cyrizo.WinUI.ChineseFontSet;
import Cyrizo.WinUI.Commands.CloseCommand;
import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.Commands.ICommandExecutionListener;
import Cyrizo.WinUI.Editor.EditorInternalFrame;
import Cyrizo.WinUI.FXChart.LineChartInternalFrame;
import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.ICyrizoMainWindow;
import Cyrizo.WinUI.InternalFrames.INotesInternalFrame;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.MainPersister;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.Resource.CyrizoIcon.CyrizoIconResource;
import Cyrizo.WinUI.Table.ITableInternalFrame;
import Cyrizo.WinUI.Table.TableInternalFrame;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.WindowConstants;

import cyrizo.core.IPersister;
import cyrizo.core.PersistableHelper;
import cyrizo.core.model.IModel;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;

import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;
import org.pushingpixels.lafwidget.LafWidgetRepository;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.fonts.FontPolicy;
import org.pushingpixels.substance.api.fonts.FontSet;
import org.pushingpixels.substance.api.skin.OfficeSilver2007Skin;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CyrizoFrame extends JRibbonFrame implements ICyrizoMainWindow, ActionListener
{
	ICyrizoMainPanel cyrizoMainPanel;
	public final static String TITLE_ON_TITLEBAR = "Cyrizo";
	/**
	 * Full title for an unsaved document, already carrying the Cyrizo prefix; main assigns it
	 * before any frame is built.
	 */
	public static String NEW_DOCUMENT_TITLE;

	public final static String CYRIZO_CONFIGURATION_FILE = "CyrizoConfig.xml";

	static CyrizoFrame cyrizoFrame;

	/**
	 * Read by the locale and skin loaders; null means no configuration was loaded, and both
	 * loaders then leave the defaults in place.
	 */
	static Document CyrizoConfigurationDocument;

	private static PersistableHelper PersistableHelper = new PersistableHelper();

	public CyrizoFrame(IModel model, AnimatorInternalFrame animator, LineChartInternalFrame chart, ITableInternalFrame table,
			IEditorInternalFrame editor, INotesInternalFrame notes)
	{
		super(NEW_DOCUMENT_TITLE);

		Rectangle windowBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		// Screens at most 1024 wide or under 768 high get a window filling the usable area, larger
		// ones a fixed 1024 by 768; for example a 1366 by 728 work area yields 1366 by 728 because
		// its height is below 768.
		if ((windowBounds.width <= 1024) || (windowBounds.height < 768))
		{
			this.setPreferredSize(new Dimension(windowBounds.width, windowBounds.height));
			this.setSize(new Dimension(windowBounds.width, windowBounds.height));

		}
		else
		{
			this.setPreferredSize(new Dimension(1024, 768));
			this.setSize(new Dimension(1024, 768));
		}

		this.setLocation(0, 0);

		// The panel is given this frame's own ribbon, so its home task commands are the ones
		// configureFileCommands listens to.
		this.cyrizoMainPanel = new CyrizoMainPanel(model, animator, chart, table, editor, notes, getRibbon());

		// Must run after the panel exists, since the listeners reach the commands through it.
		configureFileCommands();

		add(this.cyrizoMainPanel.getComponentRepresentation());

		// Closing is delegated to CloseCommand with the current persistence data; createAndShowGUI
		// sets DO_NOTHING_ON_CLOSE, so Swing itself never disposes the frame and the command
		// decides what happens.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				CloseCommand closeCommand = new CloseCommand(CyrizoFrame.this, CyrizoFrame.this.cyrizoMainPanel.getPersistanceData());
				closeCommand.execute();
			}
		});

		setIcon(CyrizoIconResource.instance().getCyrizoMIcon16(), CyrizoIconResource.instance().getCyrizoMIcon32());
	}

	/**
	 * Reads both icon resources and registers them as window icons and as the ribbon application
	 * icon; any read failure aborts with a RuntimeException.
	 */
	private void setIcon(URL iconImage16, URL iconImage32)
	{
		BufferedImage image16 = null;
		BufferedImage image32 = null;

		try
		{
			image16 = ImageIO.read(iconImage16);
			image32 = ImageIO.read(iconImage32);
		}
		catch (IOException ioExpection)
		{
			throw new RuntimeException("Erro ao ler o ficheiro: " + image16);
		}

		ArrayList<Image> iconImages = new ArrayList<Image>();

		// Both sizes are offered so the platform can pick the one it needs for each place the icon
		// appears.
		iconImages.add(image16);
		iconImages.add(image32);

		setIconImages(iconImages);

		// The ribbon icon takes the 32-pixel image first and the 16-pixel one second.
		setApplicationIcon(new ResizableBufferedImage(image32, image16));
	}

	@Override
	public void setTitle(String title)
	{
		// Every title set through this method gets the prefix, so a file path /docs/a.xml shows as
		// Cyrizo - /docs/a.xml.
		super.setTitle(TITLE_ON_TITLEBAR + " - " + title);
	}

	/**
	 * Keeps the title bar in step with the document: after Save As, Save and Load the title shows
	 * the file path from the panel's persistence data, and after New it shows the unsaved-document
	 * title.
	 */
	private void configureFileCommands()
	{
		cyrizoMainPanel.getRibbon().getHomeRibbonTask().getSaveAsCommand().addCommandExecutionListener(new ICommandExecutionListener()
		{
			@Override
			public void commandExecuted(ICommand executedCommand)
			{
				CyrizoFrame.this.setTitle(cyrizoMainPanel.getPersistanceData().getFilePath());
			}
		});

		cyrizoMainPanel.getRibbon().getHomeRibbonTask().getSaveCommand().addCommandExecutionListener(new ICommandExecutionListener()
		{
			@Override
			public void commandExecuted(ICommand executedCommand)
			{
				CyrizoFrame.this.setTitle(cyrizoMainPanel.getPersistanceData().getFilePath());
			}
		});

		cyrizoMainPanel.getRibbon().getHomeRibbonTask().getNewCommand().addCommandExecutionListener(new ICommandExecutionListener()
		{
			@Override
			public void commandExecuted(ICommand executedCommand)
			{
				// Calls the parent setTitle because NEW_DOCUMENT_TITLE already holds the prefix;
				// going through the override would show it twice.
				CyrizoFrame.super.setTitle(NEW_DOCUMENT_TITLE);
			}
		});

		cyrizoMainPanel.getRibbon().getHomeRibbonTask().getLoadCommand().addCommandExecutionListener(new ICommandExecutionListener()
		{
			@Override
			public void commandExecuted(ICommand executedCommand)
			{
				CyrizoFrame.this.setTitle(cyrizoMainPanel.getPersistanceData().getFilePath());
			}
		});

	}

	/**
	 * Invoked when an action occurs.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Only the quit action command is acted on; any other command is ignored.
		if ("quit".equals(e.getActionCommand()))
		{
			quit();
		}
	}

	public ICyrizoMainPanel getCyrizoMainPanel()
	{
		return cyrizoMainPanel;
	}

	@Override
	public void quit()
	{
		// The configuration is written before the process ends, so the current locale and skin
		// come back on the next start.
		saveCyrizoConfiguration();
		System.exit(0);
	}

	/**
	 * Builds a CyrizoConfiguration document with LocaleSettings and SkinInformation sections, the
	 * same names the loaders look up. It writes the document into the per-user .cyrizo folder and
	 * creates that folder when it is absent.
	 */
	private static void saveCyrizoConfiguration()
	{
		XmlUtils xmlUtils = new XmlUtils();
		PersistableHelper persisterHelper = new PersistableHelper();
		Document document = xmlUtils.getEmptyDocument();

		xmlUtils.createRootNode(document, "CyrizoConfiguration");

		Node localeNode = persisterHelper.saveHeader(document.getFirstChild(), "LocaleSettings");
		Locale currentLocale = LocaleInformation.instance().getLocale();

		persisterHelper.saveString(localeNode, "Language", currentLocale.getLanguage());
		persisterHelper.saveString(localeNode, "Country", currentLocale.getCountry());

		Node skinNode = persisterHelper.saveHeader(document.getFirstChild(), "SkinInformation");
		// Stores the fully qualified class name of the active skin so configureLookAndFeel can
		// restore it by name.
		String substanceSkinQualifiedName = SubstanceLookAndFeel.getCurrentSkin().getClass().getName();
		persisterHelper.saveString(skinNode, "SkinName", substanceSkinQualifiedName);

		String userHomeDirectory = System.getProperty("user.home");
		String osName = System.getProperty("os.name");

		if (osName.indexOf("Mac OS") != -1)
			userHomeDirectory += "/Library/Preferences";

		File userHomeDirectoryFile = new File(userHomeDirectory);

		String filePath;

		// If the home folder does not exist, the file goes to the working directory, the same
		// place loadInitialConfigurationFile falls back to when reading.
		if (userHomeDirectoryFile.exists())
		{
			File cyrizoHomeDirectory = new File(userHomeDirectory + "/.cyrizo");

			if (!cyrizoHomeDirectory.exists())
				cyrizoHomeDirectory.mkdir();

			filePath = cyrizoHomeDirectory.getPath() + "/" + CYRIZO_CONFIGURATION_FILE;
		}
		else
		{
			filePath = CYRIZO_CONFIGURATION_FILE;
		}

		File file = new File(filePath);

		xmlUtils.saveDocument(document, file);
	}

	private static void loadLocaleSettingsConfiguration()
	{
		if (CyrizoConfigurationDocument != null)
		{
			// Looks for LocaleSettings under the document's first child; without that section the
			// locale stays as it was.
			Node localeSettingsNode = PersistableHelper.loadHeader(CyrizoConfigurationDocument.getFirstChild(), "LocaleSettings");

			if (localeSettingsNode != null)
			{
				String country = PersistableHelper.loadString(localeSettingsNode, "Country");
				String language = PersistableHelper.loadString(localeSettingsNode, "Language");
				Locale locale = new Locale(language, country);
				LocaleInformation.instance().setLocale(locale);
			}
		}
	}

	/**
	 * Logs the error, copies its details to the clipboard and shows a modal dialog owned by the
	 * first visible frame, or with no owner when none is visible.
	 */
	private static void handleException(Throwable exception)
	{
		System.out.println(exception.toString());
		exception.printStackTrace();

		copyToClipboard(exception);

		String message = "A critical error has occured. The details have been copied to the clipboard.";
		String title = "Exception Occurred";
		int messageType = JOptionPane.ERROR_MESSAGE;
		String[] options = { "OK" };
		String initialValue = "OK";
		int option = JOptionPane.showOptionDialog(findActiveFrame(), message, title, JOptionPane.DEFAULT_OPTION, messageType, null, options,
				initialValue);

		if (option == 1)
			System.exit(-1);
	}

	private static void configureLookAndFeel()
	{
		// Runs before any frame or dialog exists so that they are created with look-and-feel
		// window decorations.
		JDialog.setDefaultLookAndFeelDecorated(true);
		JFrame.setDefaultLookAndFeelDecorated(true);

		String skinQualifiedName = loadSkinFromFile();

		// With no saved skin, or a saved name that setSkin rejects, the skin falls back to
		// OfficeSilver2007Skin.
		if (skinQualifiedName == null)
			SubstanceLookAndFeel.setSkin(new OfficeSilver2007Skin());
		else
		{
			if (!SubstanceLookAndFeel.setSkin(skinQualifiedName))
				SubstanceLookAndFeel.setSkin(new OfficeSilver2007Skin());
		}

		// Chinese and Japanese locales get a dedicated font set, which the policy below returns
		// for every look-and-feel request.
		if ((LocaleInformation.instance().getLocale().getLanguage().equals("zh")) || (LocaleInformation.instance().getLocale().getLanguage().equals("ja")))
		{
			final FontSet fontSet = new ChineseFontSet();
			SubstanceLookAndFeel.setFontPolicy(new FontPolicy()
			{
				@Override
				public FontSet getFontSet(String lafName, UIDefaults table)
				{
					return fontSet;
				}
			});
		}

		// Installs widget support that returns no hover preview for iconified internal frames.
		LafWidgetRepository.getRepository().setLafSupport(new NoInternalFramePreviewWidgetSupport());
	}

	/**
	 * Returns the stored skin class name, or null when there is no configuration or no
	 * SkinInformation section.
	 */
	private static String loadSkinFromFile()
	{
		if (CyrizoConfigurationDocument != null)
		{
			Node skinInformationNode = PersistableHelper.loadHeader(CyrizoConfigurationDocument.getFirstChild(), "SkinInformation");

			if (skinInformationNode != null)
			{
				return PersistableHelper.loadString(skinInformationNode, "SkinName");
			}
		}

		return null;
	}

	/**
	 * Formats the exception like a printed stack trace: its toString, a blank line, then one
	 * tab-indented "at" line per stack frame.
	 */
	private static void copyToClipboard(Throwable exception)
	{
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(exception.toString());
		stringBuilder.append("\n\n");
		StackTraceElement[] stackTrace = exception.getStackTrace();

		for (StackTraceElement stackTraceElement : stackTrace)
		{
			stringBuilder.append("\tat ");
			stringBuilder.append(stackTraceElement);
			stringBuilder.append("\n");
		}

		StringSelection contents = new StringSelection(stringBuilder.toString());
		clipboard.setContents(contents, null);
	}

	/**
	 * Returns the first visible application frame in the order JFrame.getFrames lists them, or
	 * null when none is visible.
	 */
	private static Frame findActiveFrame()
	{
		Frame[] frames = JFrame.getFrames();
		int frameCount = frames.length;
		for (int index = 0; index < frameCount; index++)
		{
			Frame frame = frames[index];

			if (frame.isVisible())
				return frame;
		}
		return null;
	}

	@Override
	public IPersister getPersister()
	{
		// Each call creates a new persister named Main over the current main panel.
		return new MainPersister(getCyrizoMainPanel(), "Main");
	}

	/**
	 * Prefers <home>/.cyrizo/CyrizoConfig.xml, under Library/Preferences on macOS, and otherwise
	 * reads CyrizoConfig.xml from the working directory. The result goes into the shared static
	 * document.
	 */
	private static void loadInitialConfigurationFile()
	{
		String userHomeDirectory = System.getProperty("user.home");
		String osName = System.getProperty("os.name");

		if (osName.indexOf("Mac OS") != -1)
			userHomeDirectory += "/Library/Preferences";

		File configurationFile = new File(userHomeDirectory + "/.cyrizo" + "/" + CYRIZO_CONFIGURATION_FILE);

		String filePath;

		if (configurationFile.exists())
		{
			filePath = configurationFile.getPath();
		}
		else
		{
			filePath = CYRIZO_CONFIGURATION_FILE;
		}

		XmlUtils xmlUtils = new XmlUtils();
		CyrizoConfigurationDocument = xmlUtils.loadDocument(filePath);
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	private static void createAndShowGUI(final String filePath)
	{
		try
		{
			// Uncaught exceptions on the event thread are posted back to it with invokeLater, so
			// the error dialog opens from a later event.
			Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
			{
				@Override
				public void uncaughtException(Thread t, final Throwable e)
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						@Override
						public void run()
						{
							handleException(e);
						}
					});
				}
			});

			IModel model = new Model("Model");
			// The look and feel is configured before any component is built, so the frames are
			// created with the chosen skin and fonts.
			configureLookAndFeel();

			AnimatorInternalFrame animatorInternalFrame = new AnimatorInternalFrame(model);
			cyrizoFrame = new CyrizoFrame(model, animatorInternalFrame, new LineChartInternalFrame(model), new TableInternalFrame(model), new EditorInternalFrame(model), new NotesInternalFrame(model));
			cyrizoFrame.setLocationRelativeTo(null);
			// Closing is left to the window listener's CloseCommand rather than to Swing.
			cyrizoFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			cyrizoFrame.setVisible(true);

			// An empty path means no file argument was given; otherwise the file is loaded after
			// the frame is visible and its path shown in the title.
			if (!filePath.equals(""))
			{
				cyrizoFrame.cyrizoMainPanel.load(filePath);
				cyrizoFrame.setTitle(cyrizoFrame.cyrizoMainPanel.getPersistanceData().getFilePath());
			}

		}
		catch (Exception e)
		{
			// Startup failures show the same error dialog as uncaught exceptions.
			handleException(e);
		}
	}

	public static void main(String[] args)
	{
		System.out.println("JDK version: " + System.getProperties().get("java.version"));

		// Only exactly one argument is taken as a file to open; zero or several arguments start
		// with a new document.
		final String filePath = (args.length == 1) ? args[0] : "";

		// Order matters: the configuration must be parsed before the locale is applied, and the
		// locale before the title bundle is read.
		loadInitialConfigurationFile();
		loadLocaleSettingsConfiguration();

		NEW_DOCUMENT_TITLE = TITLE_ON_TITLEBAR + " - " + LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("New_Document_Title");
		// Frame construction is moved to the Swing event dispatch thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				createAndShowGUI(filePath);
			}
		});
	}
}

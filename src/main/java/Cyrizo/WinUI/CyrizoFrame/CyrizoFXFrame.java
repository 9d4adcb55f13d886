/*
 * Reads the saved XML configuration, applies its locale, then launches a JavaFX stage. main runs
 * the two static loaders in that order before Application.launch, so the locale is already set in
 * LocaleInformation when start builds the window title from the localized bundle. start builds a
 * one-button scene. It also creates one model, five internal frames and a CyrizoMainPanel over
 * them with a fresh ribbon, then shows the stage maximized. The parsed configuration document
 * lives in a static field shared by the loaders.
 */
package Cyrizo.WinUI.CyrizoFrame;

import Cyrizo.WinUI.Editor.EditorInternalFrame;
import Cyrizo.WinUI.FXChart.LineChartInternalFrame;
import Cyrizo.WinUI.ICyrizoMainPanel;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.CyrizoMainPanel;
import Cyrizo.WinUI.Table.TableInternalFrame;

import java.io.File;
import java.util.Locale;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import cyrizo.core.PersistableHelper;
import cyrizo.core.model.IModel;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CyrizoFXFrame extends Application
{
	/**
	 * Set in start, so it stays null until the JavaFX runtime calls start.
	 */
	ICyrizoMainPanel cyrizoMainPanel;
	public final static String TITLE_ON_TITLEBAR = "Cyrizo";
	public static String NEW_DOCUMENT_TITLE;

	public final static String CYRIZO_CONFIGURATION_FILE = "CyrizoConfig.xml";

	static CyrizoFrame cyrizoFrame;

	/**
	 * Parsed configuration filled by loadInitialConfigurationFile and read by
	 * loadLocaleSettingsConfiguration, which treats null as no configuration.
	 */
	static Document CyrizoConfigurationDocument;

	private static PersistableHelper PersistableHelper = new PersistableHelper();

	@Override
	public void start(Stage primaryStage)
	{
		Button btn = new Button();
		btn.setText("Say 'Hello World'");
		// The handler only prints to standard output.
		btn.setOnAction(new EventHandler<ActionEvent>()
		{

			@Override
			public void handle(ActionEvent event)
			{
				System.out.println("Hello World!");
			}
		});

		StackPane root = new StackPane();
		root.getChildren().add(btn);
		Scene scene = new Scene(root, 300, 250);

		// All five frames and the main panel share this single model instance.
		IModel model = new Model("Model");
		AnimatorInternalFrame animator = new AnimatorInternalFrame(model);
		LineChartInternalFrame chart = new LineChartInternalFrame(model);
		TableInternalFrame table = new TableInternalFrame(model);
		EditorInternalFrame editor = new EditorInternalFrame(model);
		NotesInternalFrame notes = new NotesInternalFrame(model);
		this.cyrizoMainPanel = new CyrizoMainPanel(model, animator, chart, table, editor, notes, new JRibbon());

		primaryStage.setMaximized(true);
		// The title suffix comes from the resource bundle for the locale set in main, so main must
		// load the configuration before launch.
		primaryStage.setTitle("Cyrizo - " + LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("New_Document_Title"));
		primaryStage.setScene(scene);
		primaryStage.show();
	}

	private static void loadInitialConfigurationFile()
	{
		String userHomeDirectory = System.getProperty("user.home");
		String osName = System.getProperty("os.name");

		// On macOS the per-user folder sits under Library/Preferences, giving for example
		// <home>/Library/Preferences/.cyrizo/CyrizoConfig.xml.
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
			// Without a per-user file, the bare file name is resolved against the working
			// directory.
			filePath = CYRIZO_CONFIGURATION_FILE;
		}

		XmlUtils xmlUtils = new XmlUtils();
		CyrizoConfigurationDocument = xmlUtils.loadDocument(filePath);
	}

	private static void loadLocaleSettingsConfiguration()
	{
		if (CyrizoConfigurationDocument != null)
		{
			// Looks for the LocaleSettings element under the document's first child; a missing
			// section leaves the current locale untouched.
			Node localeSettingsNode = PersistableHelper.loadHeader(CyrizoConfigurationDocument.getFirstChild(), "LocaleSettings");

			if (localeSettingsNode != null)
			{
				String country = PersistableHelper.loadString(localeSettingsNode, "Country");
				String language = PersistableHelper.loadString(localeSettingsNode, "Language");
				// Language and country are stored as separate strings, so zh and CN combine into
				// the locale zh_CN.
				Locale locale = new Locale(language, country);
				LocaleInformation.instance().setLocale(locale);
			}
		}
	}

	public static void main(String[] args)
	{
		System.out.println("JDK version: " + System.getProperties().get("java.version"));

		loadInitialConfigurationFile();
		loadLocaleSettingsConfiguration();

		// Blocks until the JavaFX application exits; start runs on the JavaFX application thread.
		Application.launch(args);
	}
}

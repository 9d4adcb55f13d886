/*
 * Exercises PersistableHelper and XmlUtils together. Values of every supported type are written
 * under named headers of an XML document, saved to a temporary file and read back, with defaults,
 * null or empty results for whatever is missing. Further tests cover concurrent reads of one
 * loaded DOM from two threads, a missing file, a file whose doctype points to an external DTD,
 * PersisterBase's loadFinished event, and how PersistanceContext turns version strings into
 * numbers.
 */
package cyrizo.core;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import cyrizo.core.model.XmlUtils;

public class PersistenceTest {
	private final XmlUtils xmlUtils = new XmlUtils();
	private final PersistableHelper helper = new PersistableHelper();

	@Test
	public void documentSavedToAFileLoadsBackEveryKindOfValue() throws Exception {
		Document document = xmlUtils.getEmptyDocument();
		Element root = xmlUtils.createRootNode(document, "Cyrizo");
		xmlUtils.addAttribute(root, "Version", PersistanceContext.CURRENT_CYRIZO_VERSION);
		// The document's first child is the Cyrizo root, so Main sits directly under it.
		Node header = helper.saveHeader(document.getFirstChild(), "Main");
		helper.saveString(header, "Independent", "t");
		helper.saveBoolean(header, "AutoPlay", true);
		helper.saveInteger(header, "DecimalPlaces", 5);
		helper.saveDouble(header, "Step", 0.125);
		helper.saveInteger(header, "StrokeWidth", 3);
		helper.saveColor(header, "Foreground", new Color(10, 20, 30, 40));
		// A JavaFX colour is saved alongside the AWT one and read back with loadFxColor.
		helper.saveColor(header, "Color", javafx.scene.paint.Color.rgb(200, 100, 50));
		Node images = helper.saveHeader(header, "CustomImage");
		helper.saveBoolean(images, "IsAnimated", true);
		helper.saveImage(images, "RasterImage", image(Color.RED));
		// Two images share the same name: loading by name gives the first, red one, and the second
		// is reached as the second child.
		helper.saveImage(images, "RasterImage", image(Color.BLUE));
		File file = File.createTempFile("persistence", ".cyrizo");
		file.deleteOnExit();
		xmlUtils.saveDocument(document, file);

		Node loadedRoot = xmlUtils.loadDocument(file.getPath()).getFirstChild();
		assertEquals(PersistanceContext.CURRENT_CYRIZO_VERSION, helper.loadString(loadedRoot, "Version"));
		// An attribute that was never written reads as an empty string, not null.
		assertEquals("", helper.loadString(loadedRoot, "MinorVersion"));
		assertNull(helper.loadHeader(loadedRoot, "Missing"));
		Node loaded = helper.loadHeader(loadedRoot, "Main");
		assertEquals("t", helper.loadString(loaded, "Independent"));
		assertTrue(helper.loadBoolean(loaded, "AutoPlay"));
		assertFalse(helper.loadBoolean(loaded, "Missing"));
		assertEquals(5, helper.loadInteger(loaded, "DecimalPlaces", 2));
		assertEquals(2, helper.loadInteger(loaded, "Missing", 2));
		assertEquals(0.125, helper.loadDouble(loaded, "Step"), 0);
		// An integer is read back through loadFloat, giving 3.0.
		assertEquals(3, helper.loadFloat(loaded, "StrokeWidth", 1f).intValue());
		assertEquals(new Color(10, 20, 30, 40), helper.loadColor(loaded, "Foreground"));
		assertNull(helper.loadColor(loaded, "Missing"));
		assertEquals(javafx.scene.paint.Color.rgb(200, 100, 50), helper.loadFxColor(loaded, "Color"));
		Node loadedImages = helper.loadHeader(loaded, "CustomImage");
		assertTrue(helper.loadBoolean(loadedImages, "IsAnimated"));
		NodeList children = helper.loadChildren(loadedImages);
		// Only the two images count as children, so the IsAnimated flag written under the same
		// header is not a child node.
		assertEquals(2, children.getLength());
		assertEquals(Color.RED.getRGB(), helper.loadImage(loadedImages, "RasterImage").getRGB(1, 1));
		assertEquals(Color.BLUE.getRGB(), helper.loadImage(children.item(1)).getRGB(1, 1));
	}

	@Test
	public void aLoadedDocumentReadsTheSameOnTwoThreadsAtOnce() throws Exception {
		// as on Open: the line chart reads its part on the JavaFX thread while the other parts are read on
		Document document = xmlUtils.getEmptyDocument();
		Node root = xmlUtils.createRootNode(document, "Cyrizo");
		for (int part = 0; part < 200; part++) {
			Node header = helper.saveHeader(root, "Part" + part);
			for (int child = 0; child < 20; child++)
				helper.saveInteger(helper.saveHeader(header, "Child"), "Value", part * 20 + child);
		}
		File file = File.createTempFile("persistence", ".cyrizo");
		file.deleteOnExit();
		xmlUtils.saveDocument(document, file);
		// Twenty fresh loads give the two readers twenty chances to collide on a newly parsed
		// document.
		for (int load = 0; load < 20; load++) {
			Node loadedRoot = xmlUtils.loadDocument(file.getPath()).getFirstChild();
			// An assertion failing inside a thread would not fail the test, so the throwable is
			// kept here and checked after both joins.
			final Throwable[] failure = { null };
			Thread[] threads = new Thread[2];
			for (int t = 0; t < 2; t++) {
				final int first = t;
				threads[t] = new Thread(() -> {
					try {
						// Thread 0 reads the even parts and thread 1 the odd ones, so both walk
						// the same DOM at the same time without sharing a part.
						for (int part = first; part < 200; part += 2) {
							NodeList children = helper.loadChildren(helper.loadHeader(loadedRoot, "Part" + part));
							for (int child = 0; child < 20; child++)
								assertEquals(part * 20 + child, helper.loadInteger(children.item(child), "Value", -1));
						}
					} catch (Throwable e) {
						failure[0] = e;
					}
				});
				threads[t].start();
			}
			for (Thread thread : threads)
				thread.join();
			assertNull(failure[0]);
		}
	}

	@Test
	public void missingFileLoadsAsNull() {
		// A path that does not exist yields null rather than an exception.
		assertNull(xmlUtils.loadDocument(new File("no-such-dir", "none.cyrizo").getPath()));
	}

	@Test
	public void aFileWithADoctypeIsRefused() throws Exception {
		File folder = Files.createTempDirectory("persistence").toFile();
		folder.deleteOnExit();
		File dtd = new File(folder, "cyrizo.dtd"), file = new File(folder, "model.cyrizo");
		dtd.deleteOnExit();
		file.deleteOnExit();
		Files.write(dtd.toPath(), "<!ENTITY version \"Cyrizo X\">".getBytes());
		// The doctype points to a DTD beside the file that defines the entity used in the Version
		// attribute; loading must throw instead of resolving it.
		Files.write(file.toPath(), "<!DOCTYPE Cyrizo SYSTEM \"cyrizo.dtd\"><Cyrizo Version=\"&version;\"/>".getBytes());
		try {
			xmlUtils.loadDocument(file.getPath());
			// fail throws an AssertionError, which is no RuntimeException, so it passes the catch
			// below and fails the test.
			fail("the doctype's file was read");
		} catch (RuntimeException e) {
		}
	}

	@Test
	public void loadFinishedFiresOnceAlsoWhenTheHeaderIsMissing() {
		final int[] finished = { 0 };
		PersisterBase persister = new PersisterBase() {
			public void save(Node parentNode) {
			}

			// Returning early when the header is absent must still let load fire loadFinished
			// exactly once.
			protected void internalLoad(Node parentNode, PersistanceContext persistanceContext) {
				if (helper.loadHeader(parentNode, "Absent") == null)
					return;
				fail();
			}
		};
		persister.addListener(new IPersisterListener() {
			public void loadFinished() {
				finished[0]++;
			}
		});
		Document document = xmlUtils.getEmptyDocument();
		persister.load(xmlUtils.createRootNode(document, "Cyrizo"), new PersistanceContext());
		assertEquals(1, finished[0]);
	}

	@Test
	public void versionStringsMapToTheirNumbers() {
		PersistanceContext context = new PersistanceContext();
		// A fresh context, before any setVersion, already reports 4.5.
		assertEquals(4.5f, context.getVersionNumber(), 0);
		context.setVersion(PersistanceContext.VERSION_4_5);
		assertEquals(4.5f, context.getVersionNumber(), 0);
		context.setVersion(PersistanceContext.VERSION_5);
		assertEquals(5f, context.getVersionNumber(), 0);
		context.setVersion(PersistanceContext.VERSION_X);
		assertEquals(10f, context.getVersionNumber(), 0);
		context.setMinorVersion("0.4.04");
		// The range allows for float rounding of the 0.404 parsed from "0.4.04".
		assertTrue(context.getMinorVersionNumber() <= 0.404f && context.getMinorVersionNumber() > 0.403f);
		context.setMinorVersion("0.6");
		assertTrue(context.getMinorVersionNumber() >= 0.6f);
	}

	/**
	 * Builds a 4x4 ARGB image with only pixel (1,1) set; that pixel is the one compared after
	 * loading.
	 */
	private static BufferedImage image(Color color) {
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(1, 1, color.getRGB());
		return image;
	}
}

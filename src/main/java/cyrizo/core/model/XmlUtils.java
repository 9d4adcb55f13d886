package cyrizo.core.model;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlUtils {
	public Document getEmptyDocument() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			// Parser configuration failures are rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/** Creates the root element and appends it to the document. */
	public Element createRootNode(Document document, String name) {
		Element root = document.createElement(name);
		document.appendChild(root);
		return root;
	}

	public void addAttribute(Element element, String name, String value) {
		element.setAttribute(name, value);
	}

	public void saveDocument(Document document, File file) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Indented output.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(file));
		} catch (Exception e) {
			// Any write failure is rethrown unchecked, so callers declare nothing.
			throw new RuntimeException(e);
		}
	}

	/** null when the file is missing. */
	public Document loadDocument(String path) {
		File file = new File(path);
		// Also null for a directory; read and parse errors throw instead.
		if (!file.isFile())
			return null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// built whole, as the parts read it on the Swing and JavaFX threads at once: a deferred document builds itself as it is read
			factory.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
			// the program's files have no doctype: a file that declares one, whose entities may read other files or hosts, is refused
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return factory.newDocumentBuilder().parse(file);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

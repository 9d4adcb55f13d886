/*
 * Stateless mapping between values and a DOM tree. Numbers, booleans and colours are written
 * through their string forms. A property becomes a child element with four attributes, and an
 * image becomes base64 PNG text. On loading, a missing attribute reads as the empty string, which
 * each loader turns into a default, zero, false or null.
 */
package cyrizo.core;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import cyrizo.core.animator.IPropertyProxy;

/**
 * Reads and writes values under a header element: scalar values are attributes of the header, headers, properties and
 * images are child elements.
 */
public class PersistableHelper {
	/**
	 * The element is appended after existing children, so saving the same name twice leaves two
	 * elements and loadHeader finds only the first.
	 */
	public Node saveHeader(Node parentNode, String name) {
		Element header = parentNode.getOwnerDocument().createElement(name);
		parentNode.appendChild(header);
		return header;
	}

	/** The first child element with that name, or null. Children go by siblings: a NodeList's item keeps a cursor that two threads would share. */
	public Node loadHeader(Node parentNode, String name) {
		for (Node child = parentNode.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element && child.getNodeName().equals(name))
				return child;
		return null;
	}

	/** The element children only. */
	public NodeList loadChildren(Node parentNode) {
		final java.util.List<Node> elements = new java.util.ArrayList<Node>();
		for (Node child = parentNode.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				elements.add(child);
		// The list is a snapshot taken now, so later changes to the children do not show; an index
		// past the end gives null, and a negative one throws from the ArrayList.
		return new NodeList() {
			public Node item(int index) {
				return index < elements.size() ? elements.get(index) : null;
			}

			public int getLength() {
				return elements.size();
			}
		};
	}

	/**
	 * The node must be an Element, or the cast throws ClassCastException; the same holds for
	 * loadString.
	 */
	public void saveString(Node node, String name, String value) {
		((Element) node).setAttribute(name, value);
	}

	/** "" when missing. */
	public String loadString(Node node, String name) {
		return ((Element) node).getAttribute(name);
	}

	public void saveBoolean(Node node, String name, boolean value) {
		saveString(node, name, Boolean.toString(value));
	}

	public boolean loadBoolean(Node node, String name) {
		// Only "true", in any case, reads as true, so a missing attribute reads as false.
		return Boolean.parseBoolean(loadString(node, name));
	}

	public void saveInteger(Node node, String name, int value) {
		saveString(node, name, Integer.toString(value));
	}

	public int loadInteger(Node node, String name, int defaultValue) {
		String value = loadString(node, name);
		// Only a missing attribute picks the default; any other non-numeric text throws
		// NumberFormatException.
		return value.equals("") ? defaultValue : Integer.parseInt(value);
	}

	public void saveDouble(Node node, String name, double value) {
		saveString(node, name, Double.toString(value));
	}

	public double loadDouble(Node node, String name) {
		String value = loadString(node, name);
		return value.equals("") ? 0 : Double.parseDouble(value);
	}

	public Float loadFloat(Node node, String name, float defaultValue) {
		String value = loadString(node, name);
		return value.equals("") ? defaultValue : Float.parseFloat(value);
	}

	public void saveColor(Node node, String name, java.awt.Color color) {
		// Written as the ARGB int in hex without leading zeros: opaque red is "ffff0000", and
		// fully transparent black is "0".
		saveString(node, name, Integer.toHexString(color.getRGB()));
	}

	public void saveColor(Node node, String name, javafx.scene.paint.Color color) {
		// The JavaFX components are doubles from 0 to 1, which the float constructor accepts, so
		// opacity is kept as alpha.
		saveColor(node, name, new java.awt.Color((float) color.getRed(), (float) color.getGreen(), (float) color.getBlue(), (float) color.getOpacity()));
	}

	/** null when missing. */
	public java.awt.Color loadColor(Node node, String name) {
		String value = loadString(node, name);
		// Parsed as a long because "ffff0000" is above Integer.MAX_VALUE. The int cast restores
		// -65536, which is opaque red, and the true flag keeps its alpha byte.
		return value.equals("") ? null : new java.awt.Color((int) Long.parseLong(value, 16), true);
	}

	public javafx.scene.paint.Color loadFxColor(Node node, String name) {
		java.awt.Color color = loadColor(node, name);
		// Alpha 0..255 is mapped to opacity 0..1, for example 128 becomes about 0.502.
		return color == null ? null : javafx.scene.paint.Color.rgb(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha() / 255.0);
	}

	public void saveProperty(Node node, String name, IPropertyProxy property) {
		// All four attributes are written whatever the mode, so the file holds both the name and
		// the last value.
		Node header = saveHeader(node, name);
		saveString(header, "Name", property.getName());
		saveInteger(header, "Situation", property.getSituation());
		saveBoolean(header, "IsNumber", property.isNumber());
		saveDouble(header, "Value", property.getValue());
	}

	/** Sets the proxy from the property saved under that name; leaves it as it is when none was saved. */
	public void loadProperty(Node node, String name, IPropertyProxy property) {
		Node header = loadHeader(node, name);
		if (header == null)
			return;
		// A missing Situation gives 0.
		property.setSituation(loadInteger(header, "Situation", 0));
		// A number restores only its value, and the proxy keeps its existing name. A term sets its
		// name before switching the mode off, so a proxy that refreshes on the switch, as
		// PropertyProxy does, reads the new term.
		if (loadBoolean(header, "IsNumber")) {
			property.setIsNumber(true);
			property.setValue(loadDouble(header, "Value"));
		} else {
			property.setName(loadString(header, "Name"));
			property.setIsNumber(false);
		}
	}

	/** Adds a child element holding the image as base64 PNG. */
	public void saveImage(Node node, String name, BufferedImage image) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", bytes);
		} catch (IOException e) {
			// An I/O failure during encoding surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
		saveHeader(node, name).setTextContent(Base64.getEncoder().encodeToString(bytes.toByteArray()));
	}

	public BufferedImage loadImage(Node node, String name) {
		Node imageNode = loadHeader(node, name);
		return imageNode == null ? null : loadImage(imageNode);
	}

	public BufferedImage loadImage(Node imageNode) {
		try {
			// The MIME decoder accepts line breaks inside the text, and trim drops the whitespace
			// that pretty-printed XML adds around it.
			return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(imageNode.getTextContent().trim())));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}

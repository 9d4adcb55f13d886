/*
 * Converts text by reading it into the default document of the source editor kit and then writing
 * that whole document out through the target kit into memory.
 */
package Cyrizo.WinUI.Notes.editor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Converts the notes between RTF (files before minor version 0.6) and HTML.
 */
public class Tools {
	public static String rtfToHtml(Reader rtf) {
		return convert(rtf, new RTFEditorKit(), new HTMLEditorKit());
	}

	public static String htmlToRtf(Reader html) {
		return convert(html, new HTMLEditorKit(), new RTFEditorKit());
	}

	private static String convert(Reader text, EditorKit from, EditorKit to) {
		Document document = from.createDefaultDocument();
		ByteArrayOutputStream converted = new ByteArrayOutputStream();
		try {
			from.read(text, document, 0);
			to.write(converted, document, 0, document.getLength());
		} catch (IOException | BadLocationException e) {
			// Read and write failures reach the caller as an IllegalArgumentException that carries
			// the cause.
			throw new IllegalArgumentException(e);
		}
		// The bytes are decoded with the platform default charset.
		return converted.toString();
	}
}
